/*
 * Collects and submits a report about an error in one exam question. The intent supplies "from",
 * "paper_no", "question_no" and, when from is 1, a question "type". On submit the checked error
 * categories and the trimmed description are validated, and "from" then chooses between two
 * presenter calls. On success the presenter calls showSubmitSuccess, which shows a message dialog
 * and starts a two-second timer that dismisses it. The dialog's dismiss listener finishes the
 * activity. onDestroy disposes the timer.
 */
package com.galvavo.supai.activity

import android.text.Editable
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.base.CommonEditChangeListener
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ExamTestErrorContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.presenter.ExamTestErrorPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.act_exam_test_error.*
import java.util.concurrent.TimeUnit

class ActExamTestError : BaseKtActivity<ExamTestErrorContract.ExamTestErrorView, ExamTestErrorPresenter>(),
        ExamTestErrorContract.ExamTestErrorView {

    override fun getContentLayoutId(): Int
        = R.layout.act_exam_test_error

    override fun getPageStatisticsName(): String?
        = "试题报错"

    /**
     * Built in initDefaultView; however it is dismissed, its listener finishes the activity.
     */
    private var resultDialog: MineAddressManageDialog? = null

    private var questionType = -1
    private var from: Int = -1
    private var paperNo: String? = ""
    private var questionNo: String? = ""
    /**
     * Kept so onDestroy can cancel a timer that is still pending.
     */
    private var dismissTimer: Disposable? = null

    /**
     * The parameter receives the timer's emitted value and is not used.
     */
    private fun dismissResultDialog(l: Long) {
        resultDialog?.dismiss()
    }

    override fun showSubmitSuccess() {
        resultDialog?.show(supportFragmentManager)
        // Close the success dialog automatically after two seconds
        dismissTimer =
            Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    dismissResultDialog(it)
                }
    }

    override fun initPresenter(): ExamTestErrorPresenter? {
        return ExamTestErrorPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("试题报错")
        from = intent.getIntExtra("from", -1)
        // A value of 0 passes this check but matches neither submit branch, so pressing submit
        // then sends nothing.
        if (from < 0) {
            finish()
            return
        }
        paperNo = intent.getStringExtra("paper_no")
        questionNo = intent.getStringExtra("question_no")
        // Read only for from == 1; otherwise questionType stays -1, and only submitErrorFeedback
        // uses it.
        if (from == 1)
            questionType = intent.getIntExtra("type", -1)
        resultDialog = MineAddressManageDialog.newInstance()

        // Both buttons are hidden, so the dialog shows only "提交成功" and normally closes through the
        // timer in showSubmitSuccess.
        resultDialog?.setConfirmVisible(false)
            ?.setDismissListener(object : MineAddressManageDialog.DialogDismissListener {
                override fun dialogDismiss(isClickConfirm: Boolean) {
                    finish()
                }
            })?.setCancelVisible(false)?.setMessage("提交成功")

    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tvSubmit.clickWithTrigger {
            // The codes follow the checkbox order; for example, checking the first and third boxes
            // sends [1, 3].
            val errorTypeList: ArrayList<Int> = ArrayList()
            if (cbFirst.isChecked) {
                errorTypeList.add(1)
            }
            if (cbSecond.isChecked) {
                errorTypeList.add(2)
            }
            if (cbThree.isChecked) {
                errorTypeList.add(3)
            }
            if (CollectionUtil.isCollectionEmpty(errorTypeList)) {
                ToastUtils2.showLong("请选择报错类型")
                return@clickWithTrigger
            }
            // The check runs on the untrimmed text and rejects blank input; the trimmed text is
            // what gets sent.
            if (StringUtils.isBlankOrNull(etQuestionDesp.text.toString())) {
                ToastUtils2.showLong("问题描述不能为空")
                return@clickWithTrigger
            }
            // Returns without any toast when either identifier from the intent is blank.
            if (StringUtils.isBlankOrNull(questionNo) || StringUtils.isBlankOrNull(paperNo)) return@clickWithTrigger
            val questionDesp = etQuestionDesp.text.toString().trim()
            if (from == 1) {
                // The non-null assertions rely on the blank check just above.
                presenter?.submitErrorFeedback(questionType, questionNo!!, paperNo!!, questionDesp, errorTypeList)
            } else if (from == 2) {
                presenter?.submitTestError(questionNo!!, paperNo!!, questionDesp, errorTypeList)
            }
        }
        etQuestionDesp.addTextChangedListener(object : CommonEditChangeListener() {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Shows the raw character count against 200; for example, 15 characters gives
                    // "15/200". Nothing here enforces the limit.
                    tvWordCount.text = "${s.toString().length}/200"
                }
            }
        })
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.apply {
            MyToastUtils.toastLong(this)
        }
        throwable?.apply {
            AnalyticsUtils.reportException(this@ActExamTestError, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps the timer from dismissing the dialog after the activity is gone.
        dismissTimer?.dispose()
    }

}
