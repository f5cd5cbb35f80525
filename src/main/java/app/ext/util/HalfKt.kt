/*
 * Extension properties that turn shorts, floats, strings and doubles into android.util.Half, each
 * marked as needing API 26.
 */
package app.ext.util

import android.os.Build
import android.util.Half
import androidx.annotation.RequiresApi

@get:RequiresApi(Build.VERSION_CODES.O)
inline val Short.toHalf: Half get() = Half.valueOf(this)


@get:RequiresApi(Build.VERSION_CODES.O)
inline val Float.toHalf: Half get() = Half.valueOf(this)


@get:RequiresApi(Build.VERSION_CODES.O)
inline val String.toHalf: Half get() = Half.valueOf(this)


/**
 * A Double is narrowed to Float first and then rounded to half precision.
 */
@get:RequiresApi(Build.VERSION_CODES.O)
inline val Double.toHalf: Half get() = Half.valueOf(this.toFloat())
