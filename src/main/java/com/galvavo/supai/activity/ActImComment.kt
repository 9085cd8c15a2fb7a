/*
 * Collects a star rating and a written description for the item whose id arrives in the "id"
 * intent extra, and submits them through ImCommentPresenter. The presenter reports back through
 * the loading, error and success callbacks of ImCommentContract. On success an event with code 125
 * is posted on the EventBus and the page closes.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ImCommentContract
import com.galvavo.supai.extend.singleClick
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.ImCommentPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_im_comment.*

/**
 *咨询评价
 */
class ActImComment : BaseKtActivity<ImCommentContract.ImCommentView, ImCommentPresenter>(), ImCommentContract.ImCommentView {

    // Set once in initDefaultView and read on every submit; it stays empty until then.
    private var targetId = ""


    override fun initPresenter(): ImCommentPresenter? {
        return ImCommentPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_im_comment
    }

    override fun initDefaultView() {
        // A missing extra becomes an empty string, so the blank check below closes the page
        // instead of letting a submit go out with no id.
        targetId = intent.getStringExtra("id") ?: ""
        if (StringUtils.isBlankOrNull(targetId)){
            finish()
            return
        }

        initWhiteControlTitle("评价")

        starBarView.setClick(true)
        starBarView.setIntegerMark(true)
    }

    override fun initListener() {
        titlebar_left_btn.singleClick {
            finish()
        }
        tvSubmit.singleClick {
            // The text is trimmed and the star mark goes through toInt, which drops any fraction
            // (3.5 becomes 3).
            presenter?.sendComment(targetId,etDesp.text.toString().trim(),starBarView.getStarMark().toInt())
        }
    }

    override fun getPageStatisticsName(): String? {
        return "咨询评价"
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    // The message and throwable are each optional and handled on their own, so one failure can
    // both show a long toast and be passed to AnalyticsUtils.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.handleException(this, throwable)
        }
    }


    override fun onCommentSuccess() {
        //发送评价完成事件
        EventBus.getDefault().post(MyEvent(125))

        //关闭当前页面
        finish()
    }


}
