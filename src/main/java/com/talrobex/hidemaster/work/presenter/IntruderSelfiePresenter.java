/*
 * Loads intruder selfie photos from SelfiePhotoManager for display, making sure each has a
 * drawable and a formatted time. reset does the file decoding on a background thread and posts the
 * finished list to the UI thread. There it replaces selfies and calls onRefresh on the attached
 * view, and the count and item getters then read that list.
 */
package com.talrobex.hidemaster.work.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.work.contract.AlbumContract;
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager;
import com.talrobex.hidemaster.work.model.SelfiePhoto;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntruderSelfiePresenter extends BasePresenter<AlbumContract.View2>
                                     implements AlbumContract.Presenter {

    private Context context;
    /**
     * Filled by reset on the UI thread after loading in the background, and read by the getters below.
     */
    private ArrayList<SelfiePhoto> selfies = new ArrayList<SelfiePhoto>();

    public IntruderSelfiePresenter(Context context) {
        this.context = context;
    }

    /**
     * Replaces selfies with the manager's photos. Each photo with no drawable is decoded from its
     * file, and every photo with a drawable gets a formatted time.
     */
    @Override
    public void reset() {
        ThreadUtils.runInBackground(new Runnable()  {
            @Override
            public void run() {
                // Counts every photo from the manager, skipped ones included, so only the
                // manager's first photo may use the cached lastBitmap.
                int index = 0;
                final ArrayList<SelfiePhoto> loaded = new ArrayList<SelfiePhoto>();
                for (SelfiePhoto photo : SelfiePhotoManager.getInstance().getPhotos()) {
                    index++;
                    // Photos that already carry a drawable skip the file check and go straight to
                    // time formatting.
                    if (photo.drawable == null) {
                        try {
                            File file = new File(photo.filePath);
                            if (file.exists()) {
                                // 第一张优先使用缓存的 Bitmap
                                if((index == 1) && (SelfiePhotoManager.getInstance().lastBitmap != null)) {
                                    photo.drawable = new BitmapDrawable(SelfiePhotoManager.getInstance().lastBitmap);
                                } else {
                                    // The finally block closes the stream even if decoding throws.
                                    FileInputStream in = new FileInputStream(photo.filePath);
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                                        photo.drawable = new BitmapDrawable(bitmap);
                                    } finally {
                                        in.close();
                                    }
                                }
                            } else {
                                // A missing file drops the photo from the list.
                                continue;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    if (photo.drawable != null) {
                        // photo.time must hold a decimal millisecond count, since Long.parseLong
                        // throws on anything else; the empty format selects the default pattern.
                        photo.timeText = formatTime(Long.parseLong(photo.time), "");
                        loaded.add(photo);
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        selfies.clear();
                        selfies.addAll(loaded);
                        if (getView3() != null) {
                            getView3().onRefresh();
                        }
                    }
                });
            }
        });
    }

    public int getCount() {
        return selfies.size();
    }

    public List<SelfiePhoto> getSelfies() {
        return selfies;
    }

    /**
     * Clears both the manager's photos and the shown list at once, without calling the view.
     */
    public void clearSelfies() {
        SelfiePhotoManager.getInstance().clearPhotos();
        selfies.clear();
    }

    public SelfiePhoto getSelfie(int position) {

        return selfies.get(position);
    }

    /**
     * A null or empty format falls back to month-day with 24-hour time and seconds. A new
     * SimpleDateFormat is made on each call because the class is not thread-safe and reset calls
     * this off the UI thread; the default locale and time zone apply.
     */
    public String formatTime(long timestamp, String format) {
        if (format == null || format.isEmpty()) {
            format = "MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestamp));
    }
}
