/*
 * Collects a rating of a work job and sends it to the server as one of two kinds, picked by the
 * "type" value in the launching bundle. Type 1 shows three star bars plus a grade and two yes/no
 * radio groups; type 2 shows two star bars and a grid of preset tag checkboxes. Star-bar listeners
 * and radio-group listeners write into the activity's fields and views, and the submit click reads
 * them back into a map. The map is signed and posted through one endpoint. On a result of 1, two
 * EventBus events are posted and the screen closes.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommentTagAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.StarBarView
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_act_work_comment.*

/**
 * 功能描述：评价
 */
class ActWorkComment : BaseActivity() {
    // Read from the bundle in onCreate. Only 1 or 2 picks a layout in onCreate and a payload in
    // bindSubmitActions; any other value leaves the screen as inflated, and submit sends nothing.
    private var commentType = 0// 评价类型（1激活评价 2交付评价）
    private var jobId = 0 // 任务Id
    // Sent as "JobNo" only for type 1. It stays null if the bundle lacks "workSn".
    private var workSn: String? = null // 工单编号
    private var statusBar: StatusBarHelper? = null
    // Starts as the label that the rb_nice branch of onGradeChecked would set, so an untouched
    // grade group submits that label. onGradeChecked overwrites it.
    private var gradeLabel: String = ResourceUtils.getString2(R.string.text_nice)
    private var gradeValue: Int = 1
    // Starts as the "true" string to match the rb_is_real_true branch. onRealChecked replaces it,
    // and type 1 submits it as "Q1".
    private var realAnswer: String = ResourceUtils.getString2(R.string.text_true)
    // Same default and rule as realAnswer, but for the solve group, submitted as "Q2".
    private var solveAnswer: String = ResourceUtils.getString2(R.string.text_true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_work_comment)
        statusBar = StatusBarHelper.with(this).statusBarDarkFont(true).fitsSystemWindows(true)
            .statusBarColor(R.color.white).keyboardEnable(true)
        // Applies the status-bar settings chained just above. onDestroy releases this same helper.
        statusBar?.init()
        titlebar_left_btn.visibility = View.GONE
        titlebar_left_btn.setImageResource(R.mipmap.icon_close_black)
        titlebar_title.text = ResourceUtils.getString2(R.string.text_work_detail_comment_title)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        // Without the "data" bundle there is no type, id or job number, so the activity closes
        // before any view is filled in or listener bound.
        val mIntent = intent.getBundleExtra("data")
        if (null == mIntent) {
            finish()
            return
        }
        // getInt returns 0 for a missing key, which matches neither branch below.
        commentType = mIntent.getInt("type")
        jobId = mIntent.getInt("id")
        workSn = mIntent.getString("workSn")
        when (commentType) {
            1 -> {
                cl_trouble.visibility = View.VISIBLE
                cl_attitude.visibility = View.VISIBLE
                id_tv_comment_response_speed.text =
                    ResourceUtils.getString2(R.string.text_work_detail_response_speed)
                id_tv_comment_ability.text =
                    ResourceUtils.getString2(R.string.text_work_detail_ability)
                bindStarBar(tv_comment_response_speed, sbv_comment_response_speed)
                bindStarBar(tv_comment_ability, sbv_comment_ability)
                bindStarBar(tv_comment_attitude, sbv_comment_attitude)
            }
            2 -> {
                id_tv_title.visibility = View.GONE
                rg_score.visibility = View.GONE
                cl_trouble.visibility = View.GONE
                cl_attitude.visibility = View.GONE
                tagComment.visibility = View.VISIBLE
                // Type 2 reuses the type 1 rows for its two star ratings; only the captions
                // change, and the submit code reads the same star views under different keys.
                id_tv_comment_response_speed.text = "发单描述"
                id_tv_comment_ability.text = "现场协调"
                bindStarBar(tv_comment_response_speed, sbv_comment_response_speed)
                bindStarBar(tv_comment_ability, sbv_comment_ability)

                val mRecommendUserList = listOf<String>(
                    "客服态度好",
                    "客服态度差",
                    "消息回复及时",
                    "消息回复不及时",
                    "懂技术、专业",
                    "不懂技术、沟通困难",
                    "态度好",
                    "态度差",
                    "服务需求准确",
                    "服务需求不清晰",
                    "好沟通",
                    "不配合",
                    "合作愉快"
                )
                // The list is a non-empty literal, so the adapter is always set. bindSubmitActions
                // depends on this, because it reads the tag grid through tagComment.adapter.
                if (!CollectionUtil.isCollectionEmpty(mRecommendUserList)) {
                    val mFlowLayoutAdapter =
                        CommentTagAdapter(mRecommendUserList, mContext)
                    tagComment.adapter = mFlowLayoutAdapter
                }
            }
        }
        rg_score.setOnCheckedChangeListener { group, checkedId -> onGradeChecked(group, checkedId) }
        rg_is_real.setOnCheckedChangeListener { group, checkedId -> onRealChecked(group, checkedId) }
        rg_is_solve.setOnCheckedChangeListener { group, checkedId -> onSolveChecked(group, checkedId) }

        // Each bar starts at five stars. Submit reads starMark.toInt(), so an untouched bar sends
        // 5. The attitude bar is set up for type 2 as well, but only type 1 submits it.
        sbv_comment_attitude.setClick(true)
        sbv_comment_attitude.setIntegerMark(true)
        sbv_comment_attitude.starMark = 5f
        sbv_comment_response_speed.setClick(true)
        sbv_comment_response_speed.setIntegerMark(true)
        sbv_comment_response_speed.starMark = 5f
        sbv_comment_ability.setClick(true)
        sbv_comment_ability.setIntegerMark(true)
        sbv_comment_ability.starMark = 5f
        bindSubmitActions()
    }


    override fun onDestroy() {
        super.onDestroy()
        statusBar?.destroy()
    }

    // Shows a word for the whole-star score on textView. The score is cut down with toInt(), so
    // 3.7 shows the level-3 word, and anything below 1.0 resets the bar to one star. Scores above
    // 5 leave the text unchanged.
    private fun bindStarBar(textView: TextView, starView: StarBarView) {
        starView.setOnStarChangeListener { score ->
            // a score below one star is raised back to one star
            when (score.toInt()) {
                0 -> {
                    starView.starMark = 1f
                }
                1 -> {
                    textView.text = "非常差"
                }
                2 -> {
                    textView.text = "差"
                }
                3 -> {
                    textView.text = "一般"
                }
                4 -> {
                    textView.text = "好"
                }
                5 -> {
                    textView.text = "非常好"
                }
            }
        }
    }

    // Keeps gradeLabel (sent as "FwpjGrade" for type 1) and gradeValue (1, 2 or 3) in step with
    // the checked button. Unknown ids change neither.
    private fun onGradeChecked(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.rb_nice -> {
                gradeLabel = ResourceUtils.getString2(R.string.text_nice)
                gradeValue = 1
            }
            R.id.rb_commonly -> {
                gradeLabel = ResourceUtils.getString2(R.string.text_commonly)
                gradeValue = 2
            }
            R.id.rb_bad -> {
                gradeLabel = ResourceUtils.getString2(R.string.text_bad)
                gradeValue = 3
            }
        }
    }

    private fun onRealChecked(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.rb_is_real_true -> {
                realAnswer = ResourceUtils.getString2(R.string.text_true)
            }
            R.id.rb_is_real_false -> {
                realAnswer = ResourceUtils.getString2(R.string.text_false)
            }
        }
    }

    private fun onSolveChecked(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.rb_is_solve_true -> {
                solveAnswer = ResourceUtils.getString2(R.string.text_true)
            }
            R.id.rb_is_solve_false -> {
                solveAnswer = ResourceUtils.getString2(R.string.text_false)
            }
        }
    }

    // Only after this call do the close button and the submit button do anything. Both use
    // clickWithTrigger rather than a plain click listener.
    fun bindSubmitActions() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        tv_submit.clickWithTrigger() {
            // This map, holding jobId, is only what type 2 sends. Type 1 builds its own map inside
            // its branch, so no jobId is sent.
            val mData = mutableMapOf<String, Any?>()
            mData["jobId"] = jobId
            when (commentType) {
                1 -> {
                    // 激活评价
                    val mData = mutableMapOf<String, Any?>()
                    mData["JobNo"] = workSn
                    mData["UserCode"] = UserRoles.getUserPrefix()
                    mData["FwpjGrade"] = gradeLabel
                    mData["XysdNum"] = sbv_comment_response_speed.starMark.toInt()
                    mData["JlnlNum"] = sbv_comment_ability.starMark.toInt()
                    mData["FwyyNum"] = sbv_comment_attitude.starMark.toInt()
                    mData["Q1"] = realAnswer
                    mData["Q2"] = solveAnswer
                    val content: String = et_rcomment.text.toString()
                    // Blank text is left out, so the map then has no "ConmendContent" key at all.
                    if (!StringUtils.isBlankOrNull(content)) {
                        mData["ConmendContent"] = content
                    }
                    // The request body is the string returned by the signing helper, not the raw
                    // map.
                    val mSignParamer = okUtills.getSignParamer(mData)
                    submitActivation(mSignParamer)
                }
                2 -> {
                    // 交付评价
                    if (UserRoles.getRoleLevel() === 1) {
                        // 个人
                        mData["loginUserId"] = UserInfoUtils.getUserId()
                    } else {
                        // 企业
                        mData["loginCompanyId"] = UserInfoUtils.getUserId()
                    }
                    mData["jobDescription"] = sbv_comment_response_speed.starMark.toInt()
                    mData["coordinate"] = sbv_comment_ability.starMark.toInt()
                    // Walks the first adapter.count children of the tag grid. Each child must
                    // contain a cbContent CheckBox, and there must be at least that many children.
                    val checkedValue = tagComment!!.adapter.count
                    val mStringBuilder = StringBuilder()
                    for (i in 0 until checkedValue) {
                        val tag = tagComment!!.getChildAt(i)
                            .findViewById<CheckBox>(R.id.cbContent)
                        // Each checked tag is joined with a trailing comma. For example, checking
                        // the first two tags gives "客服态度好,客服态度差,".
                        if (tag.isChecked) {
                            mStringBuilder.append(tag.text.toString() + ",")
                        }
                    }
                    val comment: String = et_rcomment.text.toString()
                    // With no typed comment, the final comma is cut off, so "a,b," becomes "a,b".
                    // No checked tags and no comment gives an empty string.
                    if (StringUtils.isBlankOrNull(comment)) {
                        if (mStringBuilder.isNotEmpty()) {
                            val content = mStringBuilder.substring(0, mStringBuilder.length - 1)
                            mData["evaluationContent"] = content
                        } else {
                            mData["evaluationContent"] = mStringBuilder.toString()
                        }
                    } else {
                        // With a typed comment, the comment goes right after the trailing comma:
                        // tags "a,b," plus "ok" gives "a,b,ok".
                        mStringBuilder.append(comment)
                        mData["evaluationContent"] = mStringBuilder
                    }
                    val mSignParamer = okUtills.getSignParamer(mData)
                    submitEvaluation(mSignParamer)
                }
            }
        }
    }

    /**
     * @Description        提交激活评价
     */
    @SuppressLint("CheckResult")
    private fun submitActivation(jsonParams: String) {
        // The request is disposed when the activity is destroyed. The loading dialog is shown on
        // subscribe and hidden in doFinally, which runs after success, error or disposal.
        RxSchedulers
            .withErrorHandling(retrofitUtils.getApi().saveJobEvaluation(retrofitUtils.buildJsonBody(jsonParams)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ commonRespBean ->
                ToastUtils2.showShort(commonRespBean.message)
                // Any other result only shows the server message, so the user can edit and submit
                // again.
                if (commonRespBean.result === 1) {
                    // Type 1 success posts events 13 and 14 before closing. The type 2 path posts
                    // 15 and 16 instead.
                    EventBus.getDefault().post(MyEvent(13))
                    EventBus.getDefault().post(MyEvent(14))
                    finish()
                }
            }, {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                // A network or stream error shows a generic message, passes the throwable to the
                // analytics helper, and keeps the screen open.
                AnalyticsUtils.reportException(this, it)
            })
    }

    /**
     * @Description        提交交付评价
     */
    @SuppressLint("CheckResult")
    private fun submitEvaluation(jsonParams: String) {
        // Same endpoint and lifecycle handling as submitActivation. The only difference is which
        // events follow a result of 1.
        RxSchedulers
            .withErrorHandling(retrofitUtils.getApi().saveJobEvaluation(retrofitUtils.buildJsonBody(jsonParams)))
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { showWaitLoadingDialog() }
            .doFinally { hintWaitLoadingDialog() }
            .subscribe({ commonRespBean ->
                ToastUtils2.showShort(commonRespBean.message)
                // Closing only on result 1 keeps the checked tags and typed text in place after a
                // rejected submit.
                if (commonRespBean.result === 1) {
                    EventBus.getDefault().post(MyEvent(15))
                    EventBus.getDefault().post(MyEvent(16))
                    finish()
                }
            }, {
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(this, it)
            })
    }
}
