/*
 * Turns the negative result codes defined here into debug log lines under the shared link tag.
 */
package com.talrobex.hidemaster.work.helper.versionlink;

import com.talrobex.framework.utils.log.LogUtils;

public class VersionLinkLogger {

    public @interface ResultCode {
    }

    /**
     * 本地存储的升级链数据为空
     */
    public static final int ERROR_LOCAL_EMPTY = -1;
    /**
     * 上报升级链数据异常，内存数据为空
     */
    public static final int ERROR_UPLOAD = -2;

    public void logResult(@ResultCode int code) {
        switch (code) {
            case ERROR_LOCAL_EMPTY:
                LogUtils.debug(VersionLinkManager.LINK_TAG,
                        "读app_version_link_file文件，本地数据为空");
                break;
            case ERROR_UPLOAD:
                LogUtils.debug(VersionLinkManager.LINK_TAG,
                        "上报异常, app_version_link_file数据，内存数据为空");
                break;
            // Any other code, including non-error values, is ignored and logs nothing.
            default:
                break;
        }
    }
}
