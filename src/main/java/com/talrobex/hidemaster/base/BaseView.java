/*
 * What a presenter's view offers: a context, its host activity and a way to close.
 */
package com.talrobex.hidemaster.base;

import android.content.Context;

public interface BaseView {
    Context getContext();

    BaseActivity getHostActivity();

    void finishView();

}
