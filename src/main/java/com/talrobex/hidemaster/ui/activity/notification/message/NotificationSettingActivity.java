/*
 * Shows the private-message settings screen: a master checkbox that stores the service switch and
 * broadcasts it to the notification listener, a button into the message box, and a list of apps
 * whose row switches record which apps are locked. initView wires the views and asks the presenter
 * to scan. The presenter answers through showResults, which refills the shared apps list that
 * AppAdapter reads on every bind. Toggling a row writes the new state into that AppInfo and passes
 * it on to the presenter.
 */
package com.talrobex.hidemaster.ui.activity.notification.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.notification.NotificationListener;
import com.talrobex.hidemaster.work.contract.ScanContract;
import com.talrobex.hidemaster.work.manager.NotificationServiceConfigManager;
import com.talrobex.hidemaster.work.model.AppInfo;
import com.talrobex.hidemaster.work.presenter.NotificationSettingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Private-message settings: the feature switch, a switch per launchable app (its notifications
 * are hidden and kept in the message box) and the way into the message box.
 */
public class NotificationSettingActivity extends BaseActivity<NotificationSettingPresenter> implements ScanContract.View2 {
    private final List<AppInfo> apps = new ArrayList<>();
    private final AppAdapter adapter = new AppAdapter();

    /**
     * Opens this screen, carrying the caller's tag in the "from" extra.
     */
    public static void start(android.content.Context context, String from) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apps_activity_notification_setting;
    }

    @Override
    protected NotificationSettingPresenter createPresenter() {
        return new NotificationSettingPresenter();
    }

    @Override
    protected void initView() {
        CheckBox master = findViewById(R.id.apps_setting_master);
        master.setChecked(NotificationServiceConfigManager.isServiceEnabled());
        // The saved switch is updated first, then the broadcast tells the running listener; the
        // permission argument limits delivery to receivers that hold that permission.
        master.setOnCheckedChangeListener((b, checked) -> {
            NotificationServiceConfigManager.setServiceEnabled(checked);
            Intent intent = new Intent(NotificationListener.ACTION_ENABLE_NOTIFICATION);
            intent.putExtra(NotificationListener.EXTRA_ENABLE_NOTIFICATION, checked);
            sendBroadcast(intent, NotificationListener.PERMISSION_COMMON);
        });
        findViewById(R.id.apps_setting_box).setOnClickListener(v ->
                MessageBoxActivity.start(this, "from_setting", 1));
        RecyclerView list = findViewById(R.id.apps_setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The adapter is attached before the scan starts, so results arriving in showResults land
        // in a list that is already on screen.
        presenter.startScan();
    }

    @Override
    public void showResults(List<AppInfo> appList) {
        // Replaces the list rather than appending to it; a null list leaves the screen empty.
        apps.clear();
        if (appList != null) {
            apps.addAll(appList);
        }
        adapter.notifyDataSetChanged();
    }

    /** A row of the apps_item_message layout (MessageBoxActivity's rows use it too). */
    static RecyclerView.ViewHolder createRow(ViewGroup parent) {
        // Creates an anonymous ViewHolder subclass because RecyclerView.ViewHolder is abstract;
        // callers find the child views through itemView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_item_message, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    private class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createRow(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppInfo info = apps.get(position);
            View v = holder.itemView;
            ((ImageView) v.findViewById(R.id.apps_item_icon)).setImageDrawable(info.icon);
            ((TextView) v.findViewById(R.id.apps_item_title)).setText(info.name != null ? info.name : info.label);
            ((TextView) v.findViewById(R.id.apps_item_detail)).setText(info.packageName);
            CheckBox box = v.findViewById(R.id.apps_item_switch);
            box.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked, otherwise a recycled row would report
            // the new row's state to the previous row's AppInfo.
            box.setOnCheckedChangeListener(null);
            box.setChecked(info.locked);
            box.setOnCheckedChangeListener((b, checked) -> {
                info.locked = checked;
                presenter.onCategorySelected(info, checked);
            });
            // Tapping anywhere on the row toggles the box, which runs the listener above just as a
            // direct tap would.
            v.setOnClickListener(view -> box.toggle());
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
