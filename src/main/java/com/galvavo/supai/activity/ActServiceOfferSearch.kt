/*
 * A search screen for service offers. A search starts from the keyboard's search action, a history
 * tag or a hot product tag. Each search goes to the presenter, whose view callbacks fill a paged
 * result list. pageNo is shared by the reload, refresh and load-more handlers and by
 * showSearchResult: new searches reset it to 1, and only a non-empty page advances it. Tapping a
 * result checks login, then checks role permissions. From those it picks a job type, opens
 * ActReleaseWorkOneV2 with the chosen service, posts an event and finishes.
 */
package com.galvavo.supai.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.HomeSearchSendJobAdapter
import com.galvavo.supai.adapter.SearchHistoryTagAdapter
import com.galvavo.supai.adapter.SearchTagAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.ServiceOfferSearchContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.HistoryHotListBean
import com.galvavo.supai.model.HomeSearchRespBean
import com.galvavo.supai.model.HomeSearchSendJobBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ReleaseWorkProductBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.ServiceOfferSearchPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.KeyboardUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import com.ypy.eventbus.EventBus
import kotlinx.android.synthetic.main.act_service_offer_search.*
import org.jetbrains.anko.startActivity

class ActServiceOfferSearch : BaseKtActivity<ServiceOfferSearchContract.ServiceOfferSearchView, ServiceOfferSearchPresenter>(), ServiceOfferSearchContract.ServiceOfferSearchView {


    override fun getContentLayoutId()=R.layout.act_service_offer_search

    private lateinit var historyAdapter:SearchHistoryTagAdapter
    private lateinit var findAdapter:SearchTagAdapter
    /**
     * Nullable because it is only created in initDefaultView. initListener attaches its item
     * listener with a safe call, so the listener exists only if this was assigned first.
     */
    private var serviceOfferAdapter:HomeSearchSendJobAdapter?=null
    /**
     * Next page to request. For example, after page 1 returns items this becomes 2, so a load-more
     * asks for page 2. An empty page leaves it unchanged.
     */
    private var pageNo=1
    override fun getPageStatisticsName(): String {
    return "发单服务offer搜索"
}

    /**
     * Ends both refresh and load-more indicators before showing the message, so a failed request
     * never leaves a spinner running. A non-null throwable is also reported.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        stopRefreshing()
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun showFailedView(msg: String) {

        showEmptyLayoutError()
        stopRefreshing()
    }

    override fun showEmptyView() {
        showEmptyLayoutEmpty()
        stopRefreshing()
    }
    /**
     * Both states are finished because callers don't track which gesture started the request.
     */
    private fun stopRefreshing() {

        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }
    override fun initPresenter(): ServiceOfferSearchPresenter {
       return ServiceOfferSearchPresenter()
    }

    override fun initDefaultView() {
        initEmptyLayout(emptyView)
        // Reload restarts from page 1 with the current text and shows the loading state while
        // waiting.
        emptyView.setReloadListener {
            pageNo = 1
            showEmptyLayoutLoading()
            presenter?.searchServices(etSearchContent.text.toString(),pageNo)
        }
        // Pull-to-refresh resets to page 1. Load-more sends pageNo unchanged, relying on
        // showSearchResult having advanced it after the previous page.
        initRefreshLayout(refreshLayout,
                true,
                true,
                { refreshLayout ->
                    pageNo = 1
                    presenter?.searchServices(etSearchContent.text.toString(),pageNo)
                },
                {
                    loadMore ->
                    presenter?.searchServices(etSearchContent.text.toString(),pageNo)
                })
        serviceOfferAdapter= HomeSearchSendJobAdapter(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter=serviceOfferAdapter
        historyAdapter= SearchHistoryTagAdapter(rvSearchHistory)
        initFlexBoxRecyclerView(rvSearchHistory)
        rvSearchHistory.adapter=historyAdapter
        findAdapter= SearchTagAdapter(rvSearchFind)
        rvSearchFind.layoutManager=GridLayoutManager(this,2)
        rvSearchFind.adapter=findAdapter
        // History and hot tags stay visible until a search starts; showEmptyContent then swaps
        // them for the result area.
        showDefaultContent()
        presenter?.loadHistoryHot()
        // Focus and the soft keyboard are requested 500 ms after setup rather than immediately.
        etSearchContent.postDelayed({
            etSearchContent.requestFocus()
            KeyboardUtils.showKeyboardFromActivity(this@ActServiceOfferSearch)
        },500)
    }

    override fun initListener() {
        ivBack.clickWithTrigger {
            finish()
        }
        serviceOfferAdapter?.setOnRVItemClickListener { holder, item, pos ->
            val bean=serviceOfferAdapter!!.data[pos]
            // Cached role permissions are used directly when present. When they are null, the item
            // goes to the presenter instead, and showRoleData continues with the same
            // startReleaseWork. Logged-out users only get the one-key login flow, and the tapped
            // item is not kept.
            if (UserInfoUtils.isLogin()) {
                PboApplication.ROLE_PERMISSION_LIST?.let {
                     startReleaseWork(it,bean)
                }?:kotlin.run {
                    presenter?.selectSearchItem(bean)
                }
            } else {
                OneKeyLoginHelper.getInstance().setActivity(this).startAuthCheck()
            }
        }
        historyAdapter.setOnRVItemClickListener { holder, item, pos ->
            if (!CollectionUtil.isCollectionEmpty(historyAdapter.data)){
                val result=historyAdapter.data[pos]
                showEmptyContent()
                // The selection is set after setText so the cursor sits at the end of the inserted
                // tag text.
                etSearchContent.setText(result)
                etSearchContent.setSelection(etSearchContent.text.length)
                pageNo = 1
                showEmptyLayoutLoading()
                presenter?.searchServices(etSearchContent.text.toString(),pageNo)
                KeyboardUtils.hideKeyboard(etSearchContent,this)
            }
        }
        findAdapter.setOnRVItemClickListener { holder, item, pos ->
            if (!CollectionUtil.isCollectionEmpty(findAdapter.data)){
                val result=findAdapter.data[pos]
                showEmptyContent()
                etSearchContent.setText(result.productName)
                etSearchContent.setSelection(etSearchContent.text.length)
                pageNo = 1
                showEmptyLayoutLoading()
                presenter?.searchServices(etSearchContent.text.toString(),pageNo)
                KeyboardUtils.hideKeyboard(etSearchContent,this)
            }
        }
        // Only the IME search action triggers a search, and blank input shows a toast instead.
        // Returning false leaves the action unconsumed.
        etSearchContent.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH){
                if (!StringUtils.isBlankOrNull(etSearchContent.text.toString())){
                    showEmptyContent()
                    pageNo = 1
                    showEmptyLayoutLoading()
                    presenter?.searchServices(etSearchContent.text.toString(),pageNo)
                }else{
                    ToastUtils2.showLong("请输入搜索内容")
                }
            }
            false
        })


    }

    override fun showHistoryHot(result: HistoryHotListBean) {
        // History is replaced only when the new list is non-empty, so an empty response keeps the
        // old tags.
        if (!CollectionUtil.isCollectionEmpty(result.searchKeyLogList)){
            historyAdapter.setData(result.searchKeyLogList)
        }
        if (!CollectionUtil.isCollectionEmpty(result.jobProductList)){
            // The first hot product's name is prefilled into the search box, replacing whatever
            // text was there.
            etSearchContent.setText(result.jobProductList[0].productName)
            etSearchContent.setSelection(result.jobProductList[0].productName.length)
            findAdapter.setData(result.jobProductList)
        }
    }

    override fun showRoleData(roleData: List<UserTypeResults.DataBean.RoleDataBean>, item: HomeSearchSendJobBean) {
        startReleaseWork(roleData,item)
    }

    /**
     * Collects the codes of open permissions equal to 1003, 1001 or 1005. For example, open 1001
     * and closed 1005 give list [1001]. The same code listed twice adds it twice, so the list size
     * can exceed the number of distinct codes. The bean is built before the permission outcome is
     * known.
     */
    private fun startReleaseWork(rolePermissionList: List<UserTypeResults.DataBean.RoleDataBean>, item: HomeSearchSendJobBean) {

        var isHasPermission = false
        val list: MutableList<Int> = ArrayList()
        for (i in rolePermissionList.indices) {
            val dataBean = rolePermissionList[i]
            if (dataBean.isOpen() && (dataBean.jurisdictionsCode == 1003 || dataBean.jurisdictionsCode == 1001 || dataBean.jurisdictionsCode == 1005)) {
                list.add(dataBean.jurisdictionsCode)
                isHasPermission=true
            }
        }
        val bean= ReleaseWorkProductBean().apply {
            realmId=item.domainId
            realmName=item.productCategoryName
            productId=item.threeProductCategoryId
            productName=item.threeProductCategoryName
            serviceId=item.serviceOfferId
            serviceName=item.serviceOfferName
            serviceType=item.serviceType

        }
        // With no matching permission, a message dialog is shown with both buttons hidden, and the
        // screen stays open.
        if (!isHasPermission){
            MineAddressManageDialog.newInstance()
                    .setCancelVisible(false)
                    .setConfirmVisible(false)
                    .setMessage("您没有发单权限")
                    .show(supportFragmentManager)
        }else {
            // With more than one code, ReleaseWorkDialog receives the list and both buttons map
            // the code it reports. With exactly one code, list[0] is used without a dialog. Every
            // path that opens ActReleaseWorkOneV2 also posts MyEvent(134) and finishes this
            // screen.
            if (list.size>1){
                ReleaseWorkDialog.newInstance()
                        .setData(list)
                        .setLeftClickListener { bean.jobType = mapJobType(it)
                            startActivity<ActReleaseWorkOneV2>("object" to bean)
                            EventBus.getDefault().post(MyEvent(134))
                            finish()}
                        .setRightClickListener { bean.jobType = mapJobType(it)
                            startActivity<ActReleaseWorkOneV2>("object" to bean)
                            EventBus.getDefault().post(MyEvent(134))
                            finish()}
                        .show(supportFragmentManager)
            }else{
                bean.jobType = mapJobType(list[0])
                startActivity<ActReleaseWorkOneV2>("object" to bean)
                EventBus.getDefault().post(MyEvent(134))
                finish()
            }

        }

    }

    /**
     * Maps a permission code to a job type. For example, 1003 gives 6, 1005 gives 8 and 1001 gives
     * 1. Any other code gives 0.
     */
    fun mapJobType(type:Int):Int{
        return when(type){
            1003-> 6
            1005-> 8
            1001-> 1
            else -> 0
        }
    }

    /**
     * Only one of the default tag area and the result/empty layout is visible at a time.
     */
    private fun showDefaultContent(){
        llDefaultContent.visibility=View.VISIBLE
        emptyView.visibility=View.GONE
    }
    private fun showEmptyContent(){
        llDefaultContent.visibility=View.GONE
        emptyView.visibility=View.VISIBLE
    }

    /**
     * The first page clears old results before appending, while later pages append. An empty first
     * page shows the empty view. An empty later page only toasts that there is no more data, and
     * pageNo stays the same. For example, if page 3 is empty, a further load-more requests page 3
     * again.
     */
    override fun showSearchResult(result: HomeSearchRespBean) {
       showEmptyLayoutContent()
        stopRefreshing()
        if (!CollectionUtil.isCollectionEmpty(result.serviceOfferList)){
            if (pageNo==1){
                serviceOfferAdapter?.clear()
            }
            serviceOfferAdapter?.addMoreData(result.serviceOfferList)
            pageNo++
        }else{
            if (pageNo==1){
                showEmptyView()
            }else{
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_no_more_data))
            }
        }
    }
}
