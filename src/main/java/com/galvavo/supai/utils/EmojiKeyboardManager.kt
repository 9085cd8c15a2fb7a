/*
 * Makes an emoji panel take the soft keyboard's place at the keyboard's own height. Taps on the
 * content view and clicks on the switch view are the two inputs: a tap on the content closes
 * whichever of the two is open, and the switch swaps between panel and keyboard. The keyboard
 * height is worked out as screen height minus the bottom of the window's visible frame and kept in
 * shared preferences, so the panel can be sized while no keyboard is open. When no height is
 * stored yet, the keyboard is shown after 200 ms and measured 200 ms after that.
 */
package com.galvavo.supai.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import com.galvavo.supai.PboApplication

/**
 * Every listener is attached here, in the constructor. The content view must sit in a
 * LinearLayout, because freezing and restoring its height cast its layout params to
 * LinearLayout.LayoutParams.
 */
class EmojiKeyboardManager(
    activity: Activity,
    editText: EditText,
    emojiPanelView: View,
    emojiPanelSwitchView: View,
    contentView: View
) {

    /**
     * These fields are nullable but are all set in initViews before any other method runs, which
     * is what the !! accesses rely on.
     */
    private var activity: Activity? = null
    private var editText: EditText? = null
    private var emojiPanelView: View? = null
    private var contentView: View? = null
    private var inputMethodManager: InputMethodManager? = null
    private var sharedPreferences: SharedPreferences? = null
    private var handler: Handler? = null

    /**
     * The listener is optional; while it is null, showing or hiding the panel reports to no one.
     */
    private var listener: EmojiPanelVisibilityListener? = null

    interface EmojiPanelVisibilityListener {
        fun onEmojiPanelShown()

        fun onEmojiPanelHidden()
    }

    init {
        initViews(activity, editText, emojiPanelView, emojiPanelSwitchView, contentView)
    }

    private fun initViews(
        activity: Activity,
        editText: EditText,
        emojiPanelView: View?,
        emojiPanelSwitchView: View,
        contentView: View?
    ) {
        this.activity = activity
        this.editText = editText
        this.emojiPanelView = emojiPanelView
        this.contentView = contentView
        // 设置监听器
        contentView!!.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            onContentTouch(
                view,
                motionEvent
            )
        }
        emojiPanelSwitchView.setOnClickListener { view: View? -> onEmojiSwitchClick(view) }
        // 获取系统服务
        inputMethodManager =
            this.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window mode below starts with the keyboard hidden and resizes the window for it, so
        // the visible display frame shrinks by the keyboard's height.
        sharedPreferences = this.activity!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // 设置模式
        this.activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // 显示软键盘
        handler = Handler()
        // Handler() binds to the looper of the calling thread, so the manager has to be built on a
        // thread that has one.
        scheduleKeyboardHeightProbe()
    }

    private fun scheduleKeyboardHeightProbe() {
        // The probe runs only while no height is stored; once a nonzero height has been saved, it
        // is skipped on later starts.
        if (!sharedPreferences!!.contains(KEY_SOFT_KEYBOARD_HEIGHT)) {
            // 显示软键盘
            handler!!.postDelayed({ showSoftKeyboardDelayed() }, 200)
        }
    }

    /**
     * Only ACTION_UP acts. Returning false leaves the touch to the view's normal handling.
     */
    private fun onContentTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (motionEvent!!.action == MotionEvent.ACTION_UP) {
            // 隐藏表情以及显示软件盘
            if (emojiPanelView!!.isShown) {
                hideEmojiPanel(showSoftKeyboard = false)
            } else if (isKeyboardShowing()) {
                hideSoftKeyboard()
            }
        }
        return false
    }

    /**
     * There are three cases: panel open, keyboard open, or neither open.
     */
    private fun onEmojiSwitchClick(view: View?) {
        if (emojiPanelView!!.isShown) {
            // 这里进行切换的动作effect
            // 隐藏表情，显示软键盘
            freezeContentHeight()
            // The content height is pinned while the keyboard replaces the panel, and its weight
            // is restored 200 ms later.
            hideEmojiPanel(showSoftKeyboard = true)
            restoreContentWeightDelayed()
        } else {
            if (isKeyboardShowing()) {
                // showEmojiPanel hides the open keyboard and gives the panel the keyboard's
                // measured height.
                freezeContentHeight()
                // 显示表情，隐藏软件盘
                showEmojiPanel()
                restoreContentWeightDelayed()
            } else {
                // With nothing open, the panel opens at the saved height.
                showEmojiPanel()
            }
        }
    }

    fun setEmojiPanelVisibilityListener(emojiPanelVisibilityChangeListener: EmojiPanelVisibilityListener) {
        this.listener = emojiPanelVisibilityChangeListener
    }

    /**
     * 是否软键盘正在显示
     */
    private fun isKeyboardShowing(): Boolean {
        // Any nonzero difference counts as showing, including a negative one.
        val keyboardHeight = computeKeyboardHeight()
        return keyboardHeight != 0
    }

    /**
     * 计算软键盘的高度
     *
     * @return 软键盘的高度
     */
    private fun computeKeyboardHeight(): Int {
        SystemBarTintManager.StatusBarTint(activity!!, activity!!.window).setTintEnabled(true)
        val windowVisibleDisplayFrame = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        val visibleHeight: Int
        val screenHeight = SpUtils.getScreenHeight(PboApplication.context)
        visibleHeight = windowVisibleDisplayFrame.bottom
        // For example, a screen height of 2000 and a visible bottom of 1300 give 700, which is
        // then stored.
        val keyboardHeight = screenHeight - visibleHeight
        // Zero is not stored, so a reading taken with the keyboard closed keeps the last good
        // height.
        if (keyboardHeight != 0) {
            sharedPreferences!!.edit().putInt(KEY_SOFT_KEYBOARD_HEIGHT, keyboardHeight)
                .apply()
        }

        return keyboardHeight
    }

    /**
     * 显示软键盘
     *
     * @param saveSoftKeyboardHeight 是否稍后保存软键盘高度
     */
    private fun showSoftKeyboard(saveSoftKeyboardHeight: Boolean) {
        // 接着显示键盘
        inputMethodManager!!.showSoftInput(this.contentView, 0)
        if (saveSoftKeyboardHeight) {
            // The height is measured after a delay because the keyboard appears after the call
            // returns.
            handler!!.postDelayed({ refreshKeyboardHeight() }, 200)
        }
    }

    /**
     * 刷新键盘高度
     */
    private fun refreshKeyboardHeight() {
        // The result is dropped; the call is made only so that it stores the height.
        computeKeyboardHeight()
    }

    private fun showSoftKeyboardDelayed() {
        showSoftKeyboard(true)
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftKeyboard() {
        inputMethodManager!!.hideSoftInputFromWindow(contentView!!.windowToken, 0)
    }

    /**
     * 显示表情
     */
    private fun showEmojiPanel() {
        var softKeyboardHeight = 0
        val keyboardHeight = computeKeyboardHeight()
        if (keyboardHeight == 0) {
            // With the keyboard closed, the stored height is used, or 654 if none is stored.
            softKeyboardHeight = getSavedKeyboardHeight()
        } else {
            hideSoftKeyboard()
            softKeyboardHeight = keyboardHeight
        }
        val layoutParams = this.emojiPanelView!!.layoutParams
        layoutParams.height = softKeyboardHeight
        emojiPanelView!!.setVisibility(View.VISIBLE)
        if (listener != null) {
            listener!!.onEmojiPanelShown()
        }
    }

    /**
     * 获取保存的软键盘高度
     *
     * @return 软键盘高度
     */
    private fun getSavedKeyboardHeight(): Int {
        return sharedPreferences!!.getInt(KEY_SOFT_KEYBOARD_HEIGHT, DEFAULT_KELBOARD_HEIGHT)
    }

    /**
     * 隐藏表情
     *
     * @param showSoftKeyboard 是否显示软件盘
     */
    private fun hideEmojiPanel(showSoftKeyboard: Boolean) {
        // This guard makes a second call do nothing and send no hidden callback.
        if (emojiPanelView!!.isShown) {
            this.emojiPanelView!!.setVisibility(View.GONE)
            if (showSoftKeyboard) {
                // Passing false here means the keyboard is shown without a second measurement.
                showSoftKeyboard(false)
            }
            if (listener != null) {
                listener!!.onEmojiPanelHidden()
            }
        }
    }

    /**
     * Returns true when the back press closed the panel, so the caller should skip its default
     * handling.
     */
    fun handleBackPress(): Boolean {
        if (emojiPanelView!!.isShown) {
            hideEmojiPanel(showSoftKeyboard = false)
            return true
        }
        return false
    }

    private fun freezeContentHeight() {
        val layoutParams = contentView!!.layoutParams as LinearLayout.LayoutParams
        // The current pixel height is pinned and the weight set to 0, so the weight cannot stretch
        // or shrink the view while the window resizes.
        layoutParams.height = contentView!!.height
        layoutParams.weight = 0f
    }

    private fun restoreContentWeightDelayed() {
        handler!!.postDelayed({ restoreContentWeight() }, 200)
    }

    private fun restoreContentWeight() {
        val layoutParams = contentView!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 1f
    }

    companion object {
        private const val PREFS_NAME = "EmojiKeyboard"
        private const val KEY_SOFT_KEYBOARD_HEIGHT = "SoftKeyboardHeight"
        /**
         * This is the fallback panel height used before any keyboard height is stored.
         */
        private const val DEFAULT_KELBOARD_HEIGHT = 654
    }
}
