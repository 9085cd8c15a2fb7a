/*
 * Shows the shared warn layout as a success page for engineer registration and leads on to the
 * exam. initDefaultView fills the white title bar, hides the invoice block and turns tv_detail
 * into the exam button. initListener makes the back button finish, and makes tv_detail open
 * ActExamAuth and then finish.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.RegisterEngineerSuccessContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.RegisterEngineerSuccessPresenter
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.activity_act_common_warn.*

/**
 * 注册成为工程师成功. ActRegisterEngineerTwo opens it when the saved engineer info still needs the
 * exam; "去考试" opens the exam screen (no extras), as the common warn page does after an engineer
 * info submit.
 */
class ActRegisterEngineerSuccess : BaseKtActivity<RegisterEngineerSuccessContract.RegisterEngineerSuccessView, RegisterEngineerSuccessPresenter>(),
    RegisterEngineerSuccessContract.RegisterEngineerSuccessView {

    override fun getContentLayoutId(): Int = R.layout.activity_act_common_warn

    override fun initPresenter(): RegisterEngineerSuccessPresenter? = RegisterEngineerSuccessPresenter()

    override fun initDefaultView() {
        titlebar_title.text = ResourceUtils.getString2(R.string.text_common_warn_submit_success)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        // This block belongs to other uses of activity_act_common_warn, so it is hidden here.
        cl_service_confirm_invoice_info.visibility = View.GONE
        iv_icon.setImageResource(R.mipmap.icon_bank_remittance_success)
        tv_warn.text = ResourceUtils.getString2(R.string.text_common_warn_register_engineer_success)
        tv_detail.visibility = View.VISIBLE
        // The button label is a fixed string, not a resource.
        tv_detail.text = "去考试"
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        tv_detail.clickWithTrigger {
            startActivity(Intent(this, ActExamAuth::class.java))
            // Finishing means Back from the exam screen does not return to this page.
            finish()
        }
    }

    // Name under which the page is reported to statistics.
    override fun getPageStatisticsName(): String? = "注册工程师成功"
}
