/*
 * Runs the full-screen preview end to end under Robolectric with native graphics, so PNG files
 * really decode and drawables really draw. The first test hides two small video files and a 16x8
 * PNG through AppGlobals.hideFiles and starts the preview from a MainActivity host. It builds the
 * preview from the intent the host started, then swipes pages, launches the player, turns the
 * photo and unhides a video through the confirm dialog and a hand-run OperationIntentService. The
 * second test checks that a recreated preview keeps its list and current page. Both tests swap the
 * preview's theme in the package manager before building it.
 */
package com.talrobex.hidemaster.ui.activity.operation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.rebuild.hidefile.HiddenFileActivityTest;
import com.talrobex.hidemaster.ui.activity.MainActivity;
import com.talrobex.hidemaster.ui.activity.operation.service.OperationIntentService;
import com.talrobex.hidemaster.ui.activity.video.VideoPlayActivity;
import com.talrobex.hidemaster.view.GsyVideoPlayerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Full-screen preview of two hidden videos and a 16x8 photo: swipe, play the second video (VideoPlayActivity), turn
 * the photo (Rotate does nothing on a video page), unhide the video from the preview; finishing writes the turn, and
 * the photo's album shows it turned.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {
    @Test
    public void swipePlayAndUnhide() throws Exception {
        // Adds an external storage dir and sets the MANAGE_EXTERNAL_STORAGE app op to allowed for
        // this uid and package, so the app sees all-files access.
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        List<HideFile> files = new ArrayList<>();
        // The videos hold only a short text string; the test checks where each file ends up and
        // which page plays it, never its content.
        for (String name : new String[] {"a.mp4", "b.mp4"}) {
            File f = new File(dcim, name);
            try (FileWriter w = new FileWriter(f)) { w.write("frames"); }
            // Each HideFile pairs the DCIM path with a target from FileStorage.resolvePath for the
            // Default folder of its type; the move itself is checked only after hideFiles.
            files.add(HideFile.create(app, f.getPath(), FileStorage.resolvePath(false, "Default", HideFile.FileType.VIDEO), HideFile.FileType.VIDEO));
        }
        File photo = new File(dcim, "c.png");
        int[] pixels = new int[16 * 8];
        // Column is i % 16, so columns 0-7 are red and 8-15 blue. A clockwise quarter turn makes
        // the image 8x16 and puts the blue columns in the bottom half, so the point at x = 8/4 =
        // 2, y = 16*3/4 = 12 sampled at the end reads blue. Unturned, that point is (4, 6), which
        // is red, and a counter-clockwise turn also leaves red there.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 16 < 8 ? Color.RED : Color.BLUE;
        // PNG ignores the quality argument; the lossless format keeps the exact red and blue the
        // checks rely on.
        try (FileOutputStream out = new FileOutputStream(photo)) { Bitmap.createBitmap(pixels, 16, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out); }
        files.add(HideFile.create(app, photo.getPath(), FileStorage.resolvePath(false, "Default", HideFile.FileType.PHOTO), HideFile.FileType.PHOTO));
        // The later steps rely on this list order: page 1 is a.mp4, page 2 b.mp4, page 3 the
        // photo, and hidden.get(2).getPath() points at the hidden photo file.
        ArrayList<HideFile> hidden = new ArrayList<>(AppGlobals.hideFiles(files, true));
        assertFalse(new File(dcim, "b.mp4").exists());

        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, PreviewActivity.class), 0);
        info.theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar; // its toolbar is the action bar (manifest)
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        GalviLinHideActivityTest.open("Default", "photo"); // the album's cell of the photo is loaded before the turn
        // startPreview starts the preview for a result from this host; Robolectric records the
        // intent without launching it, so the next line builds the activity from it.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Type "video", all three files, start index 0 and FROM_ALL_FILES as the source; the title
        // is position + 1 over the list size.
        PreviewActivity.Companion.startPreview(host, "video", hidden, 0, PreviewActivity.FROM_ALL_FILES);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        PreviewActivity preview = controller.get();
        TextView title = preview.findViewById(R.id.tv_title);
        assertEquals("1 / 3", title.getText().toString());
        ViewPager pager = preview.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // The page change posts work to the main looper; idling runs it so the title reads 2 / 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 / 3", title.getText().toString());

        // requireView throws on a fragment with no view, so getItem(1) has to return the page
        // fragment that is on screen.
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        page.requireView().findViewById(R.id.imageViewVideoPlay).performClick();
        // The play button starts VideoPlayActivity with a plain start, not for a result.
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        GsyVideoPlayerView view = player.findViewById(R.id.video_player);
        assertNotEquals(GsyVideoPlayerView.CURRENT_STATE_NORMAL, view.getCurrentState()); // started on the second video
        // The volume broadcast is delivered on the next main looper idle.
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(GsyVideoPlayerView.CURRENT_STATE_NORMAL, view.getCurrentState()); // a volume key doesn't stop it

        preview.findViewById(R.id.layoutRotate).performClick(); // a video page: nothing to turn
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // On the photo page Rotate turns the shown image.
        preview.findViewById(R.id.layoutRotate).performClick();
        ImageView shown = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.imageViewImage);
        // Polls up to about 3 s (300 rounds of 10 ms) until the ImageView holds a drawable 16
        // high, idling the main looper each round so posted results land.
        for (int i = 0; i < 300 && (shown.getDrawable() == null || shown.getDrawable().getIntrinsicHeight() != 16); i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertEquals(8, shown.getDrawable().getIntrinsicWidth()); // the page shows the photo turned
        // Back on the b.mp4 page, so the unhide below applies to that video.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        Thread.sleep(1000); // past the click debouncer
        // imageRight opens the unhide confirm dialog; confirming starts OperationIntentService,
        // which the test creates and runs by hand with start id 1.
        preview.findViewById(R.id.imageRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm).performClick();
        Robolectric.buildService(OperationIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits up to about 3 s for the preview to finish.
        for (int i = 0; i < 300 && !preview.isFinishing(); i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertTrue(new File(dcim, "b.mp4").exists());
        // UnHideFileDialog's AlbumDataHolder.clearData() empties the preview's list too, so the preview closes
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // Decoding with inJustDecodeBounds reads only the size of the hidden photo file; 8x16
        // means the 16x8 original was written back with width and height swapped.
        BitmapFactory.Options turned = new BitmapFactory.Options();
        turned.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(hidden.get(2).getPath(), turned);
        assertEquals("8x16", turned.outWidth + "x" + turned.outHeight); // the file was turned as the preview finished
        // Ends the preview's lifecycle before the album is opened again.
        controller.destroy();
        // Reopens the album and takes the first cell's image drawable; a fade-in may wrap it in a
        // TransitionDrawable, whose layer 1 is the loaded image.
        Drawable seen = ((RecyclerView) GalviLinHideActivityTest.open("Default", "photo").findViewById(R.id.recyclerViewOperation)).getChildAt(0).<ImageView>findViewById(R.id.imageView).getDrawable();
        if (seen instanceof TransitionDrawable) seen = ((TransitionDrawable) seen).getDrawable(1);
        // Drawing the drawable into a bitmap of its own intrinsic size gives pixels to sample
        // whatever the drawable type.
        Bitmap cell = Bitmap.createBitmap(seen.getIntrinsicWidth(), seen.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        seen.setBounds(0, 0, cell.getWidth(), cell.getHeight());
        seen.draw(new Canvas(cell));
        assertEquals(Color.BLUE, cell.getPixel(cell.getWidth() / 4, cell.getHeight() * 3 / 4)); // the reopened album shows it turned
        com.talrobex.hidemaster.work.helper.event.EventCenter.getInstance().unregisterAll(); // as the main screen's onDestroy
    }

    @Test
    public void turningTheScreenKeepsTheFiles() throws Exception {
        // Storage access and hiding both go through HiddenFileActivityTest's helpers; two photos
        // are hidden into Default.
        HiddenFileActivityTest.grantStorage();
        ArrayList<HideFile> hidden = new ArrayList<>();
        hidden.add(HiddenFileActivityTest.hide("p.jpg", "Default"));
        hidden.add(HiddenFileActivityTest.hide("q.jpg", "Default"));
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, PreviewActivity.class), 0);
        info.theme = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        // A plain Activity is enough as the host here.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at index 1, the second of two photos.
        PreviewActivity.Companion.startPreview(host, "photo", hidden, 1, PreviewActivity.FROM_ALL_FILES);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        // recreate destroys and rebuilds the activity as a screen turn does; 2 / 2 shows that both
        // the list and the position survive.
        controller.recreate();
        assertEquals("2 / 2", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
    }
}
