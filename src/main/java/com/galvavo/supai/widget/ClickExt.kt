package com.galvavo.supai.widget

import android.view.View
import com.galvavo.supai.extend.clickWithTrigger

// The name NewMineFragment uses for clickWithTrigger.
fun <T : View> T.click(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
