/*
 * Presents an invoice management menu screen with four menu rows and a back button. onCreate
 * inflates the layout and styles the title bar with a white background, dark title text and a
 * visible back icon, then calls bindClickListeners. Three rows open further screens through
 * launchActivity, one row opens a web page in WebViewActivity, and the back button finishes the
 * activity. onResume and onPause start and end an analytics page whose name depends on the role
 * level: the personal name for level 1 and the company name otherwise.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.WebViewActivity

class ActInvoiceManage : BaseActivity() {

    private var statusBarHelper: StatusBarHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage)
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).apply {
            text = ResourceUtils.getString2(R.string.text_title_invoice_manage)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_back_black)
        }
        // Listeners are bound only after setContentView, because every findViewById call in
        // bindClickListeners needs the inflated layout.
        bindClickListeners()
    }

    fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.cl_payable_manage).clickWithTrigger {
            // 付款管理
            launchActivity(ActPayableList::class.java)
        }
        findViewById<ConstraintLayout>(R.id.cl_invoicing_rules).clickWithTrigger {
            // 开票规则&注意事项
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("jumpAddress", "https://m.service.example/html/protocal/kaiPiaoGuiZe.html")
                putExtra("type", 6)
                putExtra("title", ResourceUtils.getString2(R.string.text_title_agreement))
            })
        }
        findViewById<ConstraintLayout>(R.id.cl_invoice_recording).clickWithTrigger {
            // 开票记录
            launchActivity(ActInvoiceManageRecording::class.java)
        }
        findViewById<ConstraintLayout>(R.id.cl_invoice_sheet).clickWithTrigger {
            // 开票表头
            launchActivity(ActInvoiceManageSheet::class.java)
        }
        // The title bar's left button acts as back here and simply finishes this screen.
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Any role level other than 1, including 2 or an unset value, selects the company page
        // name. onResume applies the same test, so the start and end calls use one name as long as
        // the level does not change while the screen is visible.
        if (UserRoles.getRoleLevel() == 1) {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_invoice_manage_personal))
        } else {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_invoice_manage_company))
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserRoles.getRoleLevel() == 1) {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_invoice_manage_personal))
        } else {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_invoice_manage_company))
        }
    }
}
