/*
 * Declares the contract for recording and reading the app's version chain. Callers build an entry
 * with createLink, persist it with saveLink, then read the whole chain either synchronously with
 * getLinkString on a worker thread or asynchronously with fetchLinkString. The two TYPE constants
 * are the values passed as the entry type. Both callback interfaces report either a result or a
 * VersionLinkLogger result code.
 */
package com.talrobex.hidemaster.work.helper.versionlink;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.List;

public interface VersionLinkApi {

    /**
     * 安装时间戳
     */
    String TYPE_INSTALL = "install";

    /**
     * 新版本更新时间戳
     */
    String TYPE_UPDATE = "update";

    /**
     * 当前方法是耗时的 在你线程中调用
     */
    @androidx.annotation.AnyThread
    void saveLink(@NonNull VersionLink versionLink);

    /**
     * 创建一个 VersionLink 对象
     */
    VersionLink createLink(@NonNull @LinkType String type);

    /**
     * 获取当前版本的升级链, 直接线程中同步返回
     */
    @WorkerThread
    @NonNull
    String getLinkString();

    /**
     * 获取当前版本的升级链, 结果通过回调返回
     */
    @androidx.annotation.AnyThread
    void fetchLinkString(@NonNull StringCallback callback);

    interface ListCallback {
        /**
         * 回调给调用方
         */
        @WorkerThread
        void onSuccess(@NonNull List<VersionLink> links);

        /**
         * 回调给调用方
         */
        @WorkerThread
        void onError(@VersionLinkLogger.ResultCode int code);
    }

    interface StringCallback {
        /**
         * 回调给调用方
         */
        @WorkerThread
        void onSuccess(@NonNull String linkString);

        /**
         * 回调给调用方
         */
        @WorkerThread
        void onError(@VersionLinkLogger.ResultCode int code);
    }

    @interface LinkType {

    }
}
