/*
 * Gson-mapped banner entry holding an image address ("img_url") and a link ("url").
 */
package com.talrobex.hidemaster.ui.activity.guideurl.model;

import com.google.gson.annotations.SerializedName;

public class GuideBanner {
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("url")
    public String url;
}
