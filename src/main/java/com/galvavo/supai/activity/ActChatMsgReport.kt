/*
 * Reports a chat message whose id arrives in the "id" intent extra. The screen closes at once if
 * that id is missing or blank. Submitting requires a non-blank reason in etContent, then hands the
 * id to the presenter. A successful report shows a toast and closes the screen, while errors are
 * toasted and reported to analytics.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ChatMsgReportContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.ChatMsgReportPresenter
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.act_chat_msg_report.*

class ActChatMsgReport : BaseKtActivity<ChatMsgReportContract.ChatMsgReportView, ChatMsgReportPresenter>(),
    ChatMsgReportContract.ChatMsgReportView {

    private var reportId = ""

    override fun initPresenter(): ChatMsgReportPresenter {
        return ChatMsgReportPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_chat_msg_report
    }

    override fun initDefaultView() {
        initWhiteControlTitle("举报")
        // A missing extra becomes "", so the blank check below covers both a missing and an empty
        // id.
        reportId = intent.getStringExtra("id") ?: ""
        if (StringUtils.isBlankOrNull(reportId)) {
            finish()
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tvSubmit.clickWithTrigger {
            // A blank reason stops here with a toast, and no request reaches the presenter.
            if (StringUtils.isBlankOrNull(etContent.text.toString())) {
                ToastUtils2.showLong("请输入举报理由")
                return@clickWithTrigger
            }
            presenter?.submitReport(reportId)
        }
    }

    override fun onReportSuccess() {
        ToastUtils2.showLong("举报成功")
        finish()
    }

    // Shows the message if present and reports the throwable if present, each on its own.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun getPageStatisticsName(): String {
        return "举报"
    }

}
