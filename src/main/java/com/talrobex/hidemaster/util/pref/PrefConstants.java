package com.talrobex.hidemaster.util.pref;

/**
 * Keys and file names used with {@link android.content.SharedPreferences}.
 */
public class PrefConstants {

    /**
     * DEFAULT_NAME matches SharedPrefHelper's default file name. Passing it opens the same file
     * and cache entry as passing null or "".
     */
    public interface DeviceKeys {
        /** The Preference Key for the device id. */
        String KEY_MY_ID = "key_my_id";
        /** The default preference file name. */
        String DEFAULT_NAME = "__default__";
        /** The Preference Key for the readable device name */
        String READABLE_DEVICE_NAME = "readable_device_name";
        /** The Preference Key for CPU name */
        String CPU_NAME = "cpu_name";
        /** The Preference Key for GPU name */
        String GPU_NAME = "gpu_name";
        /** The Preference Key for screen width */
        String SCREEN_WIDTH = "screen_width";
        /** The Preference Key for screen height */
        String SCREEN_HEIGHT = "screen_height";
    }
}
