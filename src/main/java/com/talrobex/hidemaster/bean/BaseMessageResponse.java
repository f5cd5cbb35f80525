package com.talrobex.hidemaster.bean;

/** A server reply: code 0 = success, with its data. */
public class BaseMessageResponse<T> {
    private int code = -1;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
