/*
 * Component operators that let Size and SizeF be destructured as val (width, height) = size, each
 * marked as needing API 21.
 */
package app.ext.util

import android.os.Build
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline operator fun Size.component1() = width


@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline operator fun Size.component2() = height


@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline operator fun SizeF.component1() = width


@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline operator fun SizeF.component2() = height
