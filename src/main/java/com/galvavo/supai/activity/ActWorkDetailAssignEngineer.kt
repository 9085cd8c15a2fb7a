/*
 * Lets the user pick one or more engineers for a job, then either hands the picks back to the
 * calling screen or sends them to the server. onCreate reads the job id and assignType from the
 * "data" bundle, sets up the list, and starts loadEngineers. Tapping a row flips that item's
 * isSelect flag on the adapter's data. The confirm button collects the flagged items and picks one
 * of four paths by assignType. Each network request is bound to the DESTROY lifecycle event.
 */
package com.galvavo.supai.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.AssignEngineerAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AssignEngineerBean
import com.galvavo.supai.model.AssignEngineerResBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_act_work_detail_assign_engineer.*

class ActWorkDetailAssignEngineer : BaseActivity() {

    // Taken from the RecyclerView after initRecyclerView in onCreate; every later !! on it relies
    // on onCreate having got that far.
    var adapter : AssignEngineerAdapter?= null
    // Read from bundle key "id"; Bundle.getInt yields 0 when the key is absent.
    private var jobId :Int=0//订单id
    // Read from bundle key "type": 1 returns the picks to the caller, 2 uses
    // confirmInternalJobAssign, 3 uses changeJobEngineer, and any other value (including a missing
    // key, which gives 0) uses confirmEngineer.
    private var assignType :Int=0
    private var statusBarHelper: StatusBarHelper? = null

    // Handed to the adapter before the first load, so the list starts out empty.
    private val engineers = arrayListOf<AssignEngineerBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_work_detail_assign_engineer)
        titlebar_left_btn!!.visibility = View.VISIBLE
        titlebar_left_btn!!.setImageResource(R.mipmap.icon_close_black)
        titlebar_right_btn!!.visibility = View.VISIBLE
        titlebar_right_btn!!.text = ResourceUtils.getString2(R.string.ok)
        title_bar_ground!!.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_right_btn!!.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // Without the bundle the screen closes at once; the title bar is already styled, but the
        // list and click handlers are never wired.
        val bundle = intent.getBundleExtra("data")
        if(bundle==null){
            finish()
            return
        }
        jobId = bundle.getInt("id")
        assignType = bundle.getInt("type")

        // Types 1 and unrecognised values share the same title resource; 2 and 3 use literal
        // strings.
        if(assignType ==1){
            titlebar_title!!.text = ResourceUtils.getString2(R.string.text_work_detail_assign_engineer)
        }else if(assignType==2){
            titlebar_title!!.text = "选择工程师"
        }else if(assignType == 3){
            titlebar_title!!.text = "更换工程师"
        }
        else{
            titlebar_title!!.text = ResourceUtils.getString2(R.string.text_work_detail_assign_engineer)
        }
        // The reload button on the empty or error view runs onReloadClick, which shows the loader
        // again and re-requests.
        initEmptyLayout(emptyLayout)
        emptyLayout!!.setReloadListener(){
            onReloadClick(it)
        }
        super.initRefreshLayout(refresh_layout, true, false)
        super.initRecyclerView(recyclerView,AssignEngineerAdapter::class.java)
        adapter = recyclerView!!.adapter as AssignEngineerAdapter?
        adapter!!.setData(engineers)
        // The loading state stays until onLoadEngineersSuccess or onLoadEngineersFailure switches
        // the view to content, empty or error.
        showLoading()
        loadEngineers()

        adapter!!.setOnRVItemClickListener(this::onEngineerItemClick)

        initTitleBar6()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }

    fun initTitleBar6() {
        titlebar_left_btn.clickWithTrigger(){
            finish()
        }
        // Collects items whose isSelect is 1, in list order; with none selected it shows a warning
        // toast and the screen stays open.
        titlebar_right_btn.clickWithTrigger(){
            val submitData = arrayListOf<AssignEngineerBean>()
            adapter!!.data.forEach {
                if(it.isSelect==1){
                    submitData.add(it)
                }
            }
            if(CollectionUtil.isCollectionEmpty(submitData)){
                ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_warn_select_engineer))
                return@clickWithTrigger
            }
            // No request here: the selected beans go back as a parcelable list under "object" with
            // RESULT_OK.
            if(assignType == 1){
                val intent = Intent()
                intent.putParcelableArrayListExtra("object",submitData)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
            else if(assignType == 2){
                // Only user ids are sent, e.g. picking users 7 and 9 gives userIdArray [7, 9].
                val arr = arrayListOf<Int>()
                submitData.forEach {
                    arr.add(it.userId)
                }
                val params = hashMapOf<String,Any?>()//请求参数json
                params["jobId"] = jobId
                params["loginCompanyId"] = UserInfoUtils.getUserId()
                params["userIdArray"] = arr
                // Turns the parameter map into the string that buildJsonBody wraps as the request
                // body.
                val jsonParams = okUtills.getSignParamer(params)
                assignEngineers(jsonParams)
            }
            else if(assignType == 3){
                val arr = arrayListOf<Int>()
                submitData.forEach {
                    arr.add(it.userId)
                }
                val params = hashMapOf<String,Any?>()//请求参数json
                params["jobId"] = jobId
                // This path sends the user id under "companyId", while types 2 and the default
                // send it under "loginCompanyId".
                params["companyId"] = UserInfoUtils.getUserId()
                params["userIdArray"] = arr
                val jsonParams = okUtills.getSignParamer(params)
                changeEngineer(jsonParams)
            }
            else{
                val arr = arrayListOf<Int>()
                submitData.forEach {
                    arr.add(it.userId)
                }
                val params = hashMapOf<String,Any?>()//请求参数json
                params["jobId"] = jobId
                params["loginCompanyId"] = UserInfoUtils.getUserId()
                params["userIdArray"] = arr
                val jsonParams = okUtills.getSignParamer(params)
                submitEngineers(jsonParams)
            }

        }
    }

    @SuppressLint("CheckResult")
    private fun assignEngineers(jsonParams :String){
        // The wait dialog opens on subscribe, and doFinally closes it after success, error or
        // disposal on destroy, so it cannot stay up.
        RxSchedulers.applySchedulers(retrofitUtils
                .getApi().confirmInternalJobAssign(retrofitUtils.buildJsonBody(jsonParams)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe{
                    showAssignWaitDialog(it)
                }
                .doFinally {
                    hideAssignWaitDialog()
                }
                .subscribe({
                    onAssignEngineersSuccess(it)
                }, {
                    onAssignEngineersFailure(it)
                })
    }
    // The Disposable argument is not used; all three request kinds share the one wait dialog.
    private fun showAssignWaitDialog(disposable: Disposable){
        showWaitLoadingDialog()
    }
    private fun hideAssignWaitDialog(){
        hintWaitLoadingDialog()
    }
    // The server message is always toasted. Only result 1 posts events 15 and 16 and closes the
    // screen; any other result leaves it open so the user can try again.
    private fun onAssignEngineersSuccess(it: CommonRespBean) {
        ToastUtils2.showShort(it.message)
        if(it.result ==1){
            EventBus.getDefault().post(MyEvent(15))
            EventBus.getDefault().post(MyEvent(16))
            finish()
        }
    }
    // Covers transport and parsing errors: the error is reported to analytics, a generic network
    // toast is shown, and the screen stays open.
    private fun onAssignEngineersFailure(e: Throwable) {
        AnalyticsUtils.reportException(this,e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    @SuppressLint("CheckResult")
    private fun changeEngineer(jsonParams :String){
        // Same pipeline as assignEngineers, but aimed at the change endpoint for type 3.
        RxSchedulers.applySchedulers(retrofitUtils
                .getApi().changeJobEngineer(retrofitUtils.buildJsonBody(jsonParams)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe{
                    showChangeWaitDialog(it)
                }
                .doFinally {
                    hideChangeWaitDialog()
                }
                .subscribe({
                    onChangeEngineerSuccess(it)
                }, {
                    onChangeEngineerFailure(it)
                })
    }
    private fun showChangeWaitDialog(disposable: Disposable){
        showWaitLoadingDialog()
    }
    private fun hideChangeWaitDialog(){
        hintWaitLoadingDialog()
    }
    private fun onChangeEngineerFailure(e: Throwable) {
        AnalyticsUtils.reportException(this,e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }
    // Same outcome rules as the assign path: only result 1 broadcasts events 15 and 16 and closes
    // the screen.
    private fun onChangeEngineerSuccess(it: CommonRespBean) {
        ToastUtils2.showShort(it.message)
        if(it.result ==1){
            EventBus.getDefault().post(MyEvent(15))
            EventBus.getDefault().post(MyEvent(16))
            finish()
        }
    }
    @SuppressLint("CheckResult")
    private fun submitEngineers(jsonParams :String){
        // Pipeline for every assignType other than 1, 2 or 3.
        RxSchedulers.applySchedulers(retrofitUtils
                .getApi().confirmEngineer(retrofitUtils.buildJsonBody(jsonParams)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    showSubmitWaitDialog(it)
                }
                .doFinally {
                    hideSubmitWaitDialog()
                }
                .subscribe({
                    onSubmitEngineersSuccess(it)
                }, {
                    onSubmitEngineersFailure(it)
                })
    }

    private fun showSubmitWaitDialog(disposable: Disposable) {
        showWaitLoadingDialog()
    }
    private fun hideSubmitWaitDialog() {
        hintWaitLoadingDialog()
    }

    // Same handling as the other two success callbacks.
    private fun onSubmitEngineersSuccess(it: CommonRespBean) {
        ToastUtils2.showShort(it.message)
        if(it.result ==1){
            EventBus.getDefault().post(MyEvent(15))
            EventBus.getDefault().post(MyEvent(16))
            finish()
        }
    }

    private fun onSubmitEngineersFailure(e: Throwable) {
        AnalyticsUtils.reportException(this,e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    // Selection is a per-item toggle with no limit, so several engineers can be chosen; the whole
    // list is redrawn after each tap.
    private fun onEngineerItemClick(parent: ViewGroup?, itemView: View?, position: Int) {
        val item = adapter!!.data[position]
        if(item.isSelect==1){
            item.isSelect = 0
        }else{
            item.isSelect = 1
        }
        adapter!!.notifyDataSetChangedWrapper()

    }

    @SuppressLint("CheckResult")
    private fun loadEngineers() {
        // The load request sends the user id under "companyId", together with the job id.
        val params = mutableMapOf<String,Any?>()//请求参数json
        params["jobId"] = jobId
        params["companyId"] = UserInfoUtils.getUserId()
        val jsonParams = okUtills.getSignParamer(params)
        RxSchedulers.applySchedulers(retrofitUtils
                .getApi().getCompanyEngineer(retrofitUtils.buildJsonBody(jsonParams)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe({
                    onLoadEngineersSuccess(it)
                }, {
                    onLoadEngineersFailure(it)
                })
    }
    // The refresh spinner is stopped and content shown before the result is checked, so result 0
    // replaces content with the empty view and other codes with the error view.
    private fun onLoadEngineersSuccess(it: AssignEngineerResBean) {
        refresh_layout!!.finishRefresh()
        showContent()
        if(it.result==1){
            // The old rows are cleared, so each successful load replaces the list instead of
            // appending to it.
            adapter!!.clear()
            for(i in  it.data.indices){
                var item = it.data[i]
                // The initial ticks come from the server's isSelectStatus(), so engineers already
                // on the job appear pre-selected.
                if(item.isSelectStatus()){
                    item.isSelect = 1
                }else{
                    item.isSelect = 0
                }
            }
            adapter!!.addMoreData(it.data)
            adapter!!.notifyDataSetChangedWrapper()
        } else if(it.result==0){
            showEmpty()
        }
        else{
            showError()
        }
    }
    // Stops the spinner and shows the error view, whose reload button can retry the request.
    private fun onLoadEngineersFailure(e: Throwable) {
        refresh_layout!!.finishRefresh()
        showError()
        AnalyticsUtils.reportException(this,e)
    }
    // A pull-to-refresh reloads from the server, and any ticks the user made locally are replaced
    // by the server's selection state.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadEngineers()
    }
    // Shows the loading view first so the retry looks the same as the first load.
    private fun onReloadClick(it: View) {
        showLoading()
        loadEngineers()
    }
}
