// Stand-in for the 360 clean SDK (com.qihoo.cleandroid), which is not served. A small working
// replacement: scans the folders it is pointed at for cache, temporary, log, APK files and empty
// folders, deletes what stays selected; boost lists running apps via ActivityManager and ends them.
package f.l.a.a;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearEngine;

/** Factory of the clear module (obfuscated name in the SDK). */
public class a {
    public static Object a(Context context, Object functionManager, Object authCode) {
        return new TrashClearEngine(context.getApplicationContext());
    }
}
