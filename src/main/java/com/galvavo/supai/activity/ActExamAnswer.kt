/*
 * Runs a timed or untimed exam, one question per page, in a list whose first row is the question
 * stem and whose other rows are selectable options, with a footer for previous, next, submit and
 * feedback. initDefaultView reads the paper id and asks the presenter to load questions.
 * showExamQuestion turns each question into its own row list in answerGroups and starts the
 * countdown. currentIndex, answerGroups and questionList share one index, so page n shows
 * answerGroups[n] and feedback reports questionList[n]. Next and submit both send every group to
 * the presenter, and the page moves forward or the exam closes in showLastQuestionState and
 * showExamFinished.
 */
package com.galvavo.supai.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ExamAnswerAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ExamAnswerContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ExamAnswerBean
import com.galvavo.supai.model.ExamAuthQuestionBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.ExamAnswerPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.ypy.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import kotlinx.android.synthetic.main.act_exam_answer.*
import org.jetbrains.anko.find
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity
import java.util.concurrent.TimeUnit

class ActExamAnswer: BaseKtActivity<ExamAnswerContract.ExamAnswerView, ExamAnswerPresenter>(), ExamAnswerContract.ExamAnswerView {

    /**
     * Held so onDestroy can stop the per-second countdown.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Empty until initDefaultView reads the "id" extra; a blank id finishes the activity before
     * the adapter or presenter is set up.
     */
    private var paperId: String = ""
    private lateinit var adapter: ExamAnswerAdapter

    /**
     * 当前第几页
     */
    private var currentIndex: Int = 0

    /**
     * Used only to find the question number for error feedback.
     */
    private var questionList: List<ExamAuthQuestionBean.ExamQuestionsVOListBean>? = null
    /**
     * One row list per question: index 0 is the stem and later rows are options. These beans carry
     * the isSelect flags the user changes, so this whole structure is what submitAnswers receives.
     */
    private val answerGroups = ArrayList<MutableList<ExamAnswerBean>>()
    private var errorCorrectionView: TextView? = null
    private var lastView: TextView? = null
    private var nextView: TextView? = null
    private var submitView: TextView? = null

    override fun getContentLayoutId(): Int {
        return R.layout.act_exam_answer
    }

    override fun initPresenter(): ExamAnswerPresenter? {
        return ExamAnswerPresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "考试答题"
    }

    override fun initDefaultView() {

        intent.getStringExtra("title")?.let { initWhiteControlTitle(it) }

        titlebar_right_btn.text = "提交试卷"
        titlebar_right_btn.visibility = View.VISIBLE

        paperId = intent.getStringExtra("id")?:""
        if (StringUtils.isBlankOrNull(paperId)) {
            finish()
            return
        }

        adapter = ExamAnswerAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)

        val footerView = LayoutInflater.from(this).inflate(R.layout.footer_exam_answer, recyclerView, false)
        errorCorrectionView = footerView.find(R.id.tvErrorCorrection)
        lastView = footerView.find(R.id.tvLast)
        nextView = footerView.find(R.id.tvNext)
        submitView = footerView.find(R.id.tvSubmit)
        // The footer submit button starts hidden and replaces the title-bar one only on the final
        // page.
        submitView?.visibility = View.GONE

        adapter.addFooterView(footerView)

        // The wrapping adapter is set, not the bare one, so the footer is displayed.
        recyclerView.adapter = adapter.headerAndFooterAdapter

        presenter?.loadExamQuestions(paperId)
    }

    override fun initListener() {

        titlebar_left_btn.clickWithTrigger {
            // Posts the same event code 82 as showExamFinished before leaving.
            EventBus.getDefault().post(MyEvent(82))
            finish()
        }

        adapter.setOnRVItemClickListener { parent, view, position ->

            if (!CollectionUtil.isCollectionEmpty(adapter.data) && position != 0) {
                val bean = adapter.data[position] as ExamAnswerBean
                // Multiple-choice rows toggle on their own and only that row is redrawn.
                // Single-choice clears every row, stem included, and then marks the tapped one, so
                // all rows must be redrawn.
                if (bean.isMultipleSelect == 1) {
                    bean.isSelect = if (bean.isSelect == 1) 0 else 1
                    this.adapter.notifyItemChangedWrapper(position)
                } else {
                    for (item in adapter.data) {
                        (item as ExamAnswerBean).isSelect = 0
                    }
                    bean.isSelect = 1
                    this.adapter.notifyDataSetChangedWrapper()
                }
            }
        }

        // 上一题
        lastView?.clickWithTrigger {

            // Checked before decrementing: from index 1 the move lands on the first page, which
            // has no previous question.
            if (currentIndex == 1) {
                nextView?.visibility = View.VISIBLE
                lastView?.visibility = View.GONE
            } else {
                nextView?.visibility = View.VISIBLE
                lastView?.visibility = View.VISIBLE
            }

            currentIndex -= 1

            // Stepping back always leaves the final page, so the title-bar submit returns and the
            // footer one hides.
            titlebar_right_btn.visibility = View.VISIBLE
            submitView?.visibility = View.GONE

            tvCurrentProgress.text = "当前进度：${currentIndex + 1}/${answerGroups.size}"
            adapter.setData(answerGroups[currentIndex])
        }

        // 下一题
        nextView?.clickWithTrigger {

            // Does not change the page itself; the page advances only in
            // showLastQuestionState(false).
            presenter?.submitAnswers(paperId, answerGroups, false)
        }

        // 提交试卷
        titlebar_right_btn.clickWithTrigger {
            // Asks for confirmation first; passing true to submitAnswers finishes the paper
            // instead of moving on a page.
            CommonDialog.newInstance("是否提交试卷")
                .setShowTitleWarn(false)
                .addRightButton("确定") {
                    presenter?.submitAnswers(paperId, answerGroups, true)
                }
                .addLeftButton("取消", null)
                .show(supportFragmentManager)
        }
        // Same confirmation as the title-bar button, reachable only on the last page.
        submitView?.clickWithTrigger {

            CommonDialog.newInstance("是否提交试卷")
                .setShowTitleWarn(false)
                .addRightButton("确定") {
                    presenter?.submitAnswers(paperId, answerGroups, true)
                }
                .addLeftButton("取消", null)
                .show(supportFragmentManager)
        }

        // 纠错反馈
        errorCorrectionView?.clickWithTrigger {

            // Because questionList and answerGroups share indices, this is the question on screen;
            // with questionList null the number is null.
            val questionNo = questionList?.get(currentIndex)?.nquestionNo
            startActivity<ActExamTestError>("from"  to 2, "paper_no" to paperId, "question_no" to questionNo)
        }

    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showExamQuestion(result: ExamAuthQuestionBean) {

        // A duration of -1 means no time limit, so no timer runs.
        if (result.sanswerDuration == -1) { // -1不限时
            tvTime.visibility = View.GONE
        } else {

            tvTime.visibility = View.VISIBLE
            tvTime.text = DateUtils2.formatDuration(result.remainSeconds)
            // intervalRange(1, remainSeconds, 0, 1s) emits 1 up to remainSeconds, the first at
            // once. With remainSeconds 3 it emits 1, 2 and 3 at 0, 1 and 2 seconds, showing 2, 1,
            // then 0, and the last tick opens the time-up dialog. The empty error handler drops
            // timer errors.
            countdownDisposable =
                Observable.intervalRange(1, result.remainSeconds.toLong(), 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        tvTime.text = DateUtils2.formatDuration(result.remainSeconds - it.toInt())
                        // The dialog appears once the count reaches the remaining seconds. It
                        // cannot be dismissed, and confirming finishes the exam.
                        if ((result.remainSeconds - it.toInt() == 0)) {
                            // 系统自动提交试卷 弹窗提示
                            MineAddressManageDialog.newInstance()
                                .setMessage("考试时间到，已为您自动交卷")
                                .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
                                .setCancelVisible(false)
                                .setDialogCancelable(false)
                                .setConfirmClickListener {
                                    presenter?.finishExam(paperId)
                                }
                                .show(supportFragmentManager)
                        }
                    }, {
                    })
        }

        // Groups are appended to answerGroups, which this method does not clear.
        if (!CollectionUtil.isCollectionEmpty(result.examQuestionsVOList)) {
            questionList = result.examQuestionsVOList

            for (item in result.examQuestionsVOList) {
                val answerList = ArrayList<ExamAnswerBean>()

                // Any other type code gives an empty label, so the stem starts with "()".
                val type = when(item.nquestionType) {
                    1 -> "单选题"
                    2 -> "多选题"
                    3 -> "判断题"
                    else -> ""
                }
                // The stem row uses the single-argument constructor and carries no option key. For
                // example, type 1 and sort 3 give "(单选题)3." followed by the question text.
                answerList.add(ExamAnswerBean("(${type})" + item.nsort.toString() + "." + item.squestions))

                if (!CollectionUtil.isCollectionEmpty(item.optionList)) {
                    for (position in item.optionList.indices) {
                        // Multiple-choice options get isMultipleSelect 1, which the click listener
                        // uses to toggle rather than replace the choice.
                        val answerBean = ExamAnswerBean(
                            item.optionList[position].key + "." + item.optionList[position].value,
                            if (item.nquestionType == 2) 1 else 0,
                            item.nquestionNo,
                            item.optionList[position].key)
                        if (!StringUtils.isBlankOrNull(item.sexamineeAnswer)) {
                            // Restores earlier answers by substring match: a stored answer "AC"
                            // marks options A and C.
                            if (item.sexamineeAnswer.contains(item.optionList[position].key)) {
                                answerBean.isSelect = 1
                            }
                        }
                        answerList.add(answerBean)
                    }
                }
                answerGroups.add(answerList)
            }
        }

        // With no questions the list stays empty and the footer buttons keep their initial state.
        if (answerGroups.isEmpty()) {
            return
        }

        currentIndex = 0
        tvCurrentProgress.text = "当前进度：${currentIndex + 1}/${answerGroups.size}"
        adapter.setData(answerGroups[currentIndex])
        lastView?.visibility = View.GONE

        // A single question is also the last, so there is no next button and the title-bar submit
        // stays the way to finish.
        if (answerGroups.size == 1) {
            nextView?.visibility = View.GONE
        } else {
            nextView?.visibility = View.VISIBLE
        }
    }

    /**
     * With isLast true the paper is closed through finishExam; otherwise the user moves one page
     * forward.
     */
    override fun showLastQuestionState(isLast: Boolean) {
        if (isLast) {
            presenter?.finishExam(paperId)
        } else {
            // Compared before incrementing. With 5 questions, index 3 is the one before the last,
            // so moving to index 4 swaps next for the footer submit and hides the title-bar one.
            if (currentIndex == answerGroups.size - 2) {
                nextView?.visibility = View.GONE
                lastView?.visibility = View.VISIBLE
                titlebar_right_btn.visibility = View.GONE
                submitView?.visibility = View.VISIBLE
            } else {
                nextView?.visibility = View.VISIBLE
                lastView?.visibility = View.VISIBLE
            }

            currentIndex += 1
            tvCurrentProgress.text = "当前进度：${currentIndex + 1}/${answerGroups.size}"
            adapter.setData(answerGroups[currentIndex])
        }
    }

    /**
     * Posts event 82, opens the result screen for this paper with from 2, and closes this screen
     * so back does not return to the exam.
     */
    override fun showExamFinished() {
        EventBus.getDefault().post(MyEvent(82))
        AnkoInternals.internalStartActivity(this, ActExamResult::class.java, arrayOf("id" to paperId, "from" to 2))
        finish()
    }

    /**
     * The same non-cancellable dialog as the countdown's final tick; confirming closes the paper
     * through finishExam.
     */
    override fun showTimeUp() { // 提示已自动交卷
        MineAddressManageDialog.newInstance()
            .setMessage("考试时间到，已为您自动交卷")
            .setConfirmText(ResourceUtils.getString2(R.string.text_confirm))
            .setCancelVisible(false)
            .setDialogCancelable(false)
            .setConfirmClickListener {
                presenter?.finishExam(paperId)
            }
            .show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops ticks that would otherwise update tvTime and open a dialog on a
        // destroyed activity.
        countdownDisposable?.dispose()
    }
}
