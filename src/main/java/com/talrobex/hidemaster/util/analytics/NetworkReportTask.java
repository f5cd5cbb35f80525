/*
 * Reports one analytics action to a collection server over HTTP and records the outcome in shared
 * preferences. execute asks getUrl for the address. getUrl URL-encodes device, app and locale
 * fields plus optional ex values into a query, passes it through encodeData and appends it as the
 * data parameter. execute then makes a blocking OkHttp call and hands the success flag to
 * recordResult. Because the call is synchronous, execute must run off the Android main thread.
 */
package com.talrobex.hidemaster.util.analytics;

import android.os.Build;
import android.text.TextUtils;

import com.talrobex.framework.utils.HashUtils;
import com.talrobex.framework.utils.TimeUtils;
import com.talrobex.framework.utils.log.LogUtils;
import com.talrobex.hidemaster.base.AppConfig;
import com.talrobex.hidemaster.util.DeviceIdHelper;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.net.http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkReportTask extends ReportTask {
    private static final String TAG = "NormalType";
    private static final String BASE_URL = "https://stats.example";
    private static final String CHARSET = "UTF-8";

    private String action;
    private String type;
    private String ex1;

    // 是否进行本地记录
    private boolean reportEnabled;
    
    /**
     * Used only when ex1 is empty; the elements become ex1, ex2 and so on, in order.
     */
    private String[] extras;

    public NetworkReportTask(String action, String type, boolean reportEnabled) {
        this.action = action;
        this.type = type;
        this.reportEnabled = reportEnabled;
    }

    public NetworkReportTask(String action, String type, String ex1, boolean reportEnabled) {
        this.action = action;
        this.type = type;
        this.ex1 = ex1;
        this.reportEnabled = reportEnabled;
    }
    
    public NetworkReportTask(String action, String type, String[] extras, boolean reportEnabled) {
        this.action = action;
        this.type = type;
        this.reportEnabled = reportEnabled;
        this.extras = extras;
    }


    /**
     * 网络请求结束后，将各个类型的上报结果记录到本地
     */
    private void recordResult(boolean success) {
        // For the service action ex1 must be a yyyy-MM-dd date: success stores its timestamp and
        // clears the failure time, and failure stores it as the failure time. Any other action
        // stores only a per-action success flag, e.g. key sp_cache_report_prefix_open for action
        // open.
        if (!reportEnabled) {
            return;
        }
        if (TextUtils.equals("service", action)) {
            if (success) {
                SharedPrefHelper.setLong("sp_report_daily_notify_succ_timestamp",
                        TimeUtils.parseDate(ex1, "yyyy-MM-dd").getTime());
                SharedPrefHelper.setLong("sp_report_daily_notify_failed_timestamp", 0L);
            } else {
                SharedPrefHelper.setLong("sp_report_daily_notify_failed_timestamp",
                        TimeUtils.parseDate(ex1, "yyyy-MM-dd").getTime());
            }
        } else {
            SharedPrefHelper.setBoolean("sp_cache_report_prefix_" + action, success);
        }
    }

    public static String encodeData(String source) {
        // Encrypts the query with HashUtils under a fixed key name, then passes the ciphertext
        // through HashUtils.encode before it goes into the URL.
        String encrypted = HashUtils.encrypt(source, "REPORT_KEY");
        return HashUtils.encode(encrypted);
    }

    private String buildQuery() {
        String query = null;
        try {
            StringBuilder sb = new StringBuilder();

            sb.append("action=").append(URLEncoder.encode(action, CHARSET));
            sb.append("&appver=").append(URLEncoder.encode("2", CHARSET));
            sb.append("&brand=").append(URLEncoder.encode(Build.BRAND, CHARSET));
            sb.append("&channel=").append(URLEncoder.encode("hidemaster", CHARSET));
            sb.append("&mid=").append(URLEncoder.encode(DeviceIdHelper.getMid(), CHARSET));
            sb.append("&model=").append(URLEncoder.encode(Build.MODEL, CHARSET));
            sb.append("&os=").append(URLEncoder.encode(Build.VERSION.RELEASE, CHARSET));
            sb.append("&sdk_int=").append(URLEncoder.encode(Build.VERSION.SDK_INT + "", CHARSET));
            sb.append("&type=").append(URLEncoder.encode(type, CHARSET));
            sb.append("&area=").append(URLEncoder.encode("apse", CHARSET));
            sb.append("&lang=").append(URLEncoder.encode(AppConfig.language, CHARSET));
            sb.append("&user_country=").append(URLEncoder.encode(AppConfig.simCountry, CHARSET));

            // When ex1 is set the extras array is ignored. A null element still emits its key with
            // an empty value, e.g. {"a", null} gives &ex1=a&ex2=.
            if (!TextUtils.isEmpty(ex1)) {
                sb.append("&ex1=").append(URLEncoder.encode(ex1, CHARSET));
            } else if (extras != null && extras.length > 0) {
                for (int i = 0; i < extras.length; i++) {
                    sb.append("&ex" + (i + 1) + "=");
                    if (extras[i] != null) {
                        sb.append(URLEncoder.encode(extras[i], CHARSET));
                    }
                }
            }

            query = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

    @Override
    public boolean execute() {
        String realUrl = getUrl();
        Request request = new Request.Builder().url(realUrl).build();
        Response response = null;
        try {
            // An IOException leaves response null, which is then treated and recorded as a
            // failure.
            response = HttpClient.getInstance().getLoggingClient().newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean success = false;
        if (response != null) {
            success = response.isSuccessful();
            // Closing releases the connection; only the status code decides success, and the body
            // is never read.
            response.close();
        }
        recordResult(success);
        return success;
    }

    public String getAction() {
        return action;
    }

    public String getEx1() {
        return ex1;
    }

    public String getType() {
        return type;
    }

    @Override
    public String getUrl() {
        String rawQuery = buildQuery();
        String data = encodeData(rawQuery);

        // The query travels only in encoded form, as the data parameter of the collect path on the
        // base URL resolved by HttpClient.
        String url = HttpClient.baseUrl(BASE_URL) + "/collect?data=" + data;

        LogUtils.info(TAG, TAG + " url :" + url);

        return url;
    }
}
