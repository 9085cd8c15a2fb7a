// Stand-in for com.effective.android.panel.PanelSwitchHelper (PanelSwitchHelper-androidx, not served by
// Maven Central). It keeps the input state of an activity: when an EditText of the activity gains
// focus the state becomes "keyboard" (the soft keyboard is asked for and listeners hear onKeyboard);
// resetState() hides the keyboard, moves focus off the EditText and returns to "none" (onNone). Back
// is consumed while the state is not "none". The app's layouts hold no PanelSwitchLayout or panel
// views, so there are no panels, and the content is not moved: the keyboard height is not known here.
// The ContentScrollMeasurers are kept for that reason only.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener

class PanelSwitchHelper private constructor(builder: Builder, showKeyboard: Boolean) {

    private val window: Window = builder.window
    private val root: ViewGroup = builder.root
    private val panelChangeListeners = ArrayList(builder.panelChangeListeners)
    private val contentScrollMeasurers = ArrayList(builder.contentScrollMeasurers)
    private val logTrack = builder.logTrack
    private var state = STATE_NONE
    private var resetting = false

    init {
        root.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            if (!resetting && newFocus is EditText) {
                toKeyboardState()
            }
        }
        if (showKeyboard) {
            toKeyboardState()
        }
    }

    /** Opens the keyboard for the focused EditText of the activity (if any). */
    @JvmOverloads
    fun toKeyboardState(async: Boolean = false) {
        val focused = window.currentFocus
        if (focused is EditText) {
            val show = Runnable {
                val imm = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(focused, 0)
            }
            if (async) focused.post(show) else show.run()
        }
        if (state != STATE_KEYBOARD) {
            state = STATE_KEYBOARD
            log("keyboard")
            panelChangeListeners.forEach { it.onKeyboard() }
        }
    }

    /** Closes the keyboard (and any panel) and takes the focus off the EditText. */
    fun resetState() {
        val focused = window.currentFocus
        if (focused != null) {
            val imm = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focused.windowToken, 0)
        }
        if (focused is EditText) {
            resetting = true
            root.isFocusableInTouchMode = true
            root.requestFocus()
            resetting = false
        }
        if (state != STATE_NONE) {
            state = STATE_NONE
            log("none")
            panelChangeListeners.forEach { it.onNone() }
        }
    }

    /** Returns true when back was used to close the keyboard or a panel. */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (state != STATE_NONE) {
            resetState()
            return true
        }
        return false
    }

    private fun log(message: String) {
        if (logTrack) {
            Log.d(TAG, "state -> $message (scroll measurers: ${contentScrollMeasurers.size})")
        }
    }

    class Builder(internal val window: Window, internal val root: ViewGroup) {

        internal val panelChangeListeners = ArrayList<OnPanelChangeListener>()
        internal val contentScrollMeasurers = ArrayList<ContentScrollMeasurer>()
        internal var logTrack = false

        constructor(activity: Activity) : this(
            activity.window,
            activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        )

        fun addPanelChangeListener(listener: OnPanelChangeListener): Builder {
            panelChangeListeners.add(listener)
            return this
        }

        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer): Builder {
            contentScrollMeasurers.add(measurer)
            return this
        }

        fun logTrack(logTrack: Boolean): Builder {
            this.logTrack = logTrack
            return this
        }

        @JvmOverloads
        fun build(showKeyboard: Boolean = false): PanelSwitchHelper = PanelSwitchHelper(this, showKeyboard)
    }

    private companion object {
        const val TAG = "PanelSwitchHelper"
        const val STATE_NONE = 0
        const val STATE_KEYBOARD = 1
    }
}
