/*
 * Reports a click in a settings list as the clicked view and its row position.
 */
package com.talrobex.hidemaster.work.listener;

import android.view.View;

public interface SettingItemChangeListener {
    void onItemClick(View view, int position);
}
