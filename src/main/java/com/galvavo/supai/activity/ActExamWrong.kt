/*
 * Shows an exam's wrong answers one question at a time, with previous and next buttons in a list
 * footer. The screen closes unless the intent carries a non-blank paper id and a positive type;
 * otherwise it asks the presenter to load the mistakes. showWrongQuestions turns each mistake into
 * one group of rows: a title row, one row per option with a marker, and a correct-answer row.
 * currentIndex picks the shown group and also indexes answerList, so the two lists must keep the
 * same order and length.
 */
package com.galvavo.supai.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ExamAnswerAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ExamWrongContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ExamAuthResultBean
import com.galvavo.supai.model.ExamWrongBean
import com.galvavo.supai.presenter.ExamWrongPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.act_exam_wrong.*
import org.jetbrains.anko.startActivity

/**
 * 考试错题
 */
class ActExamWrong:BaseKtActivity<ExamWrongContract.ExamWrongView,ExamWrongPresenter>(),ExamWrongContract.ExamWrongView{

    /**
     * Set in initDefaultView only after both intent checks pass, and used by every later call.
     */
    private lateinit var adapter: ExamAnswerAdapter2

    /**
     * These three views live in the footer and stay null until it is inflated, so each ?. call
     * before that does nothing.
     */
    private var errorCorrectionView:TextView?=null
    private var prevButton:TextView?=null
    private var nextButton:TextView?=null

    private var paperNo="" //考卷编号
    private var examType=-1 //考卷类型
    private var answerList:List<ExamAuthResultBean.ExamMistakesVOListBean>?=null  //错题列表

    //当前进度
    private var currentIndex=0

    //数据源
    private val questionGroups=ArrayList<List<ExamWrongBean>>()

    override fun initPresenter(): ExamWrongPresenter? {
        return ExamWrongPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_exam_wrong
    }

    override fun initDefaultView() {
        initWhiteControlTitle("错题")
        // A missing extra becomes an empty string, which the blank check below rejects.
        paperNo=intent.getStringExtra("id")?:""
        examType=intent.getIntExtra("type",-1)

        if(StringUtils.isBlankOrNull(paperNo)){
            this.finish()
            return
        }

        // The default -1 and zero both fail this check and close the screen.
        if(examType<=0){
            this.finish()
            return
        }

        adapter = ExamAnswerAdapter2(recyclerView)
        initVerticalRecyclerView(recyclerView)

        val v = LayoutInflater.from(this).inflate(R.layout.footer_exam_answer, recyclerView, false)
        errorCorrectionView=v.findViewById<TextView>(R.id.tvErrorCorrection)
        prevButton=v.findViewById<TextView>(R.id.tvLast)
        nextButton=v.findViewById<TextView>(R.id.tvNext)
        v.findViewById<TextView>(R.id.viewErrorCorrection).visibility=View.GONE

        adapter.addFooterView(v)

        // The wrapping adapter must be attached, or the footer with its buttons would not show.
        recyclerView.adapter=adapter.headerAndFooterAdapter


        presenter?.loadWrongQuestions(paperNo,examType)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        prevButton?.clickWithTrigger{
            // Visibility is set before the decrement, so moving from index 1 to 0 hides the
            // previous button. At index 0 the button is already hidden, which keeps currentIndex
            // from going below zero.
            if(currentIndex==1){
                prevButton?.visibility=View.GONE
            }else {
                prevButton?.visibility=View.VISIBLE
            }
            nextButton?.visibility=View.VISIBLE

            currentIndex--
            tvCurrentProgress.text="当前进度："+"${currentIndex+1}/${questionGroups.size}"
            adapter.setData(questionGroups[currentIndex])
        }

        nextButton?.clickWithTrigger{
            if(!CollectionUtil.isCollectionEmpty(questionGroups)) {
                // Checked before the increment: with 5 groups, moving from index 3 to 4 (the last
                // one) hides the next button.
                if (currentIndex == questionGroups.size - 2) {
                    nextButton?.visibility = View.GONE
                }else {
                    nextButton?.visibility=View.VISIBLE
                }

                prevButton?.visibility=View.VISIBLE

                currentIndex++

                tvCurrentProgress.text="当前进度："+"${currentIndex+1}/${questionGroups.size}"
                adapter.setData(questionGroups[currentIndex])

            }
        }

        errorCorrectionView?.clickWithTrigger{
            // answerList shares its order with questionGroups, so the same index gives the shown
            // question's number.
            val questionNo=answerList?.get(currentIndex)?.nquestionNo
            startActivity<ActExamTestError>("from" to 1,"type" to examType,"paper_no" to paperNo,"question_no" to questionNo)
        }
    }

    /**
     * The message and the throwable are each handled only if present.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    //加载完成，隐藏filterLoading框
    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    //显示filterLoading框
    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showWrongQuestions(result: List<ExamAuthResultBean.ExamMistakesVOListBean>,paperName:String) {
        titlebar_title.text=paperName

        answerList=result

        result.forEach { parent ->
            val data=ArrayList<ExamWrongBean>()

            //显示题目
            val type=when(parent.nquestionType){
                1->"单选题"
                2->"多选题"
                3->"判断题"
                else-> ""
            }
            // The title row reads like "(单选题)3.text"; an unknown question type gives empty
            // brackets "()".
            data.add(ExamWrongBean("("+type+")"+parent.nsort.toString()+"."+parent.squestions))

            if(!CollectionUtil.isCollectionEmpty(parent.optionList)){
                parent.optionList.forEach {
                    val examWrongBean=ExamWrongBean("${it.key}.${it.value}")
                    //设置答案是否正确
                    if(it.key in parent.srightAnswer){
                        examWrongBean.examSubjectType=1
                    }else {
                        examWrongBean.examSubjectType=0
                    }
                    //设置答题结果
                    if(parent.isRight==0){
                        if(it.key in parent.sexamineeAnswer){
                            examWrongBean.examSubjectType=2
                        }else {
                            if(it.key in parent.srightAnswer){
                                examWrongBean.examSubjectType=1
                            }else {
                                examWrongBean.examSubjectType=0
                            }
                        }
                    }
                    data.add(examWrongBean)
                }
            }

            //正确答案
            data.add(ExamWrongBean("正确答案:${parent.srightAnswer}"))

            questionGroups.add(data)
        }

        // The view restarts at the first group, with the previous button hidden.
        currentIndex=0
        tvCurrentProgress.text="当前进度："+"${currentIndex+1}/${questionGroups.size}"
        adapter.setData(questionGroups[currentIndex])
        prevButton?.visibility=View.GONE
        // With exactly one group there is nothing to step to, so the next button is hidden too.
        if(questionGroups.size==1){
            //只有一题
            nextButton?.visibility=View.GONE
        }else {
            nextButton?.visibility=View.VISIBLE
        }
    }

    override fun getPageStatisticsName(): String? {
        return "考试错题"
    }
}
