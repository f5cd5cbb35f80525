/*
 * Turns cloud backup progress into view data. For a category type it reads the total and the
 * (success, failed) counts from CloudBackupManager into a TransferTask, then attaches that type's
 * entities from CloudSyncManager. initCategory builds the initial task per type; onEntitySynced
 * and onEntitySyncFailed rebuild the task for one entity's type after clearing that entity's error
 * flag. The class also reports the current sync code, pushes the Drive storage quota from
 * GoogleDriveApi to the view, and formats quota texts with a coloured, bold value.
 */
package com.talrobex.hidemaster.work.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.talrobex.cloudbackup.CloudBackupManager;
import com.talrobex.cloudbackup.data.CloudEntity;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.cloud.CloudSyncManager;
import com.talrobex.hidemaster.ui.activity.cloud.transfer.TransferTask;
import com.talrobex.hidemaster.util.CloudSyncStatusKt;
import com.talrobex.hidemaster.util.GoogleDriveApi;
import com.talrobex.hidemaster.work.contract.DriveContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 云同步相关数据
 * (1) 云同步状态信息
 * (2) 云盘存储空间信息
 */
public class CloudSyncPresenter extends BasePresenter<DriveContract.View2> implements DriveContract.Presenter {

    /**
     * Used only to load string resources in the format methods.
     */
    private Activity activity;

    public CloudSyncPresenter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    private TransferTask createCategoryStatus(int type) {
        // Worked example: a total of 10 with counts (6, 2) gives 8 uploaded, 6 succeeded, 2 failed
        // and 2 remaining. A null pair leaves all three counts at 0, so the remaining count equals
        // the total.
        int totalCount = CloudBackupManager.getInstance().getCount(type);
        Pair<Integer, Integer> countPair = CloudBackupManager.getInstance().getPairCounts(type);
        String categoryName = CloudSyncStatusKt.getSyncCategoryNameByType(type);
        Log.e("CloudSyncManager", "get category current sync type data : type = " + type + ", total = " + totalCount + ", uploaded = " + countPair);
        int uploadedCount = 0;
        int successCount = 0;
        int failedCount = 0;
        if (null != countPair) {
            successCount = countPair.first;
            failedCount = countPair.second;
            uploadedCount = successCount + failedCount;
        }
        TransferTask task = new TransferTask(categoryName, type, totalCount, uploadedCount, successCount, failedCount, totalCount - uploadedCount);
        return task;
    }

    @NonNull
    public List<TransferTask> getCategoryStatuses() {
        // The order of the list is fixed by the calls below: types 3, 0, 2 and 1, each built
        // through initCategory.
        List<TransferTask> tasks = new ArrayList<>();

        tasks.add(initCategory(3));
        tasks.add(initCategory(0));
        tasks.add(initCategory(2));
        tasks.add(initCategory(1));

        return tasks;
    }

    /**
     * Returns the backup helper's current code, or -1 when there is no helper, so callers must
     * treat -1 as "no state available".
     */
    public int getSyncState() {
        if (CloudSyncManager.getBackupHelper() != null) {
            //获取当前的同步结果
            return CloudSyncManager.getBackupHelper().getCode();
        }

        Log.e(" CloudSyncManager", "request Sync State error , CloudSync.getSyncResult() is null !! ");
        return -1;
    }

    /**
     * 加载 google drive 存储空间使用详情
     */
    public void loadStorageQuota() {
        // The view is checked when the result arrives, because it may have detached meanwhile. A
        // failed request and a null quota both reach the view as showStorage(null). The lambda
        // returns null because the callback type expects a return value.
        GoogleDriveApi.INSTANCE.updateDriveStorageQuotaUsageState((isSuccess, storageQuota) -> {
            if (getView3() == null) {
                return null;
            }

            if (isSuccess && storageQuota != null) {
                getView3().showStorage(storageQuota);
            } else {
                getView3().showStorage(null);
            }

            return null;
        });
    }

    /**
     * Gives the same result as onEntitySyncFailed. The counts are read fresh for the entity's
     * type, and the entity's error flag is cleared in the loaded list before the entities are
     * attached.
     */
    public TransferTask onEntitySynced(CloudEntity entity) {
        TransferTask task = createCategoryStatus(entity.getType());
        List<CloudEntity> sorted = CloudSyncManager.getEntities(entity.getType());
        clearErrorFlag(sorted, entity);
        Log.e("CloudSyncManager", "cloud entity finish success , get category type = " + entity.getType() + " , error list size = " + sorted.size());
        task.entities.addAll(sorted);
        return task;
    }

    /**
     * 根据 type 初始化
     *
     * @param type dao type
     */
    @NonNull
    public TransferTask initCategory(int type) {
        // The entities from CloudSyncManager are appended to task.entities unchanged; unlike the
        // sync callbacks, no error flag is cleared here.
        TransferTask task = createCategoryStatus(type);
        List<CloudEntity> sorted = CloudSyncManager.getEntities(type);
        Log.e("CloudSyncManager", "initialize category type = " + type + " , error list size = " + sorted.size());
        task.entities.addAll(sorted);

        return task;
    }

    /** 设置并返回存储空间总量 */
    public SpannableString formatTotalStorage(String string) {
        // 设置文字
        String content = String.format(activity.getString(R.string.cloud_backup_storage_total), string);
        SpannableString spannableString = new SpannableString(content);

        // 设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // The colour and bold spans cover characters 0 to string.length() of the formatted text.
        // They mark the inserted value only when the resource places it at the very start: for "5
        // GB", the first four characters are styled.
        spannableString.setSpan(foregroundColorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置字体
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** 设置并返回已使用空间 */
    public SpannableString formatUsedStorage(String string) {
        // 设置文字
        String content = String.format(activity.getString(R.string.cloud_backup_storage_used), string, activity.getString(R.string.app_name));
        // Here the second format argument is the app name. The spans again cover only the first
        // string.length() characters of the result.
        SpannableString spannableString = new SpannableString(content);
        // 设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4C5CF3"));
        spannableString.setSpan(foregroundColorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** 文件上传失败 */
    @NonNull
    public TransferTask onEntitySyncFailed(CloudEntity entity) {
        TransferTask task = createCategoryStatus(entity.getType());
        List<CloudEntity> sorted = CloudSyncManager.getEntities(entity.getType());
        clearErrorFlag(sorted, entity);
        Log.e("CloudSyncManager", "cloud entity finish fail , get category type = " + entity.getType() + " , error list size = " + sorted.size());
        task.entities.addAll(sorted);
        return task;
    }

    /** 设置并返回剩余空间 */
    public SpannableString formatLeftStorage(String string) {
        // 设置文字
        String content = String.format(activity.getString(R.string.cloud_backup_storage_left), string);
        SpannableString spannableString = new SpannableString(content);

        // 设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#45B267"));
        spannableString.setSpan(foregroundColorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置字体
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /** 其他空间已使用 */
    public SpannableString formatOtherUsedStorage(String string) {
        // 设置文字
        String content = String.format(activity.getString(R.string.cloud_backup_storage_other_used), string);
        SpannableString spannableString = new SpannableString(content);

        // 设置颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E8C551"));
        spannableString.setSpan(foregroundColorSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置字体
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 去掉与指定实体相同的第一个实体的 error flag
     *
     * @param sorted
     * @param latestEntity
     */
    private void clearErrorFlag(List<CloudEntity> sorted, CloudEntity latestEntity) {
        // Only the first entity whose id equals the latest entity's id is cleared, and a null
        // latest entity leaves the list unchanged. TextUtils.equals treats two null ids as equal,
        // so those also match.
        if (null == sorted || sorted.isEmpty()) {
            return;
        }
        for (CloudEntity e : sorted) {
            if (null != latestEntity && TextUtils.equals(latestEntity.getId(), e.getId())) {
                e.hasError = false;
                break;
            }
        }
    }

}
