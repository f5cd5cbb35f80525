/*
 * Shows one card per cloud transfer task with a progress bar, a title, and either a completed, an
 * error or an in-progress panel, chosen from the task's state. setItems replaces all items and
 * upsertItem merges one by taskId; both clear the sync-icon suppression flag and rebind every row.
 * Retrying takes two steps. The retry button on an errored card stores that task and its holder in
 * the adapter and calls the RetryListener; retryPendingItem then flags the task's entities,
 * disables the button, asks CloudBackupManager and CloudSyncManager to resend them and logs
 * analytics. The retrying flag on the entities is what keeps the button disabled when the card is
 * bound again.
 */
package com.talrobex.hidemaster.ui.cloudbackup.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.cloudbackup.CloudBackupManager;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.ui.activity.cloud.transfer.TransferTask;
import com.talrobex.hidemaster.util.CloudSyncStatusKt;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class CloudUsageAdapter extends RecyclerView.Adapter<CloudUsageAdapter.UsageViewHolder> {
    private List<TransferTask> items = new ArrayList<>();
    private RetryListener retryListener;
    /**
     * Set together with retryHolder by the last retry click; retryPendingItem does nothing until
     * both are set.
     */
    private TransferTask retryItem;
    private UsageViewHolder retryHolder;
    /**
     * When true, in-progress cards hide and stop the syncing icon. setSyncIconSuppressed does not
     * notify, so the flag applies from the next bind, and setItems and upsertItem reset it to
     * false.
     */
    private boolean syncIconSuppressed = false;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface RetryListener {
        void onRetry();
    }

    public void retryPendingItem() {
        if (retryItem != null && retryHolder != null) {
            // Passing true disables the button and spins the retry icon before the resend starts.
            retryHolder.setRetryEnabled(true);
            // Flags every entity, so bindItem keeps this task's button disabled on later binds.
            retryHolder.markAllDone(retryItem.entities);
            CloudBackupManager.getInstance().retry(retryItem.taskId, retryItem.entities);
            CloudSyncManager.uploadEntities(retryItem.entities);
            StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_click", CloudSyncStatusKt.getSyncStatisticsCategoryNameByType(retryItem.taskId), false);
            StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_result", CloudSyncStatusKt.getSyncStatisticsCategoryNameByType(retryItem.taskId), false);
        }
    }

    @NonNull
    @Override
    public UsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloudbackup_category_usage_layout, parent, false);
        return new UsageViewHolder(view);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onBindViewHolder(@NonNull UsageViewHolder holder, int position) {
        TransferTask item = items.get(position);
        // A null entry is left unbound, so a recycled holder keeps its previous content.
        if (item == null) {
            return;
        }
        holder.bindItem(item);
    }

    public void setItems(List<TransferTask> items) {
        syncIconSuppressed = false;
        // Copies the entries into the adapter's own list; a null argument just empties it.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void upsertItem(@NonNull TransferTask item) {
        syncIconSuppressed = false;
        int index = -1;
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                // The loop does not stop at a match, so with duplicate taskIds the last one is
                // replaced. Example: with ids [3, 5, 3], an incoming 3 replaces index 2, while an
                // unknown id is appended.
                if (items.get(i) != null && items.get(i).taskId == item.taskId) {
                    index = i;
                }
            }
        }
        if (index != -1) {
            items.set(index, item);
        } else if (items != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setSyncIconSuppressed(boolean suppressed) {
        syncIconSuppressed = suppressed;
    }

    public class UsageViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        TextView titleText;

        TextView descText;

        LinearLayout errorContainer;

        TextView errorText;

        TextView retryButton;

        ImageView retryIcon;

        LinearLayout completedContainer;

        TextView completedText;

        LinearLayout normalContainer;

        TextView uploadedText;

        TextView downloadedText;

        TextView failedText;

        ImageView syncingIcon;

        Context context;

        public UsageViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            progressBar = itemView.findViewById(R.id.category_storage_progress);

            titleText = itemView.findViewById(R.id.category_storage_title);
            descText = itemView.findViewById(R.id.category_storage_desc);

            errorContainer = itemView.findViewById(R.id.error_container);
            errorText = itemView.findViewById(R.id.error_content);
            retryButton = itemView.findViewById(R.id.error_retry);
            retryIcon = itemView.findViewById(R.id.ic_error_retry);

            completedContainer = itemView.findViewById(R.id.completed_container);
            completedText = itemView.findViewById(R.id.completed_content);

            normalContainer = itemView.findViewById(R.id.normal_container);
            uploadedText = itemView.findViewById(R.id.uploaded);
            downloadedText = itemView.findViewById(R.id.downloaded);
            failedText = itemView.findViewById(R.id.failed);
            syncingIcon = itemView.findViewById(R.id.category_syncing);

            // Caps the title at half the screen width, minus the sync and description widths and
            // two each of the category and sync margins.
            titleText.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2
                    - context.getResources().getDimensionPixelSize(R.dimen.cloud_backup_category_sync_width)
                    - context.getResources().getDimensionPixelSize(R.dimen.cloud_backup_category_desc_width)
                    - context.getResources().getDimensionPixelSize(R.dimen.cloud_backup_category_margin) * 2
                    - context.getResources().getDimensionPixelSize(R.dimen.cloud_backup_category_sync_margin) * 2);
        }

        /**
         * Returns true as soon as any entity's retrying flag is set, and false for an empty list.
         */
        public boolean hasFlaggedEntity(List<CloudEntity> array) {
            boolean e = false;
            for (CloudEntity talk : array) {
                e = talk.retrying;
                if (e) {
                    break;
                }
            }
            return e;
        }

        public void markAllDone(List<CloudEntity> array) {
            for (CloudEntity talk : array) {
                // This is the flag that hasFlaggedEntity looks for.
                talk.retrying = true;
            }
        }

        /**
         * The colour and bold spans cover the first count.length() characters, so the highlight
         * lands exactly on the number only when the format string begins with the count. For
         * example, count "12" styles characters 0 and 1.
         */
        public SpannableString successText(String count) {
            String text = String.format(context.getString(R.string.cloud_backup_category_success_content), count);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#45B267")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Same span rule as successText, in red.
         */
        public SpannableString errorText(String count) {
            String text = String.format(context.getString(R.string.cloud_backup_category_error_content), count);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E24B4B")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }


        /**
         * Like errorText, but built from the retry-failure string.
         */
        public SpannableString retryErrorText(String count) {
            String text = String.format(context.getString(R.string.cloud_backup_category_retry_error_content), count);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E24B4B")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }


        public void bindItem(TransferTask item) {
            if (item == null) {
                return;
            }
            // Example: offset 30 of expectedCount 120 gives 0.25, so progress is 25. Both zero
            // means nothing has started and shows 0.
            if (item.offset == 0 && item.expectedCount == 0) {
                progressBar.setProgress(0);
            } else {
                double process = item.offset * 1.0 / item.expectedCount;
                progressBar.setProgress((int) (process * 100));
            }
            titleText.setText(String.format(context.getString(R.string.cloud_backup_category_sync_state), item.name));
            // For a task at offset 30 with chunkSize 10, the description shows 30 and 40.
            descText.setText(String.format(context.getString(R.string.cloud_backup_category_sync_desc), item.offset, item.offset + item.chunkSize));
            // Must run before item.state is read below, so that the panel choice follows the
            // task's current counters.
            item.updateState();
            if (item.state == TransferTask.TransferState.DONE) {
                completedContainer.setVisibility(View.VISIBLE);
                // The completed panel reports offset as the success count.
                completedText.setText(successText(String.valueOf(item.offset)));
                errorContainer.setVisibility(View.GONE);
                normalContainer.setVisibility(View.GONE);
                syncingIcon.setVisibility(View.GONE);
            } else if (item.state == TransferTask.TransferState.ERROR) {
                // Logs the retry-shown event only when this holder's error panel was not already
                // visible, so rebinding a card that stays in error does not log again.
                if (errorContainer.getVisibility() != View.VISIBLE) {
                    StatisticsManager.getInstance().sendWithExtra("cloud", "cloud_Sync_retry_show", CloudSyncStatusKt.getSyncStatisticsCategoryNameByType(item.taskId), false);
                }
                errorContainer.setVisibility(View.VISIBLE);
                completedContainer.setVisibility(View.GONE);
                normalContainer.setVisibility(View.GONE);
                syncingIcon.setVisibility(View.GONE);

                errorText.setText(retryErrorText(String.valueOf(item.entities.size())));
                // A task whose entities were already flagged by retryPendingItem keeps the button
                // disabled with the spinning icon; otherwise the button is re-enabled.
                if (!hasFlaggedEntity(item.entities)) {
                    setRetryEnabled(false);
                } else {
                    setRetryEnabled(true);
                }
                // The click only records which task and holder to retry and notifies the listener;
                // the resend itself happens in retryPendingItem.
                retryButton.setOnClickListener(v -> {
                    retryItem = item;
                    retryHolder = this;
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }

                });

            } else {
                normalContainer.setVisibility(View.VISIBLE);
                syncingIcon.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                completedContainer.setVisibility(View.GONE);

                uploadedText.setText(uploadedText(String.valueOf(item.retries)));
                downloadedText.setText(downloadedText(String.valueOf(item.priority)));
                failedText.setText(errorText(String.valueOf(item.entities.size())));
                // The icon spins only while a chunk is in flight and suppression is off. This
                // check overrides the VISIBLE set above, and stopAnimation in the else branch
                // halts any animation left from an earlier bind of this recycled view.
                if (item.chunkSize > 0 && !syncIconSuppressed) {
                    syncingIcon.setVisibility(View.VISIBLE);
                    CloudSyncStatusKt.startAnimation(syncingIcon);
                } else {
                    syncingIcon.setVisibility(View.GONE);
                    CloudSyncStatusKt.stopAnimation(syncingIcon);
                }


            }


        }

        /**
         * Same span rule as successText, in blue, built from the remaining-count string.
         */
        public SpannableString leftText(String count) {
            String text = String.format(context.getString(R.string.cloud_backup_category_left), count);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4C5CF3")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        public SpannableString uploadedText(String count) {
            String text = String.format(context.getString(R.string.cloud_backup_category_uploaded), count);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#45B267")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        // true shows the spinning retry icon and disables the retry button
        private void setRetryEnabled(boolean disabled) {
            if (disabled) {
                CloudSyncStatusKt.stopAnimation(retryIcon);
                CloudSyncStatusKt.startAnimation(retryIcon);
                retryButton.setTextColor(Color.parseColor("#737373"));
                retryButton.setEnabled(false);
            } else {
                CloudSyncStatusKt.stopAnimation(retryIcon);
                retryButton.setEnabled(true);
                retryButton.setTextColor(Color.parseColor("#4C5CF3"));
            }

        }

        /**
         * Same span rule as successText, in blue; bindItem passes the task's priority as the
         * count.
         */
        public SpannableString downloadedText(String count) {
            String text = String.format(context.getString(R.string.cloud_backup_category_downloaded), count);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4C5CF3")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }
}
