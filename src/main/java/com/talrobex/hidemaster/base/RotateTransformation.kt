/*
 * Glide bitmap transformation that rotates each bitmap by a fixed angle in degrees.
 */
package com.talrobex.hidemaster.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class RotateTransformation(context: Context?, private var rotationDegrees: Float) : BitmapTransformation(context) {

    /**
     * The key includes the angle, so results rotated by different angles are cached separately.
     */
    override fun getId(): String {
        return "rotate" + rotationDegrees
    }
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotationDegrees)
        // Rotation swaps the output dimensions at 90 degrees, so a 200x100 source becomes 100x200,
        // and filtering smooths the resampled pixels.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }
}
