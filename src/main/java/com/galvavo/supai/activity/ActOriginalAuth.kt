/*
 * Shows a refreshable list of country authentication entries and opens each entry's detail page in
 * a web view. The first load and pull-to-refresh both ask the presenter for countries. The
 * presenter answers through showCountries, which replaces the adapter's data. hideLoading ends
 * both the wait dialog and the refresh animation.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CountryAuthListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.broadcast.Constants
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.OriginalAuthContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CountryAuthListBean
import com.galvavo.supai.presenter.OriginalAuthPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import kotlinx.android.synthetic.main.act_original_auth.*
import org.jetbrains.anko.startActivity

//原厂认证
class ActOriginalAuth : BaseKtActivity<OriginalAuthContract.OriginalAuthView, OriginalAuthPresenter>() ,OriginalAuthContract.OriginalAuthView{


	override fun getContentLayoutId(): Int
		= R.layout.act_original_auth

	override fun initPresenter(): OriginalAuthPresenter? = OriginalAuthPresenter()

	/**
	 * Assigned in initDefaultView. initListener reads it, so initDefaultView must run first or the
	 * lateinit access throws.
	 */
	private lateinit var adapter : CountryAuthListAdapter

	override fun hideLoading() {
		hintWaitLoadingDialog()
		// Also stops the pull-to-refresh indicator, because the first load and refreshes share
		// this loading path.
		refreshLayout?.finishRefresh()
	}

	override fun showLoading() {
		showWaitLoadingDialog()
	}

	override fun initDefaultView() {
		initWhiteControlTitle("原厂认证")
		titlebar_right_btn.apply {
			text = "我的报名"
			visibility = View.GONE
		}
		initRefreshLayout(refreshLayout, true, false, {
			presenter?.loadCountries()
		}, null)
		adapter = CountryAuthListAdapter(recyclerView)
		initVerticalRecyclerViewCommon(recyclerView)
		recyclerView.adapter = adapter
		presenter?.loadCountries()
	}

	override fun initListener() {
		titlebar_left_btn.clickWithTrigger {
			finish()
		}
		titlebar_right_btn.clickWithTrigger {
			startActivity<ActSignUpCountryAuth>("type" to 2)
		}
		adapter.setOnRVItemClickListener { data, view, position ->
			if(!CollectionUtil.isCollectionEmpty(adapter.data)){
				val tempData = adapter.data[position] as CountryAuthListBean
				// The detail URL adds the entry's id as the id query parameter, and the entry's
				// authname becomes the page title.
				startActivity<ActJsBridgeWebView>(
					"url" to Constants.H5_ORIGINAL_AUTH + "?id=" + tempData.id,
					"title" to tempData.authname,
					"type" to 13,
					"iconurl" to "https://images.example/UploadPic/company/2017041309531700001.png")
			}
		}
	}

	override fun getPageStatisticsName(): String = "原厂认证"

	override fun loadDataError(msg: String?, throwable: Throwable?) {
		if (msg != null) {
			MyToastUtils.toastLong(msg)
		}
		if (throwable != null) {
			AnalyticsUtils.reportException(this, throwable)
		}
	}

	/**
	 * 显示列表数据
	 */
	override fun showCountries(result: List<CountryAuthListBean>) {
		// Cleared before assigning, so the list shows only the latest result with no rows left
		// over from an earlier refresh.
		adapter.clear()
		adapter.data = result
	}
}
