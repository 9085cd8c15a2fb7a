/*
 * Ten aliases that share one signature. Each is a direct call to clickWithTrigger, so all of them
 * get exactly its behaviour, and the lambda receives the view as the caller's own type T.
 */
package com.galvavo.supai.extend

import android.view.View

// Other names the screens use for clickWithTrigger: one click per `time` milliseconds.
fun <T : View> T.click(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
/**
 * Each alias declares its own 800 ms default, so changing one default leaves the other aliases
 * unchanged.
 */
fun <T : View> T.onSingleClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.singleClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.setSingleClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.onDebounceClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.clickWithDebounce(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.onThrottledClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.onThrottleClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.onDebouncedClick(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
fun <T : View> T.setOnClickListenerWithDelay(time: Long = 800, click: (T) -> Unit) = clickWithTrigger(time, click)
