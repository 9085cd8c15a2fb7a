/*
 * Shows a warning screen for a customer application. It reads a "data" bundle from the launching
 * intent, sets the title bar text from its "title" and picks one of two warning strings by its
 * "type". The back button just finishes the screen.
 */
package com.galvavo.supai.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.ResourceUtils

class ActBigCustomerApplySubmitWarn : BaseActivity() {
    private var type = 0

    private var statusBar: StatusBarHelper? = null

    fun initBackButton() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            this@ActBigCustomerApplySubmitWarn.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_big_customer_apply_submit_warn)
        val titleBayGroup = findViewById<RelativeLayout>(R.id.rl_title)
        // Top padding equal to the app-wide status bar height keeps the title bar below the status
        // bar.
        titleBayGroup.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)

        val bundle = intent.getBundleExtra("data")
        // Without the bundle there is no title or type to show, so the screen closes before any
        // view is filled.
        if (bundle == null) {
            this@ActBigCustomerApplySubmitWarn.finish()
            return
        }
        // getInt yields 0 when the key is absent, so a missing type, like any value other than 1,
        // shows the second warning text.
        type = bundle.getInt("type")
        val title = bundle.getString("title")

        findViewById<TextView>(R.id.titlebar_title).setTextColor(Color.BLACK)
        findViewById<TextView>(R.id.titlebar_title).text = title
        findViewById<ImageButton>(R.id.titlebar_left_btn).visibility = View.VISIBLE
        //1:大客户大客户申请,2:试单发单
        if (type == 1) {
            findViewById<TextView>(R.id.tv_warn).text =
                ResourceUtils.getString2(R.string.text_warn_big_customer_apply_become)
        } else {
            findViewById<TextView>(R.id.tv_warn).text =
                ResourceUtils.getString2(R.string.text_warn_big_customer_apply_try)
        }

        initBackButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBar?.release()
    }
}
