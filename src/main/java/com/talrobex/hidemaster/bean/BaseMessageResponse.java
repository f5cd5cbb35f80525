package com.talrobex.hidemaster.bean;

/**
 * A module reply of the backend: errno 0 means success, data holds the payload.
 */
public class BaseMessageResponse<T> {
    private int errno = -1;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return errno == 0;
    }

    public T getData() {
        return data;
    }
}
