/*
 * Shows one category of information items as a paged list: the list type arrives through the
 * fragment arguments, and each initial load, reload, pull-to-refresh and load-more asks the
 * presenter for a page of that type. The presenter answers through the view callbacks.
 * showInformationList fills or extends the adapter and advances the page counter that the next
 * load-more request uses. The state callbacks close both refresh indicators before switching the
 * layout. Tapping an item marks it as read and opens its URL in a web view.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.adapter.SpInformationListAdapter
import com.galvavo.supai.contract.SpInformationListContract
import com.galvavo.supai.model.SpInformationListBean
import com.galvavo.supai.presenter.SpInformationListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.fragment_sp_information_list.*
import org.jetbrains.anko.startActivity

class SpInformationListFragment : BaseFragment2<SpInformationListContract.SpInformationListView, SpInformationListPresenter>(), SpInformationListContract.SpInformationListView {

    private lateinit var adapter: SpInformationListAdapter
    /**
     * List type passed to every presenter request; it stays 0 when the fragment has no arguments.
     */
    private var type: Int = 0
    /**
     * Passed to the presenter with each request: true for the first load and for reload, false for
     * pull-to-refresh and load-more.
     */
    private var refreshing: Boolean = false
    /**
     * Number of the next page to request; reset to 1 for a fresh load and advanced after each page
     * is delivered.
     */
    private var page: Int = 1

    companion object {
        fun newInstance(type: Int): SpInformationListFragment {
            val fragment = SpInformationListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Page 1 replaces the adapter contents and later pages are appended. For example, after page 1
     * arrives, page becomes 2, so the next load-more requests page 2.
     */
    override fun showInformationList(datas: List<SpInformationListBean>) {
        if (page == 1) {
            adapter.clear()
            adapter.data = datas
        } else {
            adapter.addMoreData(datas)
        }
        page += 1
    }

    override fun showEmptyView() {
        // Stops both the refresh and the load-more indicator, because either action may have
        // started the request.
        refreshLayout?.run {
            finishRefresh()
            finishLoadMore()
            showEmpty2()
        }
    }

    override fun showLoadingView() {
        showLoading2()
    }

    override fun showContentView() {
        refreshLayout?.run {
            finishRefresh()
            finishLoadMore()
            showContent()
        }
    }

    override fun showFailedView(msg: String) {
        refreshLayout?.run {
            finishRefresh()
            finishLoadMore()
            showError()
        }
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            ToastUtils2.showLong(msg)
        }
        throwable?.let {
            AnalyticsUtils.reportException(activity, throwable)
        }
    }

    override fun initViews() {
        initEmptyLayout(emptyLayout)
        // A reload starts again from page 1.
        emptyLayout.setReloadListener { reloadData(it) }
        // Turns on both pull-to-refresh and load-more, wired to onRefresh and onLoadMore.
        setupSmartRefresh(refreshLayout, true, true, { onRefresh() }, { onLoadMore() })

        adapter = SpInformationListAdapter(recyclerView)
        initRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        refreshing = true
        page = 1
        // Requests the first page as soon as the list is ready.
        presenter?.loadInformationList(type, page, refreshing)
    }

    private fun reloadData(view: View) {
        refreshing = true
        page = 1
        presenter?.loadInformationList(type, page, refreshing)
    }


    private fun onRefresh() {
        refreshing = false
        page = 1
        presenter?.loadInformationList(type, page, refreshing)
    }

    private fun onLoadMore() {
        // Keeps page as it is, because showInformationList has already advanced it past the last
        // page delivered.
        refreshing = false
        presenter?.loadInformationList(type, page, refreshing)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read here so that every later request carries the type set by newInstance.
            type = it.getInt("type")
        }
    }

    override fun initData() {
        // The empty check protects the lookup when the item list is empty.
        adapter.setOnRVItemClickListener { rvItemViews, itemView, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                val data = adapter.data[position]
                // Null items are skipped.
                data?.run {
                    presenter?.markNewsAsRead(data.newsid)
                    // The web view gets the item's url and title, with type fixed at 2.
                    activity?.let { activity -> activity.startActivity<ActJsBridgeWebView>("url" to data.url, "type" to 2, "title" to data.title) }
                }
            }
        }
    }

    override fun createPresenter(): SpInformationListPresenter = SpInformationListPresenter()

    override fun getLayoutId(): Int = R.layout.fragment_sp_information_list

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
