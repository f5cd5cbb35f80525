/*
 * Decides whether the five-star rating dialog may be shown by running four checks in order, each
 * able to return false early. The Play Store package must be installed, and no rating may have
 * been submitted. The count of dialogs closed without rating must be below the remote limit, and
 * the configured number of days must have passed since the last showing. canShowFiveStarDialog
 * only reads LocalSettings and changes no state.
 */
package com.talrobex.hidemaster.util

import com.talrobex.framework.utils.AppUtils
import com.talrobex.framework.utils.LogUtils.Logger
import com.talrobex.hidemaster.work.data.LocalSettings
import java.util.concurrent.TimeUnit

/**
 * 五星好评弹框展示条件判断：是否安装 GP、是否已提交好评、
 * 未评分关闭次数与云控上限、距上次弹出的时间间隔。
 */
internal object FiveStarDialogManager {

    private const val TAG = "DialogShowManger"

    /** 当前是否允许唤起五星评分弹框。 */
    fun canShowFiveStarDialog(): Boolean {
        //是否安装GP
        if (!AppUtils.isAppInstalled("com.android.vending")) {
            Logger.debug(TAG, "canShowFiveStarMark 没有GP 不弹出")
            return false
        }
        //该用户是否已提交过五星好评
        if (LocalSettings.isFiveStarSubmit()) {
            Logger.debug(TAG, "canShowFiveStarMark 用户已提交过五星好评")
            return false
        }
        //未评分关闭次数是否达到云控上限
        val localFiveStarDialogShowCount = LocalSettings.getLocalMaxUntreatedCount()
        // getMaxUntreatedCount receives 5. If the limit resolves to 5, a local count of 5 blocks
        // the dialog while 4 still passes.
        val remoteFiveStarDialogShowCount = LocalSettings.getMaxUntreatedCount(5)
        if (localFiveStarDialogShowCount >= remoteFiveStarDialogShowCount) {
            Logger.debug(TAG, "canShowFiveStarMark 当前未评分关闭好评弹窗次数：$localFiveStarDialogShowCount, 后台配置最大数量： $remoteFiveStarDialogShowCount")
            return false
        }

        //判断弹出时间限制
        val lastShowFiveStarTime = LocalSettings.getLastShowFiveStarTime()
        val distanceNow = System.currentTimeMillis() - lastShowFiveStarTime
        // For an interval of 3 days this is 259,200,000 ms. A dialog shown 2 days ago (172,800,000
        // ms) fails the check below.
        val remoteInterval = TimeUnit.DAYS.toMillis(LocalSettings.getMarkIntervalDays(3).toLong())
        Logger.debug(TAG, "canShowFiveStarMark 上次弹出时间：$lastShowFiveStarTime 距离现在间隔: $distanceNow 云控间隔: $remoteInterval")
        // Strictly less than: a gap of exactly the interval allows the dialog.
        if (distanceNow < remoteInterval) {
            Logger.debug(TAG, "canShowFiveStarMark 弹出时间限制未到，不弹出")
            return false
        }
        return true
    }

    /** 更新本地弹框统计。 */
    fun recordSceneShown(scene: String) {
        LocalSettings.incrementInsertAndOpenAdShowCount()
    }
}
