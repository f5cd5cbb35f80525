/*
 * Builds the user-facing messages for hide, unhide, recover, delete, cancel, space and exception
 * results from string resources, colouring one keyword where needed. Builders that colour a
 * parameter such as cameraName go through applySpan, directly or via applyPrimarySpan. Builders
 * that colour a fixed resource keyword find it themselves and apply color_7fb7fe through
 * createAccentColorSpan or an inline span. Every index check goes through isSpanOutOfRange, so a
 * missing keyword yields plain text rather than an exception.
 */
package com.talrobex.hidemaster.util

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.talrobex.hidemaster.R

/*
 * 隐藏流程中的提示文案，其中大部分需要对「关键词」做高亮色。
 *
 * 需要高亮的方法共享同一个流程：
 * 1. 把业务参数格式化进模板，得到最终文案；
 * 2. 用 `indexOf` 找出高亮关键词的起始位置；
 * 3. 关键词缺失或越界时直接返回无高亮的 [SpannableString]，避免抛异常。
 */

/** 隐藏完成：高亮 [cameraName]（colorPrimary） */
fun buildHideSucceedSpan(data: Intent, context: Context, cameraName: String): SpannableString? {
    val hideSucceedStr = context.getString(R.string.hide_file_succeed)
    // selectHideCount defaults to 0 when the intent lacks it; the count is passed to the template
    // as text.
    val format = String.format(hideSucceedStr, data.getIntExtra("selectHideCount", 0).toString(), cameraName)
    // Only the first occurrence of cameraName in the formatted text is coloured.
    return SpannableString(format).applyPrimarySpan(context, format, cameraName)
}

/** 恢复完成：无关键词高亮 */
fun buildRecoverSucceedSpan(context: Context, recoverCount: Int): SpannableString? {
    val hideSucceedStr = context.getString(R.string.recover_file_succeed)
    val format = String.format(hideSucceedStr, recoverCount.toString())
    return SpannableString(format)
}

/** 删除完成文案：直接返回格式化字符串，不参与 Span 拼装 */
fun buildDeleteSucceedText(context: Context, count: Int): String? {
    val deleteFileSucceed = context.getString(R.string.delete_file_succeed)
    // String.format does not return null, so callers receive text despite the nullable return
    // type.
    return String.format(deleteFileSucceed, count.toString())
}

/** 取消隐藏完成：高亮色固定为 color_7fb7fe（非 colorPrimary） */
fun buildUnHideSucceedSpan(context: Context, count: Int, cameraName: String): SpannableString? {
    val hideSucceedStr = context.getString(R.string.un_hide_file_succeed)
    val format = String.format(hideSucceedStr, count.toString(), cameraName)
    // Uses the same first-match rule as applyPrimarySpan, but with the accent colour.
    return SpannableString(format)
        .applySpan(format, cameraName, ContextCompat.getColor(context, R.color.color_7fb7fe))
}

/**
 * 隐藏成功 / 弹框共用的高亮文案，仅模板资源 id 不同，高亮色均为 colorPrimary。
 */
fun buildHideSucceedOrDialogSpan(
    context: Context,
    cameraName: String,
    hideCount: Int,
    isHideSucceed: Boolean,
): SpannableString? {
    // Only the template differs; both templates receive the count and then cameraName, in that
    // order.
    val hideStr = if (isHideSucceed) {
        context.getString(R.string.hide_file_succeed)
    } else {
        context.getString(R.string.dialog_hide_file_succeed)
    }
    val format = String.format(hideStr, hideCount.toString(), cameraName)
    return SpannableString(format).applyPrimarySpan(context, format, cameraName)
}

/** 隐藏成功：按传入数量格式化，高亮 [cameraName]（colorPrimary） */
fun buildTempFileHideSpan(context: Context, cameraName: String, hideCount: Int): SpannableString? {
    val hideSucceedStr = context.getString(R.string.hide_file_succeed)
    val format = String.format(hideSucceedStr, hideCount.toString(), cameraName)
    return SpannableString(format).applyPrimarySpan(context, format, cameraName)
}

/**
 * 空间不足：高亮「存储空间不足」关键词（color_7fb7fe）。
 */
fun buildInsufficientSpaceSpan(context: Context, spaceSize: String): SpannableString? {
    val hideFileFailSpace = context.getString(R.string.hide_file_fail_space)
    var hideFailSpace = String.format(hideFileFailSpace, spaceSize)
    // The keyword must appear verbatim in the formatted text; otherwise indexOf returns -1 and no
    // span is set.
    val maybeColorStrKey = context.resources.getString(R.string.insufficient_storage_space)
    val startIndex = hideFailSpace.indexOf(maybeColorStrKey)
    val spannableString = SpannableString(hideFailSpace)
    // This is computed even when startIndex is -1: for a 6-character keyword it becomes 5, which
    // is why the range check tests -1 first.
    val endIndex = startIndex + maybeColorStrKey.length
    // takeIf yields null for an invalid range, so no span is created and the let below is skipped.
    val highlightSpan = spannableString.takeIf { !startIndex.isSpanOutOfRange(hideFailSpace, endIndex) }?.createAccentColorSpan(context)
    // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, while text
    // inserted at its end does not.
    highlightSpan?.let { spannableString.setSpan(it, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
    return spannableString
}

/** 空间不足（缓存）提示：高亮 SD 卡引导关键词（color_7fb7fe） */
fun buildHideFailSpaceCacheSpan(context: Context, spaceSize: String): SpannableString? {
    val hideFailSpace = String.format(context.getString(R.string.hide_file_fail_space_cache), spaceSize)
    // The keyword resource is read here and again below for its length; both reads must give the
    // same string for the range to match.
    val startImportGuideStr = hideFailSpace.indexOf(context.resources.getString(R.string.sd_guide_des_key))
    val spannableString = SpannableString(hideFailSpace)
    val endIndex = startImportGuideStr + context.resources.getString(R.string.sd_guide_des_key).length
    val highlightSpan = spannableString.takeIf { !startImportGuideStr.isSpanOutOfRange(hideFailSpace, endIndex) }?.createAccentColorSpan(context)
    highlightSpan?.let { spannableString.setSpan(it, startImportGuideStr, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
    return spannableString
}

/** 隐藏取消：高亮取消关键词（color_7fb7fe） */
fun buildHideCancelSpan(context: Context, index: Int, count: Int): SpannableString? {
    val resultStr = context.resources.getString(R.string.hide_file_cancel)
    // index and count fill the two placeholders in that order, as text.
    val cancelledHidingNum = String.format(resultStr, index.toString(), count.toString())
    val secondParam = context.resources.getString(R.string.hide_file_cancel_key)
    val startIndex = cancelledHidingNum.indexOf(secondParam)
    val spannableString = SpannableString(cancelledHidingNum)
    val endIndex = startIndex + secondParam.length
    val highlightSpan = spannableString.takeIf { !startIndex.isSpanOutOfRange(cancelledHidingNum, endIndex) }?.createAccentColorSpan(context)
    highlightSpan?.let { spannableString.setSpan(it, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
    return spannableString
}

/** 异常提示：高亮异常关键词，使用固定颜色（color_7fb7fe） */
fun buildExceptionSpan(
    context: Context,
    resultSuc: Int,
    cacheNum: Int,
): SpannableString? {
    val exceptionStr = context.getString(R.string.an_exception_occurs)
    var result = String.format(exceptionStr, resultSuc.toString(), cacheNum.toString())
    val secondParam = context.resources.getString(R.string.an_exception_occurs_key)
    val startIndex = result.indexOf(secondParam)
    val spannableString = SpannableString(result)
    val endIndex = startIndex + secondParam.length
    // Applies the same range rule as the other builders, written as an early return instead of
    // takeIf.
    if (startIndex.isSpanOutOfRange(result, endIndex)) {
        return spannableString
    }
    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_7fb7fe)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableString
}

/**
 * 核心高亮写入：把 [keyword] 在 [target] 中首次出现的位置用 [color] 加前景色 Span；
 * 找不到或越界时不写入。
 */
private fun SpannableString.applySpan(
    target: String,
    keyword: String,
    @ColorInt color: Int,
): SpannableString {
    // Case-sensitive search starting at index 0.
    val index = target.indexOf(keyword, 0, false)
    // Example: "Camera" found at index 12 gives end 18, an exclusive bound covering exactly its
    // six characters.
    val end = index + keyword.length
    if (index.isSpanOutOfRange(target, end)) return this
    setSpan(ForegroundColorSpan(color), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/** colorPrimary 高亮的便利封装 */
private fun SpannableString.applyPrimarySpan(
    context: Context,
    target: String,
    keyword: String,
): SpannableString = applySpan(target, keyword, ContextCompat.getColor(context, R.color.colorPrimary))

/** indexOf 找不到（-1）或 span 越界时返回 true，避免 SpannableString.setSpan 抛异常 */
private fun Int.isSpanOutOfRange(target: String, span: Int): Boolean {
    // Example: a target of length 20, index 16 and a 6-character keyword give span 22 > 20, so
    // this returns true and no span is set.
    return this == -1 || this > target.length || span > target.length
}

/** 高亮文本片段固定使用 color_7fb7fe 的 [ForegroundColorSpan] */
private fun SpannableString.createAccentColorSpan(context: Context): ForegroundColorSpan {
    // The receiver is not used; each call creates a new span with the colour resolved from
    // context.
    return ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_7fb7fe))
}
