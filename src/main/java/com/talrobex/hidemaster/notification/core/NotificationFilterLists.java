/*
 * Supplies fixed name lists used to filter notifications: a list of system process names, each
 * prefixed with "#", a single string joining them, and a set of package names. Each getter builds
 * a fresh collection on every call, so a caller may change what it gets without affecting later
 * calls. joinSystemProcessNames reads its entries through getSystemProcessNames, so any change to
 * that list carries into the joined string.
 */
package com.talrobex.hidemaster.notification.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通知过滤名单
 */
public class NotificationFilterLists {
    /**
     * Returns a new mutable list in insertion order; the "#" on each entry is part of the stored
     * string, not something added later.
     */
    public static List<String> getSystemProcessNames() {
        List<String> processNames = new ArrayList<String>();
        processNames.add("#com.android.phone");
        processNames.add("#com.android.server.telecom");
        processNames.add("#com.android.incallui");
        processNames.add("#android");
        processNames.add("#com.android.systemui");
        return processNames;
    }

    /**
     * Appends the entries with no separator of its own, so the leading "#" of each entry divides
     * them; the first two give "#com.android.phone#com.android.server.telecom".
     */
    public static String joinSystemProcessNames() {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> processNames = getSystemProcessNames();
        int size = processNames.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(processNames.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Backed by a HashSet, so iteration order is unspecified, and adding a name already present
     * leaves the set unchanged; the set's size counts distinct names, not add calls.
     */
    public static Set<String> getPackageWhitelist() {
        Set<String> packageNames = new HashSet<String>();

        packageNames.add("com.android.providers.telephony");
        packageNames.add("com.android.server.telecom");
        packageNames.add("com.android.mms");
        packageNames.add("com.google.android.dialer");
        packageNames.add("com.google.android.contacts");
        packageNames.add("com.google.android.deskclock");
        packageNames.add("com.sec.android.app.clockpackage");
        packageNames.add("com.android.deskclock");
        packageNames.add("com.android.email");
        packageNames.add("com.google.android.email");
        packageNames.add("com.google.android.apps.photos");
        packageNames.add("com.android.calendar");
        packageNames.add("com.google.android.calendar");
        packageNames.add("com.android.settings");
        packageNames.add("com.android.providers.downloads");
        packageNames.add("com.tencent.mqq");
        packageNames.add("com.tencent.mobileqq");
        packageNames.add("com.tencent.mm");
        packageNames.add("com.sina.weibo");
        packageNames.add("com.facebook.katana");
        packageNames.add("com.twitter.android");
        packageNames.add("com.instagram.android");
        packageNames.add("com.snapchat.android");
        packageNames.add("com.whatsapp");
        packageNames.add("com.tencent.qqlite");
        packageNames.add("com.tencent.mobileqqi");
        packageNames.add("com.tencent.qq.kddi");
        packageNames.add("com.facebook.orca");
        packageNames.add("com.facebook.katana");
        packageNames.add("com.pinterest");
        packageNames.add("com.skype.rover");
        packageNames.add("com.skype.raider");
        packageNames.add("com.cnn.mobile.android.phone");
        packageNames.add("com.yahoo.mobile.client.android.yahoo");
        packageNames.add("com.yahoo.mobile.client.android.mail");
        packageNames.add("com.google.android.gm");
        packageNames.add("com.tencent.pb");

        packageNames.add("com.talrobex.superclean");

        packageNames.add("com.talrobex.superboost");
        packageNames.add("com.talrobex.dualspace");
        packageNames.add("com.talrobex.multspace");

        packageNames.add("com.talrobex.hidemaster");

        return packageNames;
    }
}
