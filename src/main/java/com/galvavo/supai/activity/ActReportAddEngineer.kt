/*
 * Lets the user pick engineers from a list and submit them for the record named by the "id" extra.
 * Setup reads the intent extras, builds a multi-select list and calls loadAssignedEngineers on the
 * presenter. The presenter answers through onEngineersLoaded and the loading, empty, content and
 * failed callbacks. Row taps flip each row's isSelect flag in place, and the right title button
 * gathers the flagged rows into user ids for updateEngineers. When the presenter reports success
 * through onReportAdded, an event is posted on the default EventBus and the screen closes.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CompanyTeamAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.ReportAddEngineerContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AssignEngineerBean
import com.galvavo.supai.model.CompanyTeamBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.ReportAddEngineerPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ToastUtils2
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_report_add_engineer.*

class ActReportAddEngineer : BaseKtActivity<ReportAddEngineerContract.View2, ReportAddEngineerPresenter>(), ReportAddEngineerContract.View2 {

    // Origin passed in by the caller; initDefaultView closes the screen when it is missing or not
    // positive.
    private var from = -1
    private var type = 0
    private var objectType = -1
    // Record id used for every load and for updateEngineers; it stays -1 when the extra is absent.
    private var id = -1

    // Assigned in initDefaultView and then used by initListener and onEngineersLoaded, so those
    // depend on setup having reached that assignment.
    private lateinit var adapter: CompanyTeamAdapter

    override fun initPresenter(): ReportAddEngineerPresenter? {
        return ReportAddEngineerPresenter()
    }

    override fun showEmptyView(msg: String) {
        super.showEmptyView(msg)
    }

    override fun uploadFileError(e: Throwable) {
        super.uploadFileError(e)
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("添加工程师")
        titlebar_right_btn.text = "确定"
        titlebar_right_btn.visibility = View.VISIBLE
        from = intent.getIntExtra("from", -1)
        // A missing extra reads as -1, so both an absent and a zero value end the activity before
        // the list or adapter is set up.
        if (from <= 0) {
            finish()
            return
        }
        id = intent.getIntExtra("id", -1)
        type = intent.getIntExtra("type", -1)
        objectType = intent.getIntExtra("object", -1)

        adapter = CompanyTeamAdapter(recyclerView, true)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        initEmptyLayout(emptyLayout)
        // Pull-to-refresh and the empty layout's reload both repeat the first load with the same
        // id.
        initRefreshLayout(refresh_layout, true, false, {
            presenter?.loadAssignedEngineers(id)
        }, null)
        emptyLayout.setReloadListener {
            presenter?.loadAssignedEngineers(id)
        }
        presenter?.loadAssignedEngineers(id)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger { finish() }
        // Toggles one row: 1 becomes 0, any other value becomes 1, and only that row is redrawn.
        adapter.setOnRVItemClickListener { parent, itemView, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val bean = adapter.data.get(position)
                if (bean.isSelect == 1) {
                    bean.isSelect = 0
                } else {
                    bean.isSelect = 1
                }
                adapter.notifyItemChangedWrapper(position)
            }
        }
        titlebar_right_btn.clickWithTrigger {
            val selectList = arrayListOf<CompanyTeamBean>()
            adapter.data.forEach {
                if (it.isSelect == 1) {
                    selectList.add(it)
                }
            }
            if (CollectionUtil.isCollectionEmpty(selectList)) {
                ToastUtils2.showLong("请选择工程师")
                return@clickWithTrigger
            }
            // For example, rows with userIds 5, 7 and 9 where 5 and 9 are flagged give [5, 9].
            val userIds = arrayListOf<Int>()
            selectList.forEach {
                userIds.add(it.userId)
            }
            presenter?.updateEngineers(id, userIds, 1)
        }
    }

    // The message and the throwable are independent: a present message is shown as a long toast, a
    // present throwable is reported, and both can happen in one call.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            Toast.makeText(this, it, Toast.LENGTH_LONG).apply { show() }
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun onEngineersLoaded(result: List<AssignEngineerBean>) {
        adapter.clear()
        //移除已经被选中过一次的平台工程师
        val tempList = arrayListOf<CompanyTeamBean>()
        // Entries whose isSelectStatus is true are dropped, so three results with one such entry
        // produce two rows.
        val result2 = result.filter {
            !it.isSelectStatus
        }
        result2.forEach {
            val companyTeamBean = CompanyTeamBean()
            companyTeamBean.userId = it.userId
            companyTeamBean.trueName = it.trueName
            companyTeamBean.loginName = it.loginName
            companyTeamBean.handSet = it.handset
            tempList.add(companyTeamBean)
        }
        // The data is replaced, not appended, so a refresh never duplicates rows, and because
        // every row is a new CompanyTeamBean, earlier taps are not carried over.
        adapter.data = tempList
    }

    // Each final view state calls finishRefresh, so a running pull-to-refresh spinner stops
    // whatever the outcome.
    override fun showFailedView(msg: String) {
        showEmptyLayoutError()
        refresh_layout.finishRefresh()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun getPageStatisticsName(): String? {
        return "添加工程师"
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showEmptyView() {
        showEmptyLayoutEmpty()
        refresh_layout.finishRefresh()
    }

    override fun showContentView() {
        showEmptyLayoutContent()
        refresh_layout.finishRefresh()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_report_add_engineer
    }

    override fun onReportAdded() {
        EventBus.getDefault().post(MyEvent(16))
        finish()
    }
}
