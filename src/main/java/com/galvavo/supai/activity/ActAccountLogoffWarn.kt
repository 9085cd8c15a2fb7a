/*
 * Shows the account logoff warning screen with a back button that closes it. Its presenter reports
 * failures through loadDataError.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.AccountLogoffWarnContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.AccountLogoffWarnPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import kotlinx.android.synthetic.main.act_account_logoff_warn.*

class ActAccountLogoffWarn: BaseKtActivity<AccountLogoffWarnContract.AccountLogoffWarnView, AccountLogoffWarnPresenter>(), AccountLogoffWarnContract.AccountLogoffWarnView {
    override fun initPresenter(): AccountLogoffWarnPresenter? {
        return AccountLogoffWarnPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_account_logoff_warn
    }

    override fun getPageStatisticsName(): String {
        return "账户注销"
    }

    override fun initDefaultView() {
        initWhiteControlTitle("账户注销")
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    // Shows the message as a long toast and reports the throwable to analytics. Each is skipped
    // when null.
    override fun loadDataError(msg: String?, e: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        e?.let {
            AnalyticsUtils.reportException(this, e)
        }
    }
}
