package com.talrobex.hidemaster.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrobex.framework.utils.ContextUtils;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.feedback.FeedbackActivity;
import com.talrobex.hidemaster.ui.dialog.RateUsDialog;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.work.data.LocalSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shows the "Rate Us" dialog. The store or feedback routing, the analytics events and the dismiss
 * callback all hang off the dialog's buttons and back key.
 */
public class RateDialogHelper {

    /**
     * RATE_DOC_CODE and RATE_CLOUD_CODE share their values with RATE_IMPORT_DOC and
     * RATE_CLOUD_BACKUP.
     */
    public static final int RATE_DOC_CODE = 3;
    public static final int RATE_CLOUD_CODE = 5;
    public static final int RATE_THRESHOLD = 3;
    // Satisfaction types shown in the rate dialog
    public static final int RATE_NONE = 0;
    /**
     * These values are the cases in getSatisfactionText, so they must stay distinct. RATE_NONE has
     * no case there and yields empty text.
     */
    public static final int RATE_IMPORT_PHOTO = 1;
    public static final int RATE_IMPORT_VIDEO = 2;
    public static final int RATE_IMPORT_DOC = 3;
    public static final int RATE_IMPORT_AUDIO = 4;
    public static final int RATE_CLOUD_BACKUP = 5;
    public static final int RATE_PRIVACY_BROWSER = 6;
    public static final int RATE_APP_LOCK = 7;
    public static final int RATE_HIDE_APP = 8;

    /*
            This is a method that determines whether or not the app should display the "Rate Us" dialog, using the FiveStarDialogManager helper class.
    */
    public static boolean isRateEnabled() {
        // This method returns true if it's appropriate to show a "Rate Us" dialog, false otherwise
        return FiveStarDialogManager.INSTANCE.canShowFiveStarDialog();
    }


    /*
            Static method to show the rate dialog
            This static method is used to show the rate dialog. It takes three parameters: the context of the activity, an integer value indicating the satisfaction type to show, and an interface listener to be called when the dialog is dismissed. The method first checks if the rate function is enabled, and if not, it returns false. If it is enabled, it creates an instance of the RateDialogHelper class and calls its showRateDialog() method, passing in the same parameters, then returns true.
    */
    public static boolean tryShowRateDialog(Context context, @RetentionSourceMarker int sentenceType, OnDismissListener listener) {
        // When the gate says no, nothing is shown and the listener is never called.
        if (!isRateEnabled()) {
            return false;
        }
        // Each call builds a new helper, and that helper holds the dialog reference its click
        // handlers use.
        new RateDialogHelper().showRateDialog(context, sentenceType, listener);
        return true;
    }


    private RateUsDialog rateDialog;

    /*
         This is a method that displays a rate dialog with specific satisfaction text.
    */
    public void showRateDialog(Context context, @RetentionSourceMarker int satisfactionType, OnDismissListener onDismissListener) {

        // An unknown satisfaction type gives an empty string, and the dialog is still shown.
        rateDialog = new RateUsDialog(context, getSatisfactionText(context, satisfactionType));

        rateDialog.setPrimaryClickListener(v -> {
            StatisticsManager.getInstance().sendWithExtra("rate", "rate_window_click", "submit", false);
            // Routing depends on the button's current label. If it equals the feedback_send
            // string, the user goes to the store and the five-star submit flag is set. Any other
            // label opens feedback, so renaming that string changes the routing.
            if (TextUtils.equals(((TextView) v).getText(), ContextUtils.getContext().getString(R.string.feedback_send))) {
                LocalSettings.setFiveStarSubmit(true);
                AppStoreUtils.openAppStore(context, "com.talrobex.hidemaster", "google");
            } else {
                Intent intent = FeedbackActivity.newIntent("from_rate_us");
                ContextUtils.getContext().startActivity(intent);
                StatisticsManager.getInstance().sendWithExtra("setting", "setting_feedback_show", "from_rate", false);
            }
            // Submit, close and back all dismiss the dialog and then call the listener, which may
            // be null.
            rateDialog.dismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });

        rateDialog.setCloseClickListener((v) -> {
            StatisticsManager.getInstance().sendWithExtra("rate", "rate_window_click", "close", false);
            rateDialog.dismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });

        // Outside taps are disabled, so every dismissal goes through a handler that logs and
        // notifies the listener.
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.setOnKeyListener((arg0, keyCode, event) -> {
            // Key repeats are ignored. Returning true consumes the back key, so the dialog's
            // default cancel does not run.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                StatisticsManager.getInstance().sendWithExtra("rate", "rate_window_click", "back", false);
                rateDialog.dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                return true;
            }
            return false;
        });

        StatisticsManager.getInstance().sendNormal("rate", "rate_window_show", false);
        // The last-show time is recorded each time the dialog is shown.
        LocalSettings.updateLastShowFiveStarTime();
        rateDialog.show();
    }


    /**
     * Called after the dialog is dismissed by submit, close or back.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * This marker is kept only in source, so nothing checks the value at compile time or runtime,
     * and any int can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RetentionSourceMarker {
    }

    /*
            Method for getting satisfaction text based on type
        This function takes in two parameters, the first being a "Context" object and the second being an integer representing a specific satisfaction type. This function returns a string representation of the appropriate satisfaction text based on the given type.
        The "satisfactionType" parameter is decorated with the "RetentionSourceMarker" annotation, indicating that it should be retained at the source code level only, and not included in the compiled code.
        The variable "satisfactionId" is initialized to -1, and will be used to store the appropriate string resource ID for the given satisfaction type.
        A switch statement is used to determine which satisfaction type was passed in. For each case, the appropriate string resource ID is assigned to "satisfactionId".
        If the given satisfaction type does not match any of the cases in the switch statement, "satisfactionId" will still have a value of -1.
        If "satisfactionId" is equal to -1, an empty string will be returned. Otherwise, the string resource ID stored in "satisfactionId" will be used to retrieve the appropriate string from the app's resources, which will be returned.
    */
    private String getSatisfactionText(Context context, @RetentionSourceMarker int satisfactionType) {
        // -1 marks "no text". Any type without a case, including RATE_NONE, returns "".
        int satisfactionId = -1;
        switch (satisfactionType) {
            case RATE_IMPORT_PHOTO:
                satisfactionId = R.string.five_star_import_photo_satisfaction;
                break;
            case RATE_IMPORT_VIDEO:
                satisfactionId = R.string.five_star_import_video_satisfaction;
                break;
            case RATE_IMPORT_DOC:
                satisfactionId = R.string.five_star_import_doc_satisfaction;
                break;
            case RATE_IMPORT_AUDIO:
                satisfactionId = R.string.five_star_import_audio_satisfaction;
                break;
            case RATE_CLOUD_BACKUP:
                satisfactionId = R.string.five_star_cloud_backup_satisfaction;
                break;
            case RATE_PRIVACY_BROWSER:
                satisfactionId = R.string.five_star_privacy_browser_satisfaction;
                break;
            case RATE_APP_LOCK:
                satisfactionId = R.string.five_star_app_lock_satisfaction;
                break;
            case RATE_HIDE_APP:
                satisfactionId = R.string.five_star_hide_app_satisfaction;
                break;
        }
        return satisfactionId == -1 ? "" : context.getResources().getString(satisfactionId);
    }

    /*
            This is a function that maps a media type string to the corresponding satisfaction type, or -1 if unknown.
    */
    public static int mapMediaTypeToCode(String mediaType) {
        //获取媒体文件的评分媒体type
        int mediaTypeCode = -1;
        // 媒体文件评分类型，分类图片[0]、视频[1]、音频[2]、文档[3]
        switch (mediaType) {
            // Matching is case-sensitive. A null mediaType throws NullPointerException from the
            // string switch.
            case "photo":
                mediaTypeCode = 0;
                break;
            case "video":
                mediaTypeCode = 1;
                break;
            case "audio":
                mediaTypeCode = 2;
                break;
            case "doc":
                mediaTypeCode = 3;
                break;
            default:
                break;
        }
        // This is a two-step mapping: string to index 0–3, then index to a RATE_ constant. For
        // example "doc" → 3 → RATE_IMPORT_DOC (3), and "audio" → 2 → RATE_IMPORT_AUDIO (4).
        // Unknown strings return -1.
        int ret = -1;
        //对应媒体类型的引导评分的媒体type
        switch (mediaTypeCode) {
            case 0:
                ret = RATE_IMPORT_PHOTO;
                break;
            case 1:
                ret = RATE_IMPORT_VIDEO;
                break;
            case 2:
                ret = RATE_IMPORT_AUDIO;
                break;
            case 3:
                ret = RATE_IMPORT_DOC;
                break;
        }

        return ret;
    }

    public static int getRateScene(String mediaType) {
        return mapMediaTypeToCode(mediaType);
    }
}
