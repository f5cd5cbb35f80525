/*
 * Contract for one kind of push notification: whether to show it now, plus its content, tap intent
 * and icons, writable to a Parcel.
 */
package com.talrobex.hidemaster.work.push.info;

import android.content.Intent;
import android.os.Parcelable;

public interface IPushCondition extends Parcelable {

    Intent getContentIntent();

    void setKey(String key);

    String getContentText();

    String getTitle();

    String getExtraInfo();

    boolean shouldNotify();

    int getType();
    int getSmallIconRes();

    int getLargeIconRes();

}
