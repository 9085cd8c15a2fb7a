/*
 * Shows a paged list of contracts of one type in a recycler view, with pull-to-refresh and
 * load-more. newInstance stores the type as an argument, onCreate reads it back, and initViews
 * builds the adapter and asks the presenter for page 1. The presenter answers through the view
 * callbacks below, and each of them stops the refresh and load-more spinners. Only
 * showContractList moves pageIndex forward. Tapping a row or its sign button opens ActFileDisplay
 * with that row's data.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActFileDisplay
import com.galvavo.supai.adapter.SignContractChildAdapter
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.SignContractListChildContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SignContractListChildBean
import com.galvavo.supai.presenter.SignContractListChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import kotlinx.android.synthetic.main.fragment_sign_contract_list_child.*

class SignContractListChildFragment :
    BaseFragment2<SignContractListChildContract.SignContractListChildView, SignContractListChildPresenter>(),
    SignContractListChildContract.SignContractListChildView {

    // Stays 1 only when the fragment has no arguments. If the arguments lack "type", Bundle.getInt
    // returns 0 instead.
    private var contractType = 1
    private lateinit var adapter: SignContractChildAdapter
    // The next page to request. Only showContractList advances it, so a failed load-more asks for
    // the same page again.
    private var pageIndex: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_contract_list_child
    }

    override fun createPresenter(): SignContractListChildPresenter {
        return SignContractListChildPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEvent(event: MyEvent?) {
        if (event == null) return
        when (event.type) {
            71 -> {
                pageIndex = 1
                // Uses true here, as the first load and the reload button do; pull-to-refresh
                // passes false.
                presenter?.loadContractList(contractType, pageIndex, true)
            }
        }

    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contractType = it.getInt("type")
        }
    }


    override fun initViews() {
        // The adapter must exist before initData, which attaches its click listeners.
        adapter = SignContractChildAdapter(recyclerView)
        adapter.setMode(contractType)
        initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener(this::onReloadClick)
        setupSmartRefresh(
            refreshLayout,
            true,
            true,
            { onRefreshRequested() },
            { onLoadMoreRequested() },
        )

        pageIndex = 1
        presenter?.loadContractList(contractType, pageIndex, true)
    }


    override fun initData() {
        adapter.setOnItemChildClickListener(this::onItemChildClicked) //合同签订
        adapter.setOnRVItemClickListener(this::onItemClicked)  //查看合同详情
    }

    private fun onReloadClick(v: View?) {
        pageIndex = 1
        presenter?.loadContractList(contractType, pageIndex, true)
    }


    private fun onRefreshRequested() {
        pageIndex = 1
        presenter?.loadContractList(contractType, pageIndex, false)
    }

    private fun onLoadMoreRequested() {
        // Does not reset pageIndex; it already points past the last page shown. For example, after
        // pages 1 and 2 arrive it is 3.
        presenter?.loadContractList(contractType, pageIndex, false)
    }


    private fun onItemChildClicked(view: ViewGroup, v: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)
            && v.id == R.id.tvSign) {
            // position indexes adapter.data directly; the emptiness check above covers only an
            // empty list.
            val result = adapter.data[position]
            val b = Bundle()
            b.putString("url", result.contractFileUrl)
            b.putParcelable("object", result)
            // The sign button always opens the file with FLAG true.
            b.putBoolean("FLAG", true)
            b.putInt("from", 2)
            launchActivity(ActFileDisplay::class.java, b)
        }
    }


    private fun onItemClicked(view: ViewGroup, v: View, position: Int) {
        if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
            val result = adapter.data[position]
            // Type 1 rows open with FLAG false and all other types with true; the bundles differ
            // in nothing else.
            if (contractType == 1) {
                val b = Bundle()
                b.putString("url", result.contractFileUrl)
                b.putParcelable("object", result)
                b.putBoolean("FLAG", false)
                b.putInt("from", 2)
                launchActivity(ActFileDisplay::class.java, b)
            } else {
                val b = Bundle()
                b.putString("url", result.contractFileUrl)
                b.putParcelable("object", result)
                b.putBoolean("FLAG", true)
                b.putInt("from", 2)
                launchActivity(ActFileDisplay::class.java, b)
            }
        }
    }


    override fun showLoadingView() {
        // The null check covers callbacks that arrive after the view's synthetic references are
        // gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        showLoading2()
    }

    override fun showContractList(result: List<SignContractListChildBean>) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }

        // Page 1 replaces the list and later pages append to it. For example, a refresh sets
        // pageIndex to 1, the reply clears and refills the adapter, and pageIndex becomes 2.
        if (pageIndex == 1) adapter.clear()
        adapter.addMoreData(result)
        pageIndex++
    }

    override fun loadDataError(msg: String?, e: Throwable?) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        // Either argument may be null; each is handled only when present.
        if (msg != null) MyToastUtils.toastLong(msg)
        if (e != null) AnalyticsUtils.reportException(activity, e)
    }

    override fun showFailedView(msg: String) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        // Clears the rows so stale data does not stay behind the error view. pageIndex is left
        // unchanged, so the next load-more repeats it.
        adapter.clear()
        showError()
    }


    override fun showEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        // The empty state also drops any rows from earlier pages.
        adapter.clear()
        showEmpty2()
    }


    override fun showContentView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
        showContent()
    }

    companion object {
        /**
         * contractStatus is stored under "type", the key onCreate reads as contractType.
         */
        fun newInstance(contractStatus: Int): SignContractListChildFragment {
            val fragment = SignContractListChildFragment()
            val args = Bundle()
            args.putInt("type", contractStatus)
            fragment.arguments = args
            return fragment
        }
    }

}
