package com.talrobex.hidemaster.bean;

/** Subscription state of the user; stored by name in PayLocalSetting. */
public enum AccountType {
    NEW_USER,
    SUBSCRIBED,
    EXPIRED
}
