package com.talrobex.hidemaster.util;

import android.os.Build;

public final class DeviceUtil {
    /** Devices whose launcher keeps running tasks alive (Xiaomi, Huawei, Oppo, Vivo). */
    public static boolean isSpecialDevice() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return m.contains("xiaomi") || m.contains("huawei") || m.contains("oppo") || m.contains("vivo");
    }
}
