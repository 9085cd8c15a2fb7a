/*
 * Helpers for views: a scroll check for EditText, a click listener that drops taps coming too soon
 * after the previous one, tappable text segments that report their index, and keyword coloring.
 * The tap throttle keeps its delay and last tap time in view tags. clickWithTrigger must therefore
 * store the delay before isTriggerAllowed reads it on a tap.
 */
package com.galvavo.supai.extend

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.utils.ResourceUtils
import listener.OnSegmentClickListener

/**
 * 判断 EditText 的内容是否可以滚动
 */
fun EditText.canScroll(editText: EditText): Boolean {
    // 得到 EditText 的滚动高度
    val offset = editText.scrollY
    // 得到 EditText 的实际长度
    val actualHeight = editText.layout.height
    // 得到 EditText 的显示长度
    val renderHeight = editText.height - editText.compoundPaddingTop -
            editText.compoundPaddingBottom

    // Equal content and visible heights mean nothing is hidden; otherwise, e.g. layout 500,
    // visible 300, scrollY 0, the check below gives !(true && 199 <= 0), so true.
    if (actualHeight - renderHeight == 0) {
        return false
    }

    // 判断是否可以滑动
    return !(offset <= 0 && actualHeight - renderHeight - 1 <= offset)
}

/** 是否需要触发事件，如果否，需要抛弃 */
private fun <T: View> T.isTriggerAllowed(): Boolean {
    val currentTriggerTime = System.currentTimeMillis()
    val lastTriggerTime = triggerLastTime
    val result = (currentTriggerTime - lastTriggerTime) >= triggerDelay
    // The time is stored even for rejected taps, so with delay 800, taps at t, t+500 and t+1000
    // let only the first through, since each gap is under 800.
    triggerLastTime = currentTriggerTime
    return result
}
/** 防止重复点击，time 毫秒内只响应一次点击 */
fun <T: View> T.clickWithTrigger(time: Long = 800, block: (T) -> Unit) {
    triggerDelay = time
    setOnClickListener {
        if (isTriggerAllowed()) block(this)
    }
}
private var <T: View> T.triggerDelay: Long
    get() {
        val long = this.getTag(R.id.triggerDelayKey)
        // Unset gives -1, which lets any tap through.
        return if (long == null) -1 else long as Long
    }
    set(value) {
        this.setTag(R.id.triggerDelayKey, value)
    }
private var <T: View> T.triggerLastTime: Long
    get() {
        val long = this.getTag(R.id.triggerLastTimeKey)
        // Unset gives 0, so a first tap passes.
        return if (long == null) 0 else long as Long
    }
    set(value) {
        this.setTag(R.id.triggerLastTimeKey, value)
    }

/**
 *  将文字按分割符切分，每一段设置为可点击，点击时回调该段的序号
 *  @param split 分割符
 */
fun TextView.setClickableSegments(text: String, split: String, listener: OnSegmentClickListener?) {
    if (TextUtils.isEmpty(text)) {
        this.text = ""
        return
    }

    // The text is shown trimmed, so the segments and their offsets are taken from the trimmed text.
    val shown = text.trim()

    val list = shown.split(split)

    val spannableString = SpannableString(shown)

    var startIndex = 0

    for (i in list.indices) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each span captures its own loop index i.
                listener?.onSegmentClick(i)
            }

            override
            fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The white background, no underline and the view's own text color make segments
                // look like plain text.
                ds.bgColor = ResourceUtils.getColor(R.color.color_ffffff)
                ds.isUnderlineText = false
                ds.color = this@setClickableSegments.currentTextColor
            }
        }

        spannableString.setSpan(clickableSpan, startIndex, startIndex + list[i].length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Skips the separator, e.g. "a,bc" split by "," spans [0,1) and then [2,4).
        startIndex += list[i].length + split.length
    }

    this.text = spannableString

    // Without LinkMovementMethod the ClickableSpans never receive taps.
    this.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * 关键字高亮
 */
fun TextView.highlightKeyword(content: String, keyword: String, color: Int) {
    //hightlightKeywords记录所有与keyword相同的子字符串的起始位置
    //每次找到匹配keyword的子字符串，都更新下一次搜索的index以及放到list中
    val hightlightKeywords = mutableListOf<Int>()

    var subContent = content

    var searchStart = 0

    var index: Int

    // An empty keyword would match at 0 on every pass, so it is skipped.
    if (keyword.isNotEmpty()) {
        do {
            index = subContent.indexOf(keyword)

            if (index != -1) {
                index += searchStart

                hightlightKeywords.add(index)

                // Searching resumes after the match, so matches never overlap: "aaa" with "aa"
                // marks only 0.
                searchStart = index + keyword.length

                subContent = content.substring(searchStart)
            }
        } while (index != -1)
    }

    val string = SpannableStringBuilder(content)

    for (startIndex in hightlightKeywords) {
        string.setSpan(ForegroundColorSpan(color), startIndex, startIndex + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    text = string
}
