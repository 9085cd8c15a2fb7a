/*
 * Shows the outcome of one exam and lets the user go on to review wrong answers or retake it.
 * initDefaultView reads "id" and "from" from the intent, closes the screen if either is unusable,
 * derives examType and asks the presenter to load the result. The presenter reports back through
 * showLoading/hideLoading, then showExamResult or loadDataError. The button handlers reuse examId
 * and examType, which are set only once the intent checks pass.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ExamResultContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ExamResultBean
import com.galvavo.supai.presenter.ExamResultPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.act_exam_result.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

class ActExamResult : BaseKtActivity<ExamResultContract.ExamResultView, ExamResultPresenter>(),
        ExamResultContract.ExamResultView {

    private var examId: String = ""
    private var from: Int = -1
    /**
     * Stays -1 until initDefaultView passes both intent checks; the wrong-questions handler checks
     * it.
     */
    private var examType : Int = -1


    override fun getContentLayoutId(): Int
        = R.layout.act_exam_result

    override fun getPageStatisticsName(): String?
        = "考试结果"

    override fun initPresenter(): ExamResultPresenter? {
        return ExamResultPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("考试结果")
        titlebar_right_btn.text = "错题"

        examId = intent.getStringExtra("id") ?: ""
        from = intent.getIntExtra("from", -1)
        // A missing "from" extra yields -1 and closes the screen; the return is needed because
        // finish() does not stop the rest of this method.
        if(from <= 0) {
            finish()
            return
        }

        if(StringUtils.isBlankOrNull(examId)) {
            finish()
            return
        }

        // from 1 maps to type 1; any other positive value, e.g. 3, maps to 2.
        examType = if(from == 1) 1 else 2

        presenter?.loadExamResult(examId,examType)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {finish()}

        titlebar_right_btn.clickWithTrigger {
            if(examType <= 0) {
                return@clickWithTrigger
            }
            startActivity<ActExamWrong>("id" to examId, "type" to examType)
        }

        tvExamAgain.clickWithTrigger {
            // Opens the local exam description page with type 9 and the same exam id, then closes
            // this screen so Back does not return to the old result.
            startActivity<ActJsBridgeWebView>("url" to  "file:///android_asset/SpExamDesp.html" , "title" to "考试说明", "type" to 9, "id" to examId)
            finish()
        }
        tvExitExam.clickWithTrigger {
            finish()
        }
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
            AnalyticsUtils.reportException(this@ActExamResult, this)
        }
    }

    override fun showExamResult(result: ExamResultBean) {
        // The mistakes button is shown only when the flag is exactly 1.
        if(result.havaMistakes == 1) {
            titlebar_right_btn.visibility = View.VISIBLE
        }else {
            titlebar_right_btn.visibility = View.GONE
        }
        if(!StringUtils.isBlankOrNull(result.explain)) {
            tvExamScoreDesp.text = result.explain
        }else {
            tvExamScoreDesp.text = ""
        }
        tvExamScore.text = result.nscore
        // A grade other than "1", "2" or "3" leaves the level image unchanged.
        when(result.grades) {
            "1" -> {
                ivExamScoreLevel.imageResource = R.mipmap.icon_exam_failed
            }
            "2" -> {
                ivExamScoreLevel.imageResource = R.mipmap.icon_exam_qualified
            }
            "3" -> {
                ivExamScoreLevel.imageResource = R.mipmap.icon_exam_excellent
            }
        }

        // -1 or any positive value shows the retake button; 0 or other negatives hide it but keep
        // its layout space.
        if(result.sanswerSecond == -1) {
            tvExamAgain.visibility = View.VISIBLE
        }else if(result.sanswerSecond > 0) {
            tvExamAgain.visibility = View.VISIBLE
        }else {
            tvExamAgain.visibility = View.INVISIBLE
        }

    }
}
