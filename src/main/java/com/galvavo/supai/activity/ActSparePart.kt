/*
 * Shows a scrollable page under a title bar that hides whenever the content is scrolled off the
 * top, and a search button gated by login and a role check. The status bar helper is set up in
 * onCreate and released in onDestroy. onResume recomputes the search button's visibility each time
 * the screen returns, while the click handler rechecks the same conditions before acting.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils

class ActSparePart : BaseActivity() {

    /**
     * Created in onCreate and destroyed in onDestroy; nullable so the destroy call is skipped if
     * it was never assigned.
     */
    private var immersionBar: StatusBarHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_spare_part)
        immersionBar = StatusBarHelper.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
        immersionBar?.init()
        // Pushes the title content down by the status bar height so it sits below the status bar
        // area.
        findViewById<FrameLayout>(R.id.fl_title)
            .setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        findViewById<TextView>(R.id.titlebar_title).text = ResourceUtils.getString2(R.string.text_spare_part)
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        // Fires on every scroll change in the view tree, so title visibility is re-evaluated
        // continuously while scrolling.
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            updateTitleVisibility();
        }

        initTitleBarActions()
    }

    fun initTitleBarActions(){
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
        // Logged-in users with the role open the search screen, logged-in users without it get no
        // action, and logged-out users start the one-key login auth check.
        findViewById<TextView>(R.id.tv_search).clickWithTrigger {
            if (UserInfoUtils.isLogin()) {
                if (RolePermissionUtil.getRoleHaveSiemensSearchHMI()) {
                    launchActivity(ActSiemensSearch::class.java)
                }

            } else {
                OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck();
            }
        }
    }

    // 仅在滚动到顶部时显示标题栏
    private fun updateTitleVisibility() {
        val scrollView = findViewById<ScrollView>(R.id.scroll_view)
        // Only an exact offset of 0 shows the title; any offset, even 1px, hides it.
        if (scrollView.scrollY == 0) {
            findViewById<FrameLayout>(R.id.fl_title).visibility =
                View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_title).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users still see the button so a tap can start login; after login, returning
        // here hides it when the role check fails.
        if (UserInfoUtils.isLogin()) {
            if (RolePermissionUtil.getRoleHaveSiemensSearchHMI()) {
                findViewById<TextView>(R.id.tv_search).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_search).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_search).visibility = View.VISIBLE
        }
    }
}
