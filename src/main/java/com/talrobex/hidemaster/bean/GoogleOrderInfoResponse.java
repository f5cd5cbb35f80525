package com.talrobex.hidemaster.bean;

/** Google Play order info as stored (JSON) by PayLocalSetting. */
public class GoogleOrderInfoResponse {
    public String orderId;
    public String productId;
    public String purchaseToken;
    public long purchaseTime;
}
