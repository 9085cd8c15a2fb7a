/*
 * Shows a training page whose title bar, padded below the status bar, is visible only while the
 * scroll view sits at its top. onCreate sets up the status bar helper, title text and back button,
 * and registers a listener that re-checks the title on every scroll change. onDestroy releases the
 * helper.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnScrollChangedListener
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.activity_act_train.*

class ActTrain : BaseActivity() {

    // Created in onCreate and released in onDestroy.
    private var statusBarHelper: StatusBarHelper? = null
    private fun updateTitleVisibility() {
        // Any offset above zero, even one pixel, hides the title; returning exactly to the top
        // shows it again.
        if (scroll_view.scrollY==0) {
            fl_title.setVisibility(View.VISIBLE)
        } else {
            fl_title.setVisibility(View.GONE)
        }
    }

    fun initBackButton() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_train)
        statusBarHelper = StatusBarHelper.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
        statusBarHelper?.init()
        // Top padding equal to the status bar height keeps the title content below the status bar.
        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT,0,0)
        titlebar_title.text = ResourceUtils.getString(R.string.text_train)
        titlebar_left_btn.visibility = View.VISIBLE

        scroll_view.getViewTreeObserver().addOnScrollChangedListener(
            OnScrollChangedListener {
                updateTitleVisibility()
            }
        )

        initBackButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }
}
