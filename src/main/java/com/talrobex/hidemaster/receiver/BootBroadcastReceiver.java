/*
 * Opens StartAppTransitionActivity with the "from_dial" source in response to two broadcasts. One
 * is the telephony secret-code action. The other is an outgoing call whose number equals the fixed
 * dial string, or '#' followed by the user's dial code from SettingsStore. On a match in the
 * outgoing-call case, the dialled number is nulled before the activity opens.
 */
package com.talrobex.hidemaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.lib.core.data.SettingsStore;
import com.talrobex.hidemaster.ui.activity.StartAppTransitionActivity;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BootBroadcastReceiver";

    private static final String SECRET_CODE_ACTION = "android.provider.Telephony.SECRET_CODE";
    private static final String DIAL_CODE = "*#*#1234#*#*";

    private void startFromDial(Context context) {
        StartAppTransitionActivity.start(context, "from_dial");
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        // Intents without an action are logged and ignored.
        if (action == null) {
            Logger.warn(TAG, "not action");
            return;
        }
        if (action.equals(SECRET_CODE_ACTION)) {
            startFromDial(context);
            return;
        }
        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            String resultData = getResultData();
            if (DIAL_CODE.equals(resultData)) {
                // Clearing the result data of the ordered outgoing-call broadcast stops the call
                // from going through.
                setResultData(null);
                startFromDial(context);
                return;
            }
            // Only numbers of the form '#' plus at least one more character are checked; for
            // example '#0000' gives '0000', which matches when no dial code is stored.
            if (!TextUtils.isEmpty(resultData) && resultData.startsWith("#") && resultData.length() > 1) {
                String realDial = resultData.substring(1);
                if (isDialCodeMatch(realDial)) {
                    setResultData(null);
                    startFromDial(context);
                }
            }
        }
    }

    /**
     * Compares the dialled digits with the stored code after dashes are removed. The comparison is
     * exact and case-sensitive.
     */
    private boolean isDialCodeMatch(String realCode) {
        // "#0001-126#" 校验时候应该去掉中间的短横线 0001126
        String dialCode = SettingsStore.getInstance().getDialCode();
        // 输入为空时4个0
        if (TextUtils.isEmpty(dialCode)) {
            dialCode = "0000";
        }
        dialCode = dialCode.replaceAll("-", "");
        return TextUtils.equals(realCode, dialCode);
    }
}
