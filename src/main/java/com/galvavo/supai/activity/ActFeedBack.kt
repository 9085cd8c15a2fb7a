/*
 * Runs a feedback screen that checks the entered description and, for categories other than 1, a
 * phone number, then passes a parameter map to the presenter. The category comes from the
 * launching intent and controls both whether the phone field is shown and whether it is checked.
 * The presenter answers through showFeedbackResult, which toasts the result and closes the screen,
 * or through loadDataError, which toasts the message.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.FeedBackContract
import com.galvavo.supai.presenter.FeedBackPresenter
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import kotlinx.android.synthetic.main.act_feed_back.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Description:意见反馈
 */
class ActFeedBack : BaseKtActivity<FeedBackContract.FeedBackView, FeedBackPresenter>(), FeedBackContract.FeedBackView {
    override fun initPresenter(): FeedBackPresenter? = FeedBackPresenter()

    override fun getContentLayoutId() = R.layout.act_feed_back

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_feed_back)
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_feed_back))
    }

    override fun initListener() {
        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                ?.init()
        // A missing "Category" extra reads as 0, so such a launch shows and requires the phone
        // field.
        val mCategory = intent.getIntExtra("Category", 0)
        // For category 1 the phone field keeps whatever visibility the layout gives it.
        if (1 != mCategory) {
            etPhone.visibility = View.VISIBLE
        }
        titlebar_left_btn.onClick {
            finish()
        }
        tvSubmit.onClick {
            if (StringUtils.isBlankOrNull(etFeedBackContent.text.toString())) {
                ToastUtils2.showLong("请输入您的宝贵意见")
                return@onClick
            }
            // The phone number is only required when the category is not 1
            if (1 != mCategory && StringUtils.isBlankOrNull(etPhone.text.toString())) {
                ToastUtils2.showLong("请输入您的手机号码")
                return@onClick
            } else if (1 != mCategory && !StringUtils.isValidTrimmed(etPhone.text.toString())) {
                ToastUtils2.showLong("请输入正确手机号码")
                return@onClick
            }
            val parameters = LinkedHashMap<String, Any>()
            // Role level 1 sends the user id as UserID, and any other level sends the same id as
            // CompanyID.
            if (UserRoles.getRoleLevel() == 1) {
                parameters["UserID"] = UserInfoUtils.getUserId()
            } else {
                parameters["CompanyID"] = UserInfoUtils.getUserId()
            }
            parameters["Description"] = etFeedBackContent.text.toString()
            // Phone is always sent, even for category 1 where it was not checked.
            parameters["Phone"] = etPhone.text.toString()
            parameters["Category"] = mCategory

            presenter?.submitFeedback(parameters)
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // The message is toasted only when it is non-null.
        super<FeedBackContract.FeedBackView>.loadDataError(msg, throwable)
        msg?.run {
            MyToastUtils.toastLong(msg)
        }
    }

    override fun showFeedbackResult(result: String) {
        MyToastUtils.toastLong(result)
        finish()
    }
}
