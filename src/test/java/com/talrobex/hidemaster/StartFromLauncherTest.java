/*
 * open builds each activity to resumed and idles the main looper; key finds calculator buttons by
 * their exact text and texts collects visible text depth-first. The first run thus chains splash,
 * calculator and main screen by reading each activity's next started intent. Native graphics mode
 * gives the final draw real pixels for the PNG.
 */
package com.talrobex.hidemaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talrobex.hidemaster.ui.activity.CalculatorActivity;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as Android does (manifest Application, then the launcher's activity), goes
 * through the first run (password typed twice on the calculator), and prints what the main screen
 * shows: its texts, and a PNG at target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFromLauncherTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs posted work so an activity started during setup is recorded before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View key(View view, String text) {
        // Edit fields are excluded so one holding the same text is never clicked in place of a
        // key.
        if (view instanceof TextView && !(view instanceof EditText) && TextUtils.equals(((TextView) view).getText(), text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                // The first match in child order wins.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunFromLauncherReachesMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard"); // the device's shared storage
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry is the aliasAppLock alias, yet the test builds SplashActivity from
        // this intent.
        assertEquals(context.getPackageName() + ".aliasAppLock", launch.getComponent().getClassName());
        SplashActivity splash = open(SplashActivity.class, launch);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), next.getComponent().getClassName());
        CalculatorActivity calculator = open(CalculatorActivity.class, next);
        View root = calculator.findViewById(android.R.id.content);
        // Each '=' closes one entry; a key that is not found makes key return null and the click
        // throw.
        for (char c : "1234=1234=".toCharArray()) {
            key(root, String.valueOf(c)).performClick();
        }

        next = shadowOf(calculator).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // open idles again, so the main screen has done its posted work before its texts and frame
        // are read.
        MainActivity main = open(MainActivity.class, next);
        View screen = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(screen, shown);
        System.out.println("== main screen ==\n" + shown);
        // max(1, …) keeps createBitmap from throwing when the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist when this
        // runs.
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Finished so the activity does not stay resumed after the test.
        main.finish();
    }
}
