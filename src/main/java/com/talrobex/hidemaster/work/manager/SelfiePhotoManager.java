/*
 * Keeps a newest-first list of at most ten selfie records, each a file path and a capture time.
 * The list is persisted as a JSON array of filepath/time objects in LocalSettings. The constructor
 * rebuilds it from that JSON, dropping entries whose file is gone. nextPhotoPath adds a record and
 * may delete the oldest file, clearPhotos deletes every file, and savePhotos writes the list out
 * on the serial worker thread.
 */
package com.talrobex.hidemaster.work.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.helper.ImageCacheDir;
import com.talrobex.hidemaster.work.model.SelfiePhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfiePhotoManager {

  private static final int MAX_PHOTOS = 10;

  private static volatile SelfiePhotoManager instance;

  private static final String KEY_FILE_PATH = "filepath";
  private static final String KEY_TIME = "time";

  ArrayList<SelfiePhoto> photos = new ArrayList<>();

  public Bitmap lastBitmap = null;

  /**
   * Example: with ten records, a new one removes index 9 and deletes its file, then inserts at
   * index 0, so the size stays ten. The name is the current milliseconds plus ".jpg".
   * Locale.ENGLISH keeps the time string in ASCII digits. The new record exists only in memory
   * until savePhotos runs.
   */
  private synchronized String createPhotoPath() {
    final long now = System.currentTimeMillis();
    String fileName = now + ".jpg";
    SelfiePhoto photo = new SelfiePhoto();
    photo.filePath = ImageCacheDir.getImageDir() + File.separator + fileName;
    photo.time = String.format(Locale.ENGLISH, "%d", now);
    int size = photos.size();
    if (size >= MAX_PHOTOS) {
      String lastPath = photos.get(size - 1).filePath;
      photos.remove(size - 1);
      try {
        File last = new File(lastPath);
        if (last.exists()) {
          last.delete();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    photos.add(0, photo);

    return ImageCacheDir.getCachedFile(fileName);
  }

  SelfiePhotoManager() {
    loadPhotos();
  }

  public static SelfiePhotoManager getInstance() {
    if (instance == null) {
      synchronized (SelfiePhotoManager.class) {
        if (instance == null) {
          instance = new SelfiePhotoManager();
        }
      }
    }

    return instance;
  }

  private void loadPhotos() {
    String jsonStr = LocalSettings.getSelfieSaveData();
    if (TextUtils.isEmpty(jsonStr)) {
      return;
    }
    try {
      JSONArray jsonArray = new JSONArray(jsonStr);
      if (jsonArray.length() > 0) {
        for (int i = 0; i < jsonArray.length(); ++i) {
          try {
            // A non-object element throws ClassCastException, which is caught per element, so a
            // bad entry skips only itself.
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            String filePath = jsonObject.optString(KEY_FILE_PATH);
            String time = jsonObject.optString(KEY_TIME);
          File photoFile = new File(filePath);
          if (photoFile.exists()) {
            SelfiePhoto photo = new SelfiePhoto();
            photo.filePath = filePath;
            photo.time = time;
            photos.add(photo);
          }
        } catch (Throwable e) {
            e.printStackTrace();
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void clearPhotos() {

    // 先复制列表再清空，文件在后台线程删除
    final ArrayList<SelfiePhoto> snapshot = new ArrayList<>(photos);
    photos.clear();
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        for (SelfiePhoto photo : snapshot) {
          if (TextUtils.isEmpty(photo.filePath)) {
            continue;
          }
          try {
            File photoFile = new File(photo.filePath);
            if (photoFile.exists()) {
              photoFile.delete();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        snapshot.clear();
        savePhotos();
      }
    });
  }

  public String nextPhotoPath() {
    return createPhotoPath();
  }

  /**
   * Returns the live list rather than a copy, so callers see later additions, evictions and
   * clears.
   */
  public List<SelfiePhoto> getPhotos() {
    return photos;
  }
  /**
   * synchronized covers copying the list and handing off the task. The copy is written later on
   * the serial worker thread, in call order.
   */
  public synchronized void savePhotos() {
    final ArrayList<SelfiePhoto> snapshot = new ArrayList<>(photos);
    // 在后台线程保存
    ThreadUtils.runOnSerialThread(new Runnable() {
      @Override
      public void run() {
        try {
          JSONArray jsonArray = new JSONArray();
          for (SelfiePhoto photo : snapshot) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_FILE_PATH, photo.filePath);
            jsonObject.put(KEY_TIME, photo.time);
            jsonArray.put(jsonObject);
          }
          LocalSettings.setSelfieSaveData(jsonArray.toString());
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    });
  }
}
