/*
 * Shows the change records for one job as a pull-to-refreshable list. onCreate reads the job id,
 * project flag and user type from the "data" bundle, builds the list, then calls loadRecords.
 * loadRecords sends the signed job id and passes the reply to onRecordsLoaded or
 * onRecordsLoadError. The shared isRefreshing flag decides whether those handlers switch the
 * full-screen loading, error and content states. Pull-to-refresh sets it to true, while the first
 * load and the reload button set it to false.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.WorkDetailChangeRecordAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.singleClick
import com.galvavo.supai.model.WorkDetailChangeRecordBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_act_work_detail_change_record.*
import java.util.ArrayList

class ActWorkDetailChangeRecord : BaseActivity() {
    /**
     * 是否正在刷新
     */
    var isRefreshing = false

    var adapter: WorkDetailChangeRecordAdapter? = null

    /**
     * These default to 0 and are overwritten from the bundle before initViews runs. jobId is the
     * only value sent in the request.
     */
    private var jobId = 0
    private var isProject = 0
    private var userType = 0

    private var immersionBar: StatusBarHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_work_detail_change_record)
        immersionBar = StatusBarHelper.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(true)
        immersionBar?.init()

        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_close_black)
        titlebar_title.text = ResourceUtils.getString2(R.string.text_work_change_record_title)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        val bundle = intent.getBundleExtra("data")
        // Without a bundle the activity finishes and returns early, so no views are set up and no
        // request is made.
        if (bundle != null){
            jobId = bundle.getInt("id" , 0)
            isProject = bundle.getInt("isproject" , 0)
            userType = bundle.getInt("usertype" , 0)
        } else {
            finish()
            return
        }

        initViews()

        isRefreshing = false
        loadRecords()

        initBackButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar?.destroy()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener { v -> onReloadClick(v) }

        initRefreshLayout(refresh_layout, true, false)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        adapter = WorkDetailChangeRecordAdapter(recyclerView)
        // The mode and role come from the bundle values, which is why initViews must run after
        // they are read.
        adapter!!.setMode(isProject)
        adapter!!.setRole(userType)
        // Starting with an empty list gives the adapter data to render before the first response
        // arrives.
        adapter!!.setData(ArrayList<WorkDetailChangeRecordBean.DataBean>())
        recyclerView!!.adapter = adapter
    }

    /**
     * 点击加载失败布局
     */
    private fun onReloadClick(v: View?) {
        isRefreshing = false
        loadRecords()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = true
        loadRecords()
    }

    /**
     * 获取记录列表
     */
    private fun loadRecords() {
        // A pull-to-refresh already shows its own header indicator, so the full-screen loading
        // state is only used for first loads and reloads.
        if (!isRefreshing) {
            showLoading()
        }

        val map = mutableMapOf<String, Any>()
        map["jobId"] = jobId
        // The plain map holding jobId goes through getSignParamer, and the result is sent as a
        // JSON body.
        val params = okUtills.getSignParamer(map)
        RxSchedulers.applySchedulers(retrofitUtils.getApi()
                .getExceptionHandling(retrofitUtils.buildJsonBody(params)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({ bean -> onRecordsLoaded(bean) },{ e -> onRecordsLoadError(e) })
    }

    /**
     * 加载报错处理
     */
    private fun onRecordsLoadError(e: Throwable?) {
        AnalyticsUtils.reportException(this , e)
        // The refresh header is finished on failure as well as on success, so it never keeps
        // spinning.
        refresh_layout.finishRefresh()
        // During a refresh, a failure leaves the list already on screen in place.
        if (!isRefreshing){
            showError()
        }
    }

    /**
     * 加载成功处理
     */
    private fun onRecordsLoaded(bean: WorkDetailChangeRecordBean) {
        refresh_layout.finishRefresh()
        // Only result 1 counts as success. Any other code shows the error state, even during a
        // refresh.
        if (bean.result == 1){
            if (!isRefreshing){
                showContent()
            }
            val data = bean.data
            // A non-empty list, for example 3 records, replaces the adapter data as a whole. A
            // null or empty list shows the empty state instead.
            if (!CollectionUtil.isCollectionEmpty(data)){
                adapter!!.data = data!!
                adapter!!.notifyDataSetChangedWrapper()
            } else {
                showEmpty()
            }
        } else {
            showError()
        }
    }

    /**
     * 点击左上角返回按钮
     */
    fun initBackButton() {
        titlebar_left_btn.singleClick { finish() }
    }
}
