/*
 * Turns the device's default locale into a locale code and writes it, a fixed fallback code and a
 * cloud-query switch into the clear module's options. applyLanguage sets the shared static
 * useCloudQuery flag to true, then calls setLanguageOptions with the code from getLocaleCode.
 * setLanguageOptions reads that flag to write "1" or "0". A direct call to setLanguageOptions uses
 * whatever value the flag holds at that moment. If the module cannot be fetched, none of the three
 * options is written.
 */
package com.talrobex.hidemaster.work.clean;

import android.content.Context;

import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.Locale;

public class LanguageHelper {

    /**
     * Shared by every caller and false until applyLanguage runs; setLanguageOptions reads it for
     * the cloud query option.
     */
    public static boolean useCloudQuery = false;

    public static void applyLanguage(Context context) {
        useCloudQuery = true;
        // The fallback passed here is en_WW, the same code getLocaleCode returns for an unlisted
        // language.
        setLanguageOptions(context, getLocaleCode(), "en_WW");
    }

    /**
     * Both locale strings go straight to setOption with no checking.
     */
    public static void setLanguageOptions(Context context,
                                           String localeOption, String localeDefaultOption) {
        IClearModule module;
        try {
            // On ClearSDKException the stack trace is printed and the method returns before
            // writing any option.
            module = ClearSDKUtils.getClearModulel(context);
        } catch (ClearSDKException e) {
            e.printStackTrace();
            return;
        }
        // true writes "1", false writes "0".
        module.setOption("use_i18i_cloud_query_server", useCloudQuery?"1":"0");
        module.setOption("lang_locale", localeOption);
        module.setOption("lang_locale_default", localeDefaultOption);
    }

    /**
     * Chooses by language first; only zh and pt also look at the country, and any unlisted
     * language keeps en_WW. Examples: zh with HK gives zh_TW, zh with SG gives zh_CN, pt with BR
     * gives pt_BR.
     */
    public static String getLocaleCode() {
        String lang = "";
        String region = "";
        String localeCode = "en_WW";
        // The default locale is read on every call, so a change of default shows up on the next
        // call.
        Locale curLocale = Locale.getDefault();
        lang = curLocale.getLanguage();
        region = curLocale.getCountry();
        if ("zh".equals(lang)) {
            if ("TW".equals(region)) {
                localeCode = "zh_TW";
            } else if ("HK".equals(region)) {
                localeCode = "zh_TW";
            } else {
                localeCode = "zh_CN";
            }
        } else if ("en".equals(lang)) {
           localeCode = "en_WW";
        } else if ("es".equals(lang)) {
            localeCode = "es_ES";
        } else if ("fr".equals(lang)) {
            localeCode = "fr_FR";
        } else if ("de".equals(lang)) {
            localeCode = "de_DE";
        } else if ("ru".equals(lang)) {
            localeCode = "ru_RU";
        } else if ("ko".equals(lang)) {
            localeCode = "ko_KR";
        } else if ("ja".equals(lang)) {
            localeCode = "ja_JP";
        } else if ("pt".equals(lang)) {
            // getCountry returns an empty string when no country is set, and that case falls
            // through to pt_PT.
            if (region.equals("BR")) {
                localeCode = "pt_BR";
            } else {
                localeCode = "pt_PT";
            }
        } else if ("it".equals(lang)) {
            localeCode = "it_IT";
        } else if ("sv".equals(lang)) {
            localeCode = "sv_SE";
        } else if ("cs".equals(lang)) {
            localeCode = "cs_CZ";
        } else if ("da".equals(lang)) {
            localeCode = "da_DK";
        } else if ("nl".equals(lang)) {
            localeCode = "nl_NL";
        } else if ("el".equals(lang)) {
            localeCode = "el_GR";
        } else if ("hu".equals(lang)) {
            localeCode = "hu_HU";
        } else if ("pl".equals(lang)) {
            localeCode = "pl_PL";
        } else if ("fi".equals(lang)) {
            localeCode = "fi_FI";
        } else if ("no".equals(lang)) {
            localeCode = "no_NO";
        } else if ("tr".equals(lang)) {
            localeCode = "tr_TR";
        } else if ("vi".equals(lang)) {
            localeCode = "vi_VN";
        } else if ("uk".equals(lang)) {
            localeCode = "uk_UA";
        } else if ("th".equals(lang)) {
            localeCode = "th_TH";
        } else if ("ms".equals(lang)) {
            localeCode = "ms_MY";
        } else if ("lt".equals(lang)) {
            localeCode = "lt_IT";
        } else if ("hi".equals(lang)) {
            localeCode = "hi_IN";
        } else if ("fa".equals(lang)) {
            localeCode = "fa_IR";
        } else if ("bg".equals(lang)) {
            localeCode = "bg_BG";
        } else if ("ro".equals(lang)) {
            localeCode = "ro_RO";
        } else if ("ur".equals(lang)) {
            localeCode = "ur";
        } else if ("id".equals(lang)) {
            localeCode = "id_ID";
        } else if ("in".equals(lang)) {
            localeCode = "id_ID";
        } else if ("ar".equals(lang)) {
            localeCode = "ar_ww";
        }

        return localeCode;
    }
}
