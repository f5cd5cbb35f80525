package com.talrobex.hidemaster.bean;

/**
 * A Google Play order as stored by PayLocalSetting.
 */
public class GoogleOrderInfoResponse {
    private String orderId;
    private String productId;
    private String purchaseToken;
    private long purchaseTime;
}
