/*
 * Runs a Camera preview on the holder's surface and stores captured photos through
 * SelfiePhotoManager. surfaceCreated opens a camera and starts the preview, and surfaceDestroyed
 * releases it. takePicture works only between those two calls, and the camera field and the taking
 * flag are the state they share.
 */
package com.talrobex.hidemaster.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.manager.SelfiePhotoManager;

import java.io.FileOutputStream;

/**
 * Front-camera preview on the lock screen's 1x1 surface; takePicture stores an intruder photo.
 */
public class CameraPreview implements SurfaceHolder.Callback {
    private Camera camera;
    /**
     * True from a takePicture call until its picture callback runs or the call fails, so
     * overlapping captures are refused.
     */
    private boolean taking;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // The first front-facing camera wins, and the loop stops there.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera = Camera.open(i);
                    break;
                }
            }
            // Devices without a front camera fall back to camera 0; with no cameras at all, camera
            // stays null and takePicture does nothing.
            if (camera == null && Camera.getNumberOfCameras() > 0) {
                camera = Camera.open(0);
            }
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or starting the preview frees the camera so that it is not
            // left held.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    public void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // Cleared before saving, so a later capture can start even if saving fails.
                    taking = false;
                    save(data);
                    try {
                        // The preview stops after a capture, so it is restarted for the next
                        // picture; a failure here is ignored.
                        cam.startPreview();
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception e) {
            taking = false;
            e.printStackTrace();
        }
    }

    private void save(byte[] data) {
        if (data == null) {
            return;
        }
        SelfiePhotoManager manager = SelfiePhotoManager.getInstance();
        // The bytes are the JPEG from the callback's third argument, written out unchanged.
        try (FileOutputStream out = new FileOutputStream(manager.nextPhotoPath())) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write stops here, so no bitmap, photo list or tips flag is set for a photo
            // that was never stored.
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        manager.lastBitmap = bitmap;
        manager.savePhotos();
        LocalSettings.setShowSelfieTipsDialog(true);
    }

    private void release() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            // stopPreview can throw on a camera that never started a preview; release still runs.
            camera.release();
            // Null marks the camera as gone, so takePicture returns early until the next
            // surfaceCreated.
            camera = null;
        }
    }
}
