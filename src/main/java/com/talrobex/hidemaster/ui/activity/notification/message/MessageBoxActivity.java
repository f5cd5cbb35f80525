/*
 * Lists stored notifications as app groups, each followed by its messages when expanded, in one
 * RecyclerView fed from a flat rows list. The presenter owns the groups. A receiver for the
 * store's data-changed broadcast passes each added, removed, updated or cleared notification to
 * the presenter, and the presenter's view callbacks all rebuild rows from getNotifications.
 * Tapping a group toggles it; tapping a message tries its content intent, then its app's launcher,
 * and removes the notification once something has opened.
 */
package com.talrobex.hidemaster.ui.activity.notification.message;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ads.AdIds.AdSceneKeys;
import com.talrobex.hidemaster.ads.AdManager;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.work.contract.NotificationContract;
import com.talrobex.hidemaster.work.manager.NotificationStore;
import com.talrobex.hidemaster.work.model.NotificationGroup;
import com.talrobex.hidemaster.work.model.NotificationWrapper;
import com.talrobex.hidemaster.work.presenter.MessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Message box: the hidden notifications grouped by app, newest first. A group opens on tap; a
 * message opens its app (its content intent) and leaves the box. The scene msgBoxBanner's banner shows below
 * the list when its configuration allows.
 */
public class MessageBoxActivity extends BaseActivity<MessagePresenter> implements NotificationContract.View2 {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TYPE = "type";

    private RecyclerView listView;
    private TextView emptyView;
    /**
     * Flat list of NotificationGroup and NotificationWrapper objects in display order; it is
     * rebuilt only by refreshList and read by RowAdapter.
     */
    private final List<Object> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private ViewGroup adContainer;
    /** The message-box banner, shown once loaded (loadInterstitial reports the banner's load to the show listeners). */
    private final AdManager.ShowListener bannerLoaded = scene -> AdManager.getInstance().showBannerAd(this, scene, adContainer, null);

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast with no extras, or one that arrives before the presenter exists, is
            // ignored.
            if (extras == null || presenter == null) {
                return;
            }
            // getParcelable needs the app's class loader to rebuild a NotificationWrapper, because
            // the bundle's default loader may not find the class.
            extras.setClassLoader(NotificationWrapper.class.getClassLoader());
            int type = extras.getInt(NotificationStore.KEY_TYPE);
            int position = extras.getInt(NotificationStore.KEY_POSITION, -1);
            NotificationWrapper wrapper = extras.getParcelable(NotificationStore.KEY_MODEL);
            // A cleared broadcast is handled even without a model, and it resets both the data and
            // the groups.
            if (type == NotificationStore.TYPE_CLEARED) {
                presenter.clearAllData();
                presenter.resetGroupData();
            } else if (wrapper != null) {
                if (type == NotificationStore.TYPE_ADDED) {
                    // For an added notification, a missing position (-1) becomes 0; remove and
                    // update receive the position as sent.
                    presenter.onNotificationPosted(wrapper, Math.max(0, position));
                } else if (type == NotificationStore.TYPE_REMOVED) {
                    presenter.onNotificationRemoved(wrapper, position);
                } else {
                    presenter.updateNotification(wrapper, position);
                }
            }
        }
    };

    public static void start(Context context, String from, int type) {
        Intent intent = new Intent(context, MessageBoxActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra("flag_refresh_page", true);
        // From an activity, the new screen joins that activity's task; any other context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private int sourceType() {
        // Type 1 is used when the caller gave none; type 2 makes the clear button call
        // clearHideAppNotifications instead of clearNotifications.
        return getIntent().getIntExtra(EXTRA_TYPE, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apps_activity_message_box;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(sourceType());
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.apps_msg_list);
        emptyView = findViewById(R.id.apps_msg_empty);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.apps_msg_clear).setOnClickListener(v -> {
            // The rows are not changed here; this only asks NotificationContentProvider to clear.
            if (sourceType() == 2) {
                NotificationContentProvider.clearHideAppNotifications();
            } else {
                NotificationContentProvider.clearNotifications();
            }
        });
        IntentFilter filter = new IntentFilter(NotificationStore.ACTION_DATA_CHANGED);
        // Only senders holding PERMISSION_COMMON reach the receiver. From API 33,
        // RECEIVER_NOT_EXPORTED also keeps other apps' broadcasts out; below that the older
        // overload is used, because the flag does not exist there.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, NotificationStore.PERMISSION_COMMON, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, NotificationStore.PERMISSION_COMMON, null);
        }
        // Shows what the presenter holds now; later changes arrive through the receiver.
        refreshList();
        adContainer = findViewById(R.id.apps_msg_ad);
        // If the banner cannot be shown yet, bannerLoaded is registered before loadMsgBoxAds
        // starts loading, so a load that finishes later can still reach it.
        if (!AdManager.getInstance().showBannerAd(this, AdSceneKeys.msgBoxBanner, adContainer, null)) {
            AdManager.getInstance().addShowListener(AdSceneKeys.msgBoxBanner, bannerLoaded);
        }
        AdManager.getInstance().loadMsgBoxAds(this);
    }

    @Override
    protected void onDestroy() {
        // Removes bannerLoaded so AdManager keeps no reference to this activity, then stops the
        // receiver that initView registered.
        AdManager.getInstance().removeShowListener(AdSceneKeys.msgBoxBanner, bannerLoaded);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void refreshList() {
        // Flattens the groups. For example, with group A expanded holding a1 and a2 and group B
        // collapsed, rows become [A, a1, a2, B].
        rows.clear();
        for (NotificationGroup group : presenter.getNotifications()) {
            rows.add(group);
            if (group.expanded) {
                rows.addAll(group.notifications);
            }
        }
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * All four of these callbacks ignore the index and rebuild every row from the presenter.
     */
    @Override
    public void removeItem(int index) {
        refreshList();
    }

    @Override
    public void clearAll() {
        refreshList();
    }

    @Override
    public void hideItem(int index) {
        refreshList();
    }

    @Override
    public void showItem(int index) {
        refreshList();
    }

    private void onRowClick(Object row) {
        if (row instanceof NotificationGroup) {
            NotificationGroup group = (NotificationGroup) row;
            // The flag is flipped on the shared group object, and the group goes back to the
            // presenter through addNotification before the rows are rebuilt.
            group.expanded = !group.expanded;
            presenter.addNotification(group);
            refreshList();
        } else if (row instanceof NotificationWrapper) {
            NotificationWrapper wrapper = (NotificationWrapper) row;
            boolean opened = false;
            if (wrapper.contentIntent != null) {
                // The notification's own content intent is tried first; if it has been cancelled,
                // the code falls back to the launcher below.
                try {
                    wrapper.contentIntent.send();
                    opened = true;
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
            if (!opened) {
                // This is null when the package has no launcher activity or is not installed,
                // which leaves opened false.
                Intent launch = getPackageManager().getLaunchIntentForPackage(wrapper.packageName);
                if (launch != null) {
                    startActivity(launch);
                    opened = true;
                }
            }
            // Only a message that opened something is removed; otherwise it stays in the list.
            if (opened) {
                NotificationContentProvider.removeNotificationObject(wrapper);
            }
        }
    }

    /**
     * One view type serves both kinds of row, built by NotificationSettingActivity.createRow;
     * onBindViewHolder tells them apart by the row's class.
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return NotificationSettingActivity.createRow(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            View v = holder.itemView;
            ImageView icon = v.findViewById(R.id.apps_item_icon);
            TextView title = v.findViewById(R.id.apps_item_title);
            TextView detail = v.findViewById(R.id.apps_item_detail);
            if (row instanceof NotificationGroup) {
                NotificationGroup group = (NotificationGroup) row;
                icon.setVisibility(View.VISIBLE);
                icon.setImageBitmap(group.icon);
                title.setText(group.appLabel != null ? group.appLabel : group.packageName);
                // An expanded group shows its title, and a collapsed one shows the message count
                // formatted from apps_messages_count.
                detail.setText(group.expanded ? group.title
                        : getString(R.string.apps_messages_count, group.count));
                v.setPadding(8, 8, 8, 8);
            } else {
                NotificationWrapper wrapper = (NotificationWrapper) row;
                // INVISIBLE, unlike GONE, keeps the icon's space, so a message's texts line up
                // with the group's texts beside a blank icon area.
                icon.setVisibility(View.INVISIBLE);
                title.setText(wrapper.title);
                detail.setText(wrapper.content);
            }
            // The listener captures the row from this bind, so a recycled holder acts on the row
            // it currently shows.
            v.setOnClickListener(view -> onRowClick(row));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
