/*
 * Builds the pieces of dialogs made in code: a vertical white rounded card into which those
 * dialogs stack centered text lines and hairline dividers. All sizes are given in dp or sp and
 * converted through the display metrics.
 */
package com.galvavo.supai.view.dialog.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 代码搭建的对话框视图用到的小工具：白色圆角卡片、文字行。
 */
internal object DialogViews {

    /**
     * toInt truncates; for example, 15dp at density 2.75 is 41.25 and becomes 41.
     */
    fun dp(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    fun card(context: Context, corner: Float = 10f): LinearLayout {
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // The corner radius is converted as well; for example, the default 10dp becomes 30px
            // at density 3.
            cornerRadius = dp(context, corner).toFloat()
        }
        return card
    }

    fun text(context: Context, content: CharSequence, sizeSp: Float, color: Int, bold: Boolean = false): TextView {
        val tv = TextView(context)
        tv.text = content
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        tv.setTextColor(color)
        tv.gravity = Gravity.CENTER
        // Fake bold draws the regular typeface thicker instead of switching to a bold font.
        if (bold) tv.paint.isFakeBoldText = true
        return tv
    }

    fun row(context: Context, content: CharSequence, color: Int): TextView {
        val tv = text(context, content, 16f, color)
        val padding = dp(context, 15f)
        tv.setPadding(padding, padding, padding, padding)
        return tv
    }

    fun divider(context: Context): android.view.View {
        val line = android.view.View(context)
        line.setBackgroundColor(Color.parseColor("#EEEEEE"))
        // The height is 1 pixel rather than 1dp, so the line stays a hairline at every density;
        // LinearLayout params match the card it is added to.
        line.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        return line
    }
}
