package app.lock.util;

import com.talrobex.hidemaster.lib.core.ui.view.pattern.LockPatternView;

import java.security.MessageDigest;
import java.util.List;

/**
 * The entered digits, and the MD5 of the entered pattern cells, as stored in the settings. The
 * digits stay as typed: dialled after "#" they open the app (SettingsStore.getDialCode).
 */
public class PasswordUtils {
    public static String encodeNumber(List<Integer> digits) {
        StringBuilder sb = new StringBuilder();
        for (Integer d : digits) {
            sb.append(d);
        }
        return sb.toString();
    }

    public static String encodePattern(List<LockPatternView.Cell> cells) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell c : cells) {
            sb.append(c.getRow() * 3 + c.getColumn());
        }
        return md5("p" + sb);
    }

    private static String md5(String s) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return s;
        }
    }
}
