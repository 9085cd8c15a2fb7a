/*
 * Collects a new member's real name, phone number and role (engineer or sales), checks them in
 * order, and then asks the presenter to add the member. On success it shows the server message,
 * posts event 56 and closes. While the request runs, the presenter drives the wait dialog through
 * showLoading and hideLoading.
 */
package com.galvavo.supai.activity

import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.CompanyAddMemberContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.CompanyAddMemberPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_company_add_member.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 新增人员页面
 */
class ActCompanyAddMember : BaseKtActivity<CompanyAddMemberContract.CompanyAddMemberView, CompanyAddMemberPresenter>(), CompanyAddMemberContract.CompanyAddMemberView {

    /**
     * The default of 2 assumes the sales radio button starts checked; the listener below changes
     * it only when the checked button changes.
     */
    private var identityType = 2 //身份类型 1-工程师；2-销售

    override fun initPresenter(): CompanyAddMemberPresenter? {
        return CompanyAddMemberPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "新增成员"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_company_add_member
    }

    override fun initDefaultView() {
        initWhiteControlTitle("新增成员")
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        // A checked id that matches neither button leaves the previous value in place.
        rgIdentification.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == rbSale.id) {
                this.identityType = 2
            } else if (checkedId == rbEngineer.id) {
                this.identityType = 1
            }
        }
        tvSubmit.clickWithTrigger() {
            // Checks run in order and stop at the first failure: blank name, blank phone, then a
            // phone that fails StringUtils.isValidTrimmed. Each failure shows its own toast and
            // returns before the request.
            when {
                StringUtils.isBlankOrNull(etRealName.text.toString()) -> {
                    Toast.makeText(this@ActCompanyAddMember, "请输入真实姓名", Toast.LENGTH_LONG).show()
                    return@clickWithTrigger
                }
                StringUtils.isBlankOrNull(etPhoneNumber.text.toString()) -> {
                    Toast.makeText(this@ActCompanyAddMember, "请输入联系方式", Toast.LENGTH_LONG).show()
                    return@clickWithTrigger
                }
                !StringUtils.isValidTrimmed(etPhoneNumber.text.toString()) -> {
                    Toast.makeText(this@ActCompanyAddMember, "请输入正确手机号码", Toast.LENGTH_LONG).show()
                    return@clickWithTrigger
                }
            }
            // Name and phone are sent trimmed, matching the trimmed phone check above.
            presenter?.addMember(identityType, etRealName.text.toString().trim(), etPhoneNumber.text.toString().trim())
        }
    }

    override fun onSubmitSuccess(msg: String?) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        // The event is posted before finish so other listening screens can react to the new
        // member.
        EventBus.getDefault().post(MyEvent(56))
        finish()
    }

    /**
     * Only a toast and the exception report happen here; the page stays open, so the user can edit
     * the form and submit again.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        e?.let {
            AnalyticsUtils.reportException(this@ActCompanyAddMember, e)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }
}
