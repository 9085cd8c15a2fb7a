/*
 * Shows a paged list of invite awards below a fixed header, fetching more pages as the user pulls
 * up. pageIndex holds the next page to request: the first load and each load-more pass it to
 * InviteAwardPresenter. onInviteAwardsLoaded then adds the results and moves pageIndex forward.
 * Pull-to-refresh is switched off, so nothing resets the list to page 1 after the first load.
 */
package com.galvavo.supai.activity

import android.view.LayoutInflater
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.adapter.InviteAwardAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.contract.InviteAwardContract
import com.galvavo.supai.model.InviteAwardBean
import com.galvavo.supai.presenter.InviteAwardPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.act_invite_award.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActInviteAward : BaseKtActivity<InviteAwardContract.InviteAwardView, InviteAwardPresenter>(), InviteAwardContract.InviteAwardView {

    private lateinit var adapter: InviteAwardAdapter
    /**
     * Next page to request, starting at 1. It moves forward only after a page arrives, so a failed
     * request retries the same page on the next load-more.
     */
    private var pageIndex = 1

    override fun initPresenter(): InviteAwardPresenter? {
        return InviteAwardPresenter()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_invite_award
    }

    override fun initDefaultView() {
        initWhiteControlTitle(ResourceUtils.getString2(R.string.text_invite_award))

        refreshLayout.setEnableRefresh(false)
        // The callback reads pageIndex when it fires, so each load-more asks for the page after
        // the last one that loaded.
        initRefreshLayout(refreshLayout, false, true, null) {
            presenter?.loadInviteAwards(pageIndex)
        }

        adapter = InviteAwardAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)

        val view = LayoutInflater.from(this).inflate(R.layout.item_invite_award_header,recyclerView,false)
        adapter.addHeaderView(view)
        // The header lives in the wrapping adapter, so the RecyclerView is given
        // headerAndFooterAdapter rather than the adapter itself.
        recyclerView.adapter = adapter.headerAndFooterAdapter

        presenter?.loadInviteAwards(pageIndex)
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
    }

    override fun getPageStatisticsName(): String? {
        return ResourceUtils.getString2(R.string.text_invite_award)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Ends any running load-more so the user can pull again after an error.
        refreshLayout.finishLoadMore()
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        if (throwable != null) {
            AnalyticsUtils.handleException(this, throwable)
        }
    }


    override fun onInviteAwardsLoaded(datas: List<InviteAwardBean>) {
        // For example, page 1 clears the list, fills it and sets pageIndex to 2. The next
        // load-more fetches page 2, stops the load-more indicator, appends the items and sets
        // pageIndex to 3.
        if (pageIndex == 1){
            adapter.clear()
        }else{
            refreshLayout.finishLoadMore()
        }
        adapter.addMoreData(datas)
        pageIndex++
    }

}
