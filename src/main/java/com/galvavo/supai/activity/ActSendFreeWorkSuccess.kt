/*
 * Shows a confirmation screen after a work order is submitted, styled with a white status bar and
 * title bar. It reads the order id from the "data" bundle extra, and its view button opens
 * ActWorkDetailSendParty for that id and then closes this screen.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.activity_act_send_free_work_success.*

/**
 * 发布免费工单
 */
@Deprecated("")
class ActSendFreeWorkSuccess : BaseActivity() {

    // Holds the order id read from the "data" bundle in onCreate; getInt yields 0 when the bundle
    // has no "id" key.
    private var workId = 0

    //状态栏配置
    private var statusBarConfig: StatusBarHelper? = null

    fun initListeners() {
        tv_look_work.clickWithTrigger {
            // Passes workId as the "id" extra and then finishes, so pressing back from the detail
            // screen does not come back here.
            val intent = Intent(this, ActWorkDetailSendParty::class.java)
            intent.putExtra("id", workId)
            this.startActivity(intent)
            this.finish()
        }
        titlebar_left_btn.clickWithTrigger {
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_send_free_work_success)
        //设置状态栏样式
        statusBarConfig = StatusBarHelper.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
        statusBarConfig?.init()
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.apply {
            text = ResourceUtils.getString2(R.string.text_title_send_free_work)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        titlebar_left_btn.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_back_black)
        }
        // With no "data" bundle the screen closes before any listener is attached; workId is
        // assigned after initListeners, which works because the click handler reads it only when
        // tapped.
        val extra = intent.getBundleExtra("data")
        if (extra == null) {
            finish()
            return
        }
        initListeners()
        workId = extra.getInt("id")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the status bar helper created in onCreate; the safe call covers the case where
        // it was never assigned.
        statusBarConfig?.destroy()
    }
}
