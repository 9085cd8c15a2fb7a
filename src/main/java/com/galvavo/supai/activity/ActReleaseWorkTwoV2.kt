/*
 * Shows a list of special-need questions for a job and lets the user answer each one through a
 * selection dialog, then submits the answers and opens the next step. Which presenter load runs
 * depends on the "from" extra. Both load callbacks fill each bean's answerIds and answerStr from
 * its pre-checked options before handing the list to the adapter. The option dialogs change the
 * same beans in place, so the confirm button submits adapter.getData() with every edit already on
 * it. A successful submit forwards the intent values to ActReleaseWorkThreeV2.
 */
package com.galvavo.supai.activity

import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ReleaseWorkSpecialNeedAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ReleaseWorkTwoV2Contract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkSpecialNeedBean
import com.galvavo.supai.presenter.ReleaseWorkTwoV2Presenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.dialog.ListSelectDialog
import kotlinx.android.synthetic.main.act_release_work_two_v2.*
import org.jetbrains.anko.startActivity

class ActReleaseWorkTwoV2 : BaseKtActivity<ReleaseWorkTwoV2Contract.View2, ReleaseWorkTwoV2Presenter>(), ReleaseWorkTwoV2Contract.View2 {
    private lateinit var adapter: ReleaseWorkSpecialNeedAdapter
    private var title: String = ""
    /**
     * Stays -1 unless the intent carries "job_id"; in the non-"from" path any value of 0 or less
     * closes the screen.
     */
    private var jobId: Int = -1
    private var from: Int = -1
    private var jobType: Int = -1
    private var isFreeStandard = false

    /**
     * Only read from the intent when "from" is not 1, 2 or 3, so it stays null otherwise and is
     * forwarded to the next step as null.
     */
    private var selectedIds: ArrayList<Int>? = null

    override fun getContentLayoutId(): Int {
        return R.layout.act_release_work_two_v2
    }

    override fun getPageStatisticsName(): String {
        return "特殊需求"
    }

    override fun initPresenter(): ReleaseWorkTwoV2Presenter {
        return ReleaseWorkTwoV2Presenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("特殊需求")

        title = intent.getStringExtra("title") ?: ""
        from = intent.getIntExtra("from", -1)
        isFreeStandard = intent.getBooleanExtra("isFreeStandard",false)
        adapter = ReleaseWorkSpecialNeedAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // Falls back to 0, not the field's initial -1, when the extra is absent.
        jobType = intent.getIntExtra("job_type", 0)
        // For "from" values 1, 2 and 3, the earlier job config is loaded and its answers arrive in
        // onAgainJobInfoLoaded. Any other value loads the plain need list into
        // onSpecialNeedsLoaded.
        if (from == 1 || from == 2 || from == 3) {
            jobId = intent.getIntExtra("job_id", -1)
            presenter?.loadAgainJobInfo(from,jobId)
        } else {
            selectedIds = intent.getIntegerArrayListExtra("data")
            jobId = intent.getIntExtra("job_id", -1)
            // Checked before any load, so a missing or non-positive id ends the activity without
            // calling the presenter.
            if (jobId <= 0) {
                finish()
                return
            }
            presenter?.loadSpecialNeeds(jobId)
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        adapter.setOnRVItemClickListener { parent, view, position ->
            onItemClick(parent, view, position)
        }
        tvConfirm.clickWithTrigger {
            // Sends the adapter's current beans, which already hold whatever the dialogs wrote
            // into answerIds and answerStr.
            presenter?.submitSpecialNeeds(jobId, adapter.getData())
        }
    }

    override fun onAgainJobInfoLoaded(result: AgainJobInfoConfigBean) {
        // When secondStep is null or its list is empty, setData is never called and the list stays
        // empty.
        if (result.secondStep != null && !CollectionUtil.isCollectionEmpty(result.secondStep.serviceProblemList)) {
            for (bean in result.secondStep.serviceProblemList) {
                if (bean.answerIds == null) {
                    bean.answerIds = arrayListOf()
                }
                bean.problemOptionList?.forEach { listSelectBean ->
                    if (listSelectBean.isIsChecked) {
                        // Collects every pre-checked option. For example, checked options 4 "A"
                        // and 9 "B" give answerIds [4, 9] and answerStr "A、B". A non-blank
                        // answerStr that arrives from the server is appended to, not replaced.
                        bean.answerIds.add(listSelectBean.id)
                        if (StringUtils.isBlankOrNull(bean.answerStr)) {
                            bean.answerStr = listSelectBean.content
                        } else {
                            bean.answerStr += "、${listSelectBean.content}"
                        }
                    }
                }
            }
            adapter.setData(result.secondStep.serviceProblemList)
        }
    }

    private fun onItemClick(parent: ViewGroup, view: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)){
            val bean = adapter.data[position]
            // Item type 1 uses the single-select dialog and type 2 the multi-select one. Any other
            // type ignores the click.
            when (bean.itemType) {
                1 -> {
                    ListSelectDialog.newInstance(1, bean.problemOptionList!!)
                            .setConfirmClickListener {
                                if (bean.answerIds == null) {
                                    bean.answerIds = arrayListOf()
                                } else {
                                    bean.answerIds.clear()
                                }
                                // Keeps only the first confirmed option as the answer.
                                bean.answerIds.add(it[0].id)
                                bean.answerStr = it[0].content
                                // Re-syncs the checked flags so that the next time this dialog
                                // opens, it shows only the saved choice.
                                bean.problemOptionList.forEach { listSelectBean ->
                                    listSelectBean.isIsChecked = bean.answerIds[0] == listSelectBean.id
                                }
                                adapter.notifyItemChangedWrapper(position)
                            }
                            .show(supportFragmentManager)
                }
                2 -> {
                    ListSelectDialog.newInstance(2, bean.problemOptionList!!)
                            .setConfirmClickListener {
                                if (bean.answerIds == null) {
                                    bean.answerIds = arrayListOf()
                                } else {
                                    bean.answerIds.clear()
                                }
                                // Cleared first so that the join below restarts. Otherwise the new
                                // picks would be appended to the old text.
                                bean.answerStr = ""
                                it.forEach { listSelectBean ->
                                    bean.answerIds.add(listSelectBean.id)
                                    if (StringUtils.isBlankOrNull(bean.answerStr)) {
                                        bean.answerStr = listSelectBean.content
                                    } else {
                                        bean.answerStr += "、${listSelectBean.content}"
                                    }
                                }
                                // Marks exactly the confirmed options. For example, confirming ids
                                // 3 and 7 leaves only those two checked and sets answerIds to [3,
                                // 7].
                                bean.problemOptionList.forEach { listSelectBean ->
                                    listSelectBean.isIsChecked = bean.answerIds.contains(listSelectBean.id)
                                }
                                adapter.notifyItemChangedWrapper(position)
                            }
                            .show(supportFragmentManager)
                }
            }
        }
    }

    override fun onSubmitSuccess() {
        // Passes the same job, source and flag values on, so the next step gets the context this
        // screen received.
        this@ActReleaseWorkTwoV2.startActivity<ActReleaseWorkThreeV2>("job_id" to jobId, "data" to selectedIds, "from" to from, "title" to title, "job_type" to jobType,"isFreeStandard" to isFreeStandard)
    }

    /**
     * Performs the same answer rebuild as onAgainJobInfoLoaded, but on the list itself, with no
     * null or empty guard before setData.
     */
    override fun onSpecialNeedsLoaded(result: List<ReleaseWorkSpecialNeedBean>) {
        result.forEach {
            if (it.answerIds == null) {
                it.answerIds = arrayListOf()
            }
            it.problemOptionList?.forEach { listSelectBean ->
                if (listSelectBean.isIsChecked) {
                    it.answerIds.add(listSelectBean.id)
                    if (StringUtils.isBlankOrNull(it.answerStr)) {
                        it.answerStr = listSelectBean.content
                    } else {
                        it.answerStr += "、${listSelectBean.content}"
                    }
                }
            }
        }
        adapter.setData(result)
    }

    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when {
                // Closes this screen when either of these two event types is posted. This works
                // only because useEventBus returns true.
                event.type == 13 || event.type == 51 -> finish()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * The message and the throwable are handled independently, so either one can be null. A
     * non-null throwable is reported even when there is no message to show.
     */
    override fun loadDataError(msg: String?, t: Throwable?) {
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (t != null) {
            AnalyticsUtils.reportException(this, t)
        }
    }
}
