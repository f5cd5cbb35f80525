/*
 * Persists subscription, account-type and promotional-dialog settings in a SharedPrefHelper store
 * named "pay_config", with a static getter and setter per key. Getters return a fixed default when
 * a key was never written. Two values are transformed on the way in or out: the show-ID list is
 * stored as a comma-joined string and split on read, and the store order info is kept as raw JSON
 * and parsed into GoogleOrderInfoResponse on read. The recommend URL list uses the
 * SharedPrefHelper overloads that take no store name.
 */
package app.pay;

import android.text.TextUtils;

import com.talrobex.hidemaster.bean.AccountType;
import com.talrobex.hidemaster.bean.GoogleOrderInfoResponse;
import com.talrobex.hidemaster.util.pref.SharedPrefHelper;
import com.talrobex.hidemaster.work.helper.JsonUtils;

public class PayLocalSetting {
    private static final String TAG = "PayLocalSetting";
    /**
     * Store name passed as the last argument to every SharedPrefHelper call here except the
     * recommend-URL pair.
     */
    private static final String PREF_NAME = "pay_config";

    /**
     * 订阅的月份ID列表 如1,3,6,12
     */
    private static final String KEY_SUBSCRIBE_SHOW_ID_LIST = "key_subscribe_show_id_list";
    /**
     * Used when nothing is stored: getSubscribeShowIdList then splits it into {"1","3","6","12"}.
     */
    private static final String DEFAULT_SHOW_ID_LIST = "1,3,6,12";

    /**
     * Google 订阅的月份ID
     */
    private static final String KEY_LAST_GOOGLE_SUBSCRIBE_ID = "key_last_google_subscribe_id";

    /**
     * 订阅成功后，google返回的详细信息
     */
    private static final String KEY_SUBSCRIBE_GOOGLE_ORDER_INFO = "key_subscribe_google_order_info";

    /**
     * Google 订阅 token 的 MD5
     */
    private static final String KEY_SUBSCRIBE_GOOGLE_TOKEN_MD5 = "key_subscribe_google_token_md5";

    /**
     * 推荐应用的列表
     */
    private static final String KEY_RECOMMEND_URL_LIST = "key_recommend_url_list";

    /**
     * 是否开启订阅
     */
    private static final String KEY_USER_SUBSCRIBE_IS_OPEN = "key_user_subscribe_is_open";

    /**
     * 谷歌订阅是否自动续订
     */
    private static final String KEY_GOOGLE_SUBSCRIBE_AUTO_RENEWING = "key_google_subscribe_auto_renewing";
    private static final String KEY_GOOGLE_SUBSCRIBE_HOLD_ACCOUNT = "key_google_subscribe_hold_account";

    /**
     * Read by getSubscribeNotAd with a null default rather than the empty string the other string
     * getters use.
     */
    private static final String KEY_SUBSCRIBE_NOT_AD = "key_subscribe_not_ad";

    /**
     * 用户账号类型，保存 AccountType 的名称
     */
    private static final String KEY_USER_ACCOUNT_TYPE = "key_user_account_type";

    /**
     * 用户订阅号过期日期
     */
    private static final String KEY_USER_SUBSCRIBE_EXPIRED_DATE = "key_user_subscribe_expired_date";

    /**
     * 会员弹窗展示的时间间隔
     */
    private static final String KEY_VIP_DIALOG_SHOW_TIME_INTERVAL = "key_vip_dialog_show_time_interval";

    /**
     * 上次会员弹窗展示的时间
     */
    private static final String KEY_LAST_VIP_DIALOG_SHOW_TIME = "key_last_vip_dialog_show_time";

    /**
     * 新用户会员弹窗展示的最大次数
     */
    private static final String KEY_VIP_DIALOG_MAX_SHOW_TIMES = "key_vip_dialog_max_show_times";

    /**
     * 会员弹窗已展示的次数
     */
    private static final String KEY_VIP_DIALOG_SHOW_TIMES = "key_vip_dialog_show_times";

    /**
     * 新用户广告弹窗展示的最大次数
     */
    private static final String KEY_NEW_AD_MAX_SHOW_TIMES = "key_new_ad_max_show_times";
    /**
     * 过期用户会员弹窗展示的最大次数
     */
    private static final String KEY_EXPIRED_VIP_DIALOG_MAX_SHOW_TIMES = "key_expired_vip_dialog_max_show_times";

    /**
     * 过期用户广告弹窗展示的最大次数
     */
    private static final String KEY_EXPIRED_AD_MAX_SHOW_TIMES = "key_expired_ad_max_show_times";


    /**
     * Returns an empty string, not null, when no ID was saved.
     */
    public static String getLastGoogleSubscribeId() {
        return SharedPrefHelper.getString2(KEY_LAST_GOOGLE_SUBSCRIBE_ID, "", PREF_NAME);
    }

    public static void setLastGoogleSubscribeId(String price) {
        SharedPrefHelper.setString(KEY_LAST_GOOGLE_SUBSCRIBE_ID, price, PREF_NAME);
    }

    /**
     * 订阅添加号码开关，默认开启
     */
    public static boolean isSubscribeAddNumberEnabled() {
        // The key is a literal here and reads true until false is stored under it.
        return SharedPrefHelper.getBoolean2("key_subscribe_add_number_enable", true, PREF_NAME);
    }


    public static GoogleOrderInfoResponse getGoogleOrderInfo() {
        // An empty or missing entry gives null without attempting a parse; any other text goes to
        // JsonUtils.fromJson on every call.
        String orderInfoJson = SharedPrefHelper.getString2(KEY_SUBSCRIBE_GOOGLE_ORDER_INFO, "", PREF_NAME);
        if (!TextUtils.isEmpty(orderInfoJson)) {
            return JsonUtils.fromJson(orderInfoJson, GoogleOrderInfoResponse.class);
        } else {
            return null;
        }
    }

    /**
     * Stores the JSON text as given; it is only parsed later, in getGoogleOrderInfo.
     */
    public static void setGoogleOrderInfo(String googleOrderInfo) {
        SharedPrefHelper.setString(KEY_SUBSCRIBE_GOOGLE_ORDER_INFO, googleOrderInfo, PREF_NAME);
    }

    public static String getGoogleTokenMd5() {
        return SharedPrefHelper.getString2(KEY_SUBSCRIBE_GOOGLE_TOKEN_MD5, "", PREF_NAME);
    }

    public static void setGoogleTokenMd5(String md5) {
        SharedPrefHelper.setString(KEY_SUBSCRIBE_GOOGLE_TOKEN_MD5, md5, PREF_NAME);
    }

    /**
     * 获取主页订阅文案
     */
    public static String getSubscribeMainRecommend() {
        return SharedPrefHelper.getString2("key_subscribe_main_recommend", "", PREF_NAME);
    }


    public static String getSubscribeNotAd() {
        return SharedPrefHelper.getString2(KEY_SUBSCRIBE_NOT_AD, null, PREF_NAME);
    }

    public static void setSubscribeNotAd(String value) {
        SharedPrefHelper.setString(KEY_SUBSCRIBE_NOT_AD, value, PREF_NAME);
    }


    public static String[] getSubscribeShowIdList() {
        // The default applies only when nothing is stored; a stored empty string yields null
        // instead.
        String listStr = SharedPrefHelper.getString2(KEY_SUBSCRIBE_SHOW_ID_LIST, DEFAULT_SHOW_ID_LIST, PREF_NAME);
        if (TextUtils.isEmpty(listStr)) {
            return null;
        }

        // split drops trailing empty strings, so "1,3," gives {"1","3"}, while "1,,3" keeps an
        // empty middle entry.
        String[] listArray = listStr.split(",");
        if (listArray == null) {
            return null;
        }

        return listArray;
    }

    /**
     * Null leaves the stored list untouched; an empty array stores an empty string, which
     * getSubscribeShowIdList then reads as null.
     */
    public static void setSubscribeShowIdList(String[] items) {
        if (items == null) {
            return;
        }

        StringBuffer buffer = new StringBuffer();

        // A comma follows every item except the last, so {"1","6"} becomes "1,6"; an item that
        // itself contains a comma comes back as several items.
        for (int i = 0; i < items.length; i++) {
            buffer.append(items[i]);
            if (i != items.length - 1) {
                buffer.append(",");
            }
        }
        SharedPrefHelper.setString(KEY_SUBSCRIBE_SHOW_ID_LIST, buffer.toString(), PREF_NAME);
    }



    /**
     * @return 应用推荐列表
     */
    public static String getRecommendUrlList() {
        // No store name is passed, so where this value is kept is left to SharedPrefHelper's
        // default.
        return SharedPrefHelper.getString3(KEY_RECOMMEND_URL_LIST, "");
    }

    public static void setRecommendUrlList(String value) {
        SharedPrefHelper.setString(KEY_RECOMMEND_URL_LIST, value);
    }

    /**
     * 获取用户账号类型
     */
    public static String getUserAccountType() {
        // Returns the stored enum name as a string, NEW_USER's name by default; it is not
        // converted back to AccountType here.
        return SharedPrefHelper.getString2(KEY_USER_ACCOUNT_TYPE, AccountType.NEW_USER.name(), PREF_NAME);
    }

    public static void setUserAccountType(AccountType accountType) {
        // Stores accountType.name(), so renaming an AccountType constant would leave already saved
        // values unmatched.
        SharedPrefHelper.setString(KEY_USER_ACCOUNT_TYPE, accountType.name(), PREF_NAME);
    }

    /**
     * 获取用户会员过期日期
     */
    public static long getUserSubscribeExpiredDate() {
        // 0 when no expiry has been saved.
        return SharedPrefHelper.getLong2(KEY_USER_SUBSCRIBE_EXPIRED_DATE, 0L, PREF_NAME);
    }

    public static void setUserSubscribeExpiredDate(long todayStartTime) {
        SharedPrefHelper.setLong(KEY_USER_SUBSCRIBE_EXPIRED_DATE, todayStartTime, PREF_NAME);
    }


    /**
     * 获取会员弹窗展示的时间间隔
     */
    public static int getVipDialogShowTimeInterval() {
        // Defaults to 1 when nothing has been set.
        return SharedPrefHelper.getInt2(KEY_VIP_DIALOG_SHOW_TIME_INTERVAL, 1, PREF_NAME);
    }

    public static void setVipDialogShowTimeInterval(int dialogShowTimeInterval) {
        SharedPrefHelper.setInt(KEY_VIP_DIALOG_SHOW_TIME_INTERVAL, dialogShowTimeInterval, PREF_NAME);
    }

    /**
     * 获取会员弹窗已展示的次数
     */
    public static int getVipDialogShowTimes() {
        // Counter that starts at 0, advances through incrementVipDialogShowTimes and is cleared by
        // resetVipDialogShowTimes; there is no direct setter.
        return SharedPrefHelper.getInt2(KEY_VIP_DIALOG_SHOW_TIMES, 0, PREF_NAME);
    }


    /**
     * 获取会员弹窗展示的最大次数
     */
    public static int getVipDialogMaxShowTimes() {
        // Defaults are 3 for the new-user VIP and ad limits and 1 for the expired-user limits
        // below.
        return SharedPrefHelper.getInt2(KEY_VIP_DIALOG_MAX_SHOW_TIMES, 3, PREF_NAME);
    }

    public static void setVipDialogMaxShowTimes(int maxShowTimes) {
        SharedPrefHelper.setInt(KEY_VIP_DIALOG_MAX_SHOW_TIMES, maxShowTimes, PREF_NAME);
    }

    /**
     * 获取新用户广告弹窗展示的最大次数
     */
    public static int getNewAdMaxShowTimes() {
        return SharedPrefHelper.getInt2(KEY_NEW_AD_MAX_SHOW_TIMES, 3, PREF_NAME);
    }

    public static void setNewAdMaxShowTimes(int maxShowTimes) {
        SharedPrefHelper.setInt(KEY_NEW_AD_MAX_SHOW_TIMES, maxShowTimes, PREF_NAME);
    }


    /**
     * 获取过期用户会员弹窗展示的最大次数
     */
    public static int getExpiredVipDialogMaxShowTimes() {
        return SharedPrefHelper.getInt2(KEY_EXPIRED_VIP_DIALOG_MAX_SHOW_TIMES, 1, PREF_NAME);
    }

    public static void setExpiredVipDialogMaxShowTimes(int maxShowTimes) {
        SharedPrefHelper.setInt(KEY_EXPIRED_VIP_DIALOG_MAX_SHOW_TIMES, maxShowTimes, PREF_NAME);
    }


    /**
     * 获取过期用户广告弹窗展示的最大次数
     */
    public static int getExpiredAdMaxShowTimes() {
        return SharedPrefHelper.getInt2(KEY_EXPIRED_AD_MAX_SHOW_TIMES, 1, PREF_NAME);
    }

    public static void setExpiredAdMaxShowTimes(int maxShowTimes) {
        SharedPrefHelper.setInt(KEY_EXPIRED_AD_MAX_SHOW_TIMES, maxShowTimes, PREF_NAME);
    }

    /**
     * 会员功能是否开启
     */
    public static boolean isUserSubscribeOpen() {
        // Subscription defaults to enabled, while the auto-renewing and account-hold flags below
        // default to false.
        return SharedPrefHelper.getBoolean2(KEY_USER_SUBSCRIBE_IS_OPEN, true, PREF_NAME);
    }

    public static void setUserSubscribeOpen(boolean isOpen) {
        SharedPrefHelper.setBoolean(KEY_USER_SUBSCRIBE_IS_OPEN, isOpen, PREF_NAME);
    }

    /**
     * 谷歌订阅是否自动续订
     */
    public static boolean isGoogleSubscribeAutoRenewing() {
        return SharedPrefHelper.getBoolean2(KEY_GOOGLE_SUBSCRIBE_AUTO_RENEWING, false, PREF_NAME);
    }

    public static void setGoogleSubscribeAutoRenewing(boolean isOpen) {
        SharedPrefHelper.setBoolean(KEY_GOOGLE_SUBSCRIBE_AUTO_RENEWING, isOpen, PREF_NAME);
    }

    /**
     * 谷歌订阅是否处于账号保留状态
     */
    public static boolean isGoogleSubscribeHoldAccount() {
        return SharedPrefHelper.getBoolean2(KEY_GOOGLE_SUBSCRIBE_HOLD_ACCOUNT, false, PREF_NAME);
    }

    public static void setGoogleSubscribeHoldAccount(boolean isOpen) {
        SharedPrefHelper.setBoolean(KEY_GOOGLE_SUBSCRIBE_HOLD_ACCOUNT, isOpen, PREF_NAME);
    }


    /**
     * @return 上一次会员弹窗展示的时间
     */
    public static long getLastVipDialogShowTime() {
        return SharedPrefHelper.getLong2(KEY_LAST_VIP_DIALOG_SHOW_TIME, 0L, PREF_NAME);
    }

    /**
     * 设置上一次会员弹窗展示的时间
     */
    public static void setLastVipDialogShowTime(long now) {
        SharedPrefHelper.setLong(KEY_LAST_VIP_DIALOG_SHOW_TIME, now, PREF_NAME);
    }

    /**
     * 会员弹窗已展示的次数加一
     */
    public static void incrementVipDialogShowTimes() {
        // Reads and then writes: from the default 0, the first call stores 1, so the stored value
        // counts showings including this one.
        int times = getVipDialogShowTimes() + 1;
        SharedPrefHelper.setInt(KEY_VIP_DIALOG_SHOW_TIMES, times, PREF_NAME);
    }


    /**
     * 重置会员弹窗已展示的次数
     */
    public static void resetVipDialogShowTimes() {
        // Writes 0 rather than removing the key; later reads see 0 either way.
        SharedPrefHelper.setInt(KEY_VIP_DIALOG_SHOW_TIMES, 0, PREF_NAME);
    }

}
