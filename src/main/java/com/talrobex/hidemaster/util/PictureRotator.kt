/*
 * Rotates an image file in place. rotatePicture decodes the file, rotates the bitmap through a
 * Matrix and writes the result back over the same path.
 */
package com.talrobex.hidemaster.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object PictureRotator {
    /**
     * Returns false if the file cannot be decoded or the write fails. The original is always
     * overwritten as JPEG, whatever its former format.
     */
    fun rotatePicture(picturePath: String?, degrees: Int): Boolean {
        // 加载图片
        val picture = BitmapFactory.decodeFile(picturePath) ?: return false

        // 旋转图片
        val rotatedBitmap = rotateBitmap(picture, degrees)

        // 保存旋转后的图片到原始文件路径
        return saveBitmapToFile(rotatedBitmap, picturePath)
    }

    private fun saveBitmapToFile(bitmap: Bitmap?, outputFilePath: String?): Boolean {
        var success = false
        val file = outputFilePath?.let { File(it) }
        if (bitmap != null && file != null) {
            var outputStream: OutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                // Quality 100 is the highest JPEG setting. success takes compress's result, and
                // any exception leaves it false.
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return success
    }

    /**
     * Example: a 90-degree turn of a 400x300 bitmap yields a 300x400 one, because createBitmap
     * sizes its output to the rotated bounds. Filtering is enabled for smoother pixels.
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // 创建一个矩阵
        val matrix = Matrix()
        // 设置旋转角度
        matrix.postRotate(degrees.toFloat())
        // 使用矩阵旋转位图
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
