/*
 * Shows a paged list of payable records with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped row. pageIndex is the shared state: the initial load, reload and refresh set
 * it to 1, and each page delivered to onRecordListLoaded advances it. The presenter's view
 * callbacks then stop the refresh indicators and switch the empty layout between loading, content,
 * empty and error.
 */
package com.galvavo.supai.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.PayableRecordAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PayableRecordListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.PayableRecordListBean
import com.galvavo.supai.presenter.PayableRecordListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.jetbrains.anko.startActivity

class ActPayableRecordList : BaseKtActivity<PayableRecordListContract.View2, PayableRecordListPresenter>() , PayableRecordListContract.View2 {
    /**
     * This is the next page to request. A value of 1 means the next delivered page replaces the
     * list instead of being appended.
     */
    private var pageIndex = 1
    private lateinit var adapter : PayableRecordAdapter

    override fun getContentLayoutId(): Int = R.layout.act_payable_record_list

    override fun initPresenter(): PayableRecordListPresenter? = PayableRecordListPresenter()

    override fun getPageStatisticsName(): String? = "应付账款-开票记录"

    override fun initDefaultView() {
        initWhiteControlTitle("开票记录")
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        adapter = PayableRecordAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        val emptyLayout : EmptyLayout = findViewById(R.id.emptyLayout)
        initEmptyLayout(emptyLayout)
        // Retrying from the empty or error layout restarts at page 1 and passes true, as the
        // initial load does.
        emptyLayout.setReloadListener {
            onReloadClicked(it)
        }

        val refreshLayout : SmartRefreshLayout = findViewById(R.id.refreshLayout)
        initRefreshLayout(refreshLayout, true, true,
            { onRefresh() },
            { onLoadMore() })
        pageIndex = 1
        presenter?.loadRecordList(true,pageIndex)
    }

    private fun onReloadClicked(view: View) {
        pageIndex = 1
        presenter?.loadRecordList(true,pageIndex)
    }

    private fun onRefresh() {
        pageIndex = 1
        presenter?.loadRecordList(false,pageIndex)
    }

    private fun onLoadMore() {
        // This leaves pageIndex unchanged, because it already points one past the last delivered
        // page. After pages 1 and 2 have loaded, this requests page 3.
        presenter?.loadRecordList(false,pageIndex)
    }

    override fun initListener() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }

        adapter.setOnRVItemClickListener { parent, view, position ->
            onItemClicked(parent, view, position)
        }

    }

    private fun onItemClicked(parent: ViewGroup, view: View, position: Int) {
        // Ignores the tap when the adapter holds no rows. Rows are cast to PayableRecordListBean,
        // the type that onRecordListLoaded adds.
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            val bean = adapter.data[position] as PayableRecordListBean

            startActivity<ActPayableRecordDetail>("id" to bean.invoiceId,"object" to bean.invoiceStatus)
        }
    }


    override fun onRecordListLoaded(result: List<PayableRecordListBean>) {
        // Example: after a refresh pageIndex is 1, so the old rows are cleared, the new page is
        // added and pageIndex becomes 2. A later load-more appends page 2 and moves it to 3.
        if (pageIndex == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        pageIndex++
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        // Stops both the refresh and load-more indicators, since either gesture may have sent the
        // failed request. The toast and the exception report happen only when their argument is
        // non-null.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        if (msg != null) {
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null) {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showContentView() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        showEmptyLayoutContent()
    }

    override fun showFailedView(msg: String) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        showEmptyLayoutError()
    }

    override fun showLoadingView() {
        showEmptyLayoutLoading()
    }

    override fun showEmptyView() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        showEmptyLayoutEmpty()
    }
}
