/*
 * Backs a list of apps whose rows toggle each app between locked and unlocked when tapped. getView
 * reuses recycled row views through an AppRowHolder stored in the view's tag. Each bind installs a
 * click listener that flips the app's lock through the AppManager singleton, writes the updated
 * model back into the shared list and shakes the checkbox. The checkbox shown is read from what
 * AppManager reports, not from the list's own fields.
 */
package com.talrobex.hidemaster.ui.applock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.manager.AppManager;
import com.talrobex.hidemaster.work.model.AppInfo;

import java.util.List;

public class AppLockAdapter extends BaseAdapter {
    private List<AppInfo> apps;

    public AppLockAdapter(List<AppInfo> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppRowHolder holder;
        final AppInfo app = apps.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.item_app_lock_init, parent, false);
            holder = new AppRowHolder(convertView);
            // The checkbox is made unclickable so taps fall through to the row's listener, which
            // does the toggling.
            holder.checkBox.setClickable(false);
            convertView.setTag(holder);
        } else {
            holder = (AppRowHolder) convertView.getTag();
        }
        holder.bind(app, position);
        return convertView;
    }

    private final class AppRowHolder {
        View itemView;

        ImageView logo;
        TextView name;
        CheckBox checkBox;

        AppInfo app;
        int position;

        void bind(final AppInfo model, int position) {
            app = model;
            this.position = position;

            logo.setImageDrawable(app.icon);
            name.setText(app.name);
            // Checked state comes from AppManager by package name, so it matches the stored lock
            // even if app.lockState differs.
            checkBox.setChecked(AppManager.getInstance().isLocked(app.packageName));

            itemView.setOnClickListener(view -> {
                StatisticsManager.getInstance().sendNormal(
                        "app_lock",
                        "guide_recommend_click",
                        false
                );
                // The current checkbox state picks the direction: checked unlocks, unchecked
                // locks. After unlocking, lockState is reread from AppManager; locking sets 1, the
                // value CategoryAdapter treats as checked.
                if (checkBox.isChecked()) {
                    AppManager.getInstance().unlockApp(app);
                    app.lockState = AppManager.getInstance().getLockState(app);
                } else {
                    AppManager.getInstance().lockApp(app);
                    app.lockState = 1;
                }
                checkBox.setChecked(AppManager.getInstance().isLocked(model.packageName));
                AppManager.getInstance().updateAppInfo(app);

                // The updated model is written back at the position captured at bind time, under
                // the list's own lock.
                synchronized (apps) {
                    apps.set(this.position, app);
                }
                shake(checkBox);
            });

        }

        private AppRowHolder(View itemView) {
            this.itemView = itemView;
            position = 0;

            logo = (ImageView) itemView.findViewById(R.id.ic_logo);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    private void shake(View v) {
        Animation shake = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.shake);
        shake.setFillAfter(true);
        v.startAnimation(shake);
    }

}
