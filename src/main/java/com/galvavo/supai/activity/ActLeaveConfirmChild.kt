/*
 * Shows one child section of a leave-confirmation form as a list of questions, lets the user
 * answer them, and submits the answers. initDefaultView reads the ids and view/edit flag from the
 * intent, builds the list adapter and asks the presenter to load the form. The presenter answers
 * through showChildInfo, which finds the section matching serviceConfirmId and turns its problems
 * into prefilled rows. In edit mode, tapping a row opens a single- or multi-select dialog that
 * rewrites that row's answers. The confirm button sends the rows through the presenter; on success
 * an event is posted and the screen closes.
 */
package com.galvavo.supai.activity

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ReleaseWorkSpecialNeedAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.LeaveConfirmChildContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AddJobTwoReqBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.presenter.LeaveConfirmChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.ListSelectDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_leave_confirm_child.*

class ActLeaveConfirmChild : BaseKtActivity<LeaveConfirmChildContract.LeaveConfirmChildView, LeaveConfirmChildPresenter>(),
        LeaveConfirmChildContract.LeaveConfirmChildView {

    // Created in initDefaultView; initListener and showChildInfo use it, so it must exist before
    // either runs.
    private lateinit var adapter: ReleaseWorkSpecialNeedAdapter2

    private var jobId = -1
    private var serviceConfirmId = -1 // 服务Id
    private var progressId = -1
    // The -1 start value is always replaced in initDefaultView, where a missing "type" extra gives
    // 0, meaning edit mode.
    private var confirmType = -1// 1只看；0编辑
    private var title = ""


    override fun initPresenter(): LeaveConfirmChildPresenter = LeaveConfirmChildPresenter()

    override fun getPageStatisticsName(): String = "指导柜安装"

    override fun getContentLayoutId(): Int = R.layout.act_leave_confirm_child

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        jobId = intent.getIntExtra("job_id", -1)
        // The "id" extra both selects which subset showChildInfo displays and is sent back as
        // serviceConfirmId on submit.
        serviceConfirmId = intent.getIntExtra("id", -1)
        progressId = intent.getIntExtra("progressId", -1)
        title = intent.getStringExtra("name") ?:""
        confirmType = intent.getIntExtra("type", 0)

        // View-only mode hides the submit button, so nothing can be sent.
        if (confirmType == 1) tvConfirm.visibility = View.GONE

        initWhiteControlTitle(title)

        adapter = ReleaseWorkSpecialNeedAdapter2(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter

        // The loaded form comes back through showChildInfo, and failures come back through
        // loadDataError.
        presenter?.loadChildInfo(jobId, progressId)

    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger{
            this.finish()
        }

        // The row click listener is attached only when the mode is not view-only, so read-only
        // rows never open a dialog.
        adapter.setViewMode(confirmType)
        if (confirmType != 1) {
            adapter.setOnRVItemClickListener { group, view, i ->
                onProblemItemClick(group, view, i)
            }
        }

        tvConfirm.clickWithTrigger {
            val map = linkedMapOf<String, Any>()
            map["jobId"] = jobId
            map["serviceConfirmId"] = serviceConfirmId
            map["loginUserId"] = UserInfoUtils.getUserId()
            // Rows with itemType 3 are left out. Each remaining row sends its id, its selected
            // answerIds and its free-text inputContent.
            map["problemList"] = ArrayList<AddJobTwoReqBean>().apply {
                adapter.data.forEach {
                    if (it.itemType != 3)
                        add(AddJobTwoReqBean(it.id, it.answerIds, it.inputContent))
                }
            }
            presenter?.submitChildForm(map)
        }
    }

    // A message is shown as a long toast and a throwable is reported separately, so either one may
    // be null.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, throwable) }
    }

    override fun showChildInfo(result: LeaveConfirmInfoRespBean.DataBean) {
        // An empty module list leaves the adapter as it was.
        if (CollectionUtil.isCollectionEmpty(result.moduleList)) {
            return
        }
        // Takes each module's first subset with a matching serviceConfirmId and keeps the last
        // such match. With modules A (match), B (none) and C (match), C's subset is shown. With no
        // match, nothing changes.
        val child = result.moduleList.mapNotNull { it.subsetList?.firstOrNull { sub ->
            sub.serviceConfirmId == this.serviceConfirmId } }.lastOrNull()
        if (child != null) {
            val problemList = mutableListOf<ReleaseWorkSpecialNeedBean>()
            child.serviceProblemList.forEach {
                // Maps problemType to the row layout type: 1→1, 2→2, 3→4 and any other value →0.
                it.itemType = when (it.problemType) {
                    1 -> 1
                    2 -> 2
                    3 -> 4
                    else -> 0
                }
                // Text questions take their prefilled text from the first option's content. Choice
                // questions rebuild answerIds and answerStr from the options flagged as checked.
                if (it.problemType == 3) {
                    if (!CollectionUtil.isCollectionEmpty(it.problemOptionList)) {
                        it.inputContent = it.problemOptionList!![0].content
                    }
                } else {
                    if (it.answerIds == null) {
                        it.answerIds = arrayListOf()
                    }
                    it.problemOptionList?.forEach { op ->
                        Log.e("TAG", "onGetLeaveConfirmInfoSuccess: ${op.isIsChecked}${op.content}")
                        if (op.isIsChecked) {
                            it.answerIds!!.add(op.id)
                            // Checked labels are joined with "、", so the checked options "A" and
                            // "B" give "A、B".
                            if (!StringUtils.isBlankOrNull(it.answerStr)) {
                                it.answerStr += "、" + op.content
                            } else {
                                it.answerStr = op.content
                            }

                        }
                    }
                }
            }
            problemList.addAll(child.serviceProblemList)
            // The adapter receives a new list holding the same bean objects, so later edits change
            // those beans directly.
            adapter.data = problemList
        }
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    // Posts MyEvent(129) before closing so that listeners can react to the submission.
    override fun onSubmitSuccess() {
        EventBus.getDefault().post(MyEvent(129))
        this.finish()
    }

    private fun onProblemItemClick(group: ViewGroup, view: View, i: Int) {
        if (CollectionUtil.isCollectionEmpty(adapter.data)) {
            return
        }
        // i is the clicked adapter position. The row bean is edited in place and then redrawn.
        val bean = adapter.data[i] as ReleaseWorkSpecialNeedBean
        val descHintBean = bean
        when (bean.itemType) {
            // Single select: answerIds is replaced with the first chosen id, and each option's
            // checked flag is reset so only that option stays checked.
            1 -> {
                ListSelectDialog.newInstance(1, bean.problemOptionList!!)
                        .setConfirmClickListener { list ->
                            if (descHintBean.answerIds == null) {
                                descHintBean.answerIds = arrayListOf()
                            }
                            descHintBean.answerIds!!.clear()
                            // This reads list[0], so the dialog's confirm callback must pass at
                            // least one item.
                            descHintBean.answerIds!!.add(list[0].id)
                            descHintBean.answerStr = list[0].content
                            bean.problemOptionList.forEach { op ->
                                op.isIsChecked = (descHintBean.answerIds!![0] == op.id)
                            }
                            adapter.notifyItemChangedWrapper(i)
                        }.show(supportFragmentManager)
            }

            // Multi-select: answerIds and answerStr are rebuilt from the whole chosen list, and
            // options are flagged checked when their id is in answerIds. Other itemTypes do
            // nothing when clicked.
            2 -> {
                ListSelectDialog.newInstance(2, bean.problemOptionList!!)
                        .setConfirmClickListener { list ->
                            if (descHintBean.answerIds == null) {
                                descHintBean.answerIds = arrayListOf()
                            }
                            descHintBean.answerIds!!.clear()
                            descHintBean.answerStr = ""
                            list.forEach {
                                descHintBean.answerIds!!.add(it.id)
                                if (!StringUtils.isBlankOrNull(descHintBean.answerStr)) {
                                    descHintBean.answerStr += "、" + it.content
                                } else {
                                    descHintBean.answerStr = it.content
                                }
                            }
                            bean.problemOptionList.forEach { op ->
                                op.isIsChecked = (descHintBean.answerIds!!.contains(op.id))
                            }
                            adapter.notifyItemChangedWrapper(i)

                        }.show(supportFragmentManager)
            }
        }
    }


}
