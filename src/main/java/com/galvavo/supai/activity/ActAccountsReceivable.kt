/*
 * Shows a menu of invoicing entries. Because it extends BaseActivity, it sets up its own white
 * title bar and back button in onCreate. One row opens WebViewActivity on the rules page with type
 * 6 and a title. The other two rows launch ActServiceInvoiceRecording and ActInvoiceSheet.
 * Analytics page tracking starts in onResume and ends in onPause, using a page name chosen by role
 * level.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.WebViewActivity
import kotlinx.android.synthetic.main.activity_act_accounts_receivable.*

/**
 * 开票相关
 */
class ActAccountsReceivable : BaseActivity() {

    // Lateinit with no assignment in this class, so onDestroy must check it before use.
    private lateinit var statusBar: StatusBarHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_accounts_receivable)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_accounts_receivable)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // Runs after setContentView so the synthetic view references resolve.
        initClickListeners()
    }

    fun initClickListeners() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        cl_invoicing_rules.clickWithTrigger {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra(
                "jumpAddress",
                "https://m.invoice-portal.example/html/protocal/kaiPiaoGuiZe.html"
            )
            // WebViewActivity receives the address, type 6 and the agreement title string as
            // extras.
            intent.putExtra("type", 6)
            intent.putExtra("title", ResourceUtils.getString2(R.string.text_title_agreement))
            startActivity(intent)
        }
        cl_invoice_recording.clickWithTrigger {
            launchActivity(ActServiceInvoiceRecording::class.java)
        }
        cl_invoice_sheet.clickWithTrigger {
            launchActivity(ActInvoiceSheet::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized guard avoids an UninitializedPropertyAccessException when statusBar
        // was never assigned.
        if (::statusBar.isInitialized)
            statusBar.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Role level 1 uses the personal page name; every other level, including 2, uses the
        // company name. This must match the choice in onResume so each start has a matching end.
        if (UserRoles.getRoleLevel() == 1) {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_account_receivable_personal))
        } else {
            AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_account_receivable_company))
        }
    }

    override fun onResume() {
        super.onResume()
        if (UserRoles.getRoleLevel() == 1) {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_account_receivable_personal))
        } else {
            AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_account_receivable_company))
        }
    }
}
