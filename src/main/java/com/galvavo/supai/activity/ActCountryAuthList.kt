/*
 * Shows a pull-to-refresh list of entries loaded by CountryAuthListPresenter. initDefaultView
 * builds the adapter, ties pull-to-refresh to loadCountryAuthList and starts the first load. The
 * presenter answers through showCountryAuthList, hideLoading and loadDataError. initListener reads
 * the lateinit adapter, so it relies on initDefaultView having assigned it first.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CountryAuthListAdapter2
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CountryAuthListContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CountryAuthListBean
import com.galvavo.supai.presenter.CountryAuthListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import kotlinx.android.synthetic.main.act_country_auth_list.*
import org.jetbrains.anko.startActivity

class ActCountryAuthList : BaseKtActivity<CountryAuthListContract.CountryAuthListView, CountryAuthListPresenter>(),
    CountryAuthListContract.CountryAuthListView {

    override fun getContentLayoutId(): Int = R.layout.act_country_auth_list

    override fun getPageStatisticsName(): String? = "国家认证"

    override fun showCountryAuthList(result: List<CountryAuthListBean>) {
        // Each load replaces the whole list rather than appending, so a refresh shows only the
        // newest result.
        adapter.clear()
        adapter.data = result
    }

    override fun initPresenter(): CountryAuthListPresenter? = CountryAuthListPresenter()

    override fun hideLoading() {
        hintWaitLoadingDialog()
        // Stops both the wait dialog and the pull-to-refresh spinner, since either may be showing;
        // the safe call skips the spinner when the layout is null.
        refreshLayout?.finishRefresh()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("国家认证")
        initRefreshLayout(refreshLayout, true, false, {
            presenter?.loadCountryAuthList()
        }, null)
        adapter = CountryAuthListAdapter2(recyclerView)
        initVerticalRecyclerViewCommon(recyclerView)
        recyclerView.adapter = adapter
        presenter?.loadCountryAuthList()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // position indexes adapter.data directly, so it follows the order delivered by the last
        // showCountryAuthList.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvSignUp -> {
                    startActivity<ActSignUpCountryAuth>(
                        "type" to 1
                    )
                }
                R.id.layRoot -> {
                    if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                        val item = adapter.data[position]
                        val title = item.authname
                        val iconurl = "https://cdn.example/UploadPic/company/2017041309531700001.png"
                        // The entry id goes in the query string: id 7 gives H5_STATE_AUTH followed
                        // by ?id=7.
                        startActivity<ActJsBridgeWebView>(
                            "url" to "${Constants.H5_STATE_AUTH}?id=${item.id}",
                            "title" to title,
                            "type" to 14,
                            "iconurl" to iconurl
                        )
                    }
                }
            }
        }
    }

    //=================================接口数据处理=====================================//

    override fun loadDataError(errMsg: String?, e: Throwable?) {
        // Message and exception are handled independently: a message alone only toasts, and an
        // exception alone is only reported.
        errMsg?.let { MyToastUtils.toastLong(it) }
        e?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showContentView() {
        // The super qualifier routes this call to the default in
        // CountryAuthListContract.CountryAuthListView; the callbacks below use the same pattern.
        super<CountryAuthListContract.CountryAuthListView>.showContentView()
    }

    override fun showEmptyView() {
        super<CountryAuthListContract.CountryAuthListView>.showEmptyView()
    }

    override fun showFailedView(errMsg: String) {
        super<CountryAuthListContract.CountryAuthListView>.showFailedView(errMsg)
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun showLoadingView() {
        super<CountryAuthListContract.CountryAuthListView>.showLoadingView()
    }

    override fun uploadFileError(e: Throwable) {
        super<CountryAuthListContract.CountryAuthListView>.uploadFileError(e)
    }

    override fun showEmptyView(msg: String) {
        super<CountryAuthListContract.CountryAuthListView>.showEmptyView(msg)
    }

    /**
     * Assigned in initDefaultView; because it is lateinit, any read before that throws.
     */
    private lateinit var adapter: CountryAuthListAdapter2

}
