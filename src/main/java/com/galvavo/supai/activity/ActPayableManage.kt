/*
 * Serves as a menu screen for payables. The presenter is created through the base class, the title
 * bar gets its label, and each clickable row starts another screen. Two rows open list activities
 * with no extras. The rules row opens a web view with its own extras, and the back button simply
 * finishes.
 */
package com.galvavo.supai.activity

import android.content.Intent
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.PayableManageContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.PayableManagePresenter
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.WebViewActivity
import kotlinx.android.synthetic.main.act_payable_manage.*
import org.jetbrains.anko.startActivity

class ActPayableManage : BaseKtActivity<PayableManageContract.View, PayableManagePresenter>(), PayableManageContract.View {
    override fun initPresenter(): PayableManagePresenter? {
        return PayableManagePresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("应付账款")
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        clPayableSheet.clickWithTrigger {
            startActivity<ActPayableList>()
        }
        clPayableRecording.clickWithTrigger {
            startActivity<ActPayableRecordList>()
        }
        clPayableRules.clickWithTrigger {
            // The Intent is built by hand so it can carry three extras: the page address under
            // jumpAddress, the type code 6 and the localized agreement title.
            val bundle = Intent(this, WebViewActivity::class.java).apply {
                putExtra("jumpAddress", "https://m.company.example/html/protocal/kaiPiaoGuiZe.html")
                putExtra("type", 6)
                putExtra("title", ResourceUtils.getString(R.string.text_title_agreement))
            }
            startActivity(bundle)
        }
    }

    override fun getPageStatisticsName(): String? {
        return "应付账款"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_payable_manage
    }

}
