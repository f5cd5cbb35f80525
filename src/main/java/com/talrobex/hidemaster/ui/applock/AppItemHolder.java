/*
 * Holds one app row's logo, name and checkbox views, looked up once when the holder is built, and
 * fills the name and icon from an AppInfo on each bind. The checkbox is public because callers set
 * its checked state themselves.
 */
package com.talrobex.hidemaster.ui.applock;

import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.work.model.AppInfo;

public class AppItemHolder extends RecyclerView.ViewHolder {
    private final ImageView logo;
    private final TextView name;
    public final CheckBox checkBox;


    public AppItemHolder(View itemView) {
        super(itemView);

        logo = (ImageView) itemView.findViewById(R.id.ic_logo);
        name = (TextView) itemView.findViewById(R.id.tv_name);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }

    public void bind(AppInfo app) {

        name.setText(app.name);
        logo.setImageDrawable(app.icon);
        // Only the "ar" language changes the name's gravity, aligning it to the end.
        if (AppConfig.language.equalsIgnoreCase("ar")) {
            name.setGravity(Gravity.END);
        }
    }

}
