/*
 * Shows one status of training course orders as a paged list and opens an order's detail screen on
 * tap. newInstance stores the status under "type", onCreate copies it into orderType, and
 * initViews wires reload, pull refresh and load more to presenter.loadOrderList before making the
 * first request. The presenter reports back through showOrderList, showEmptyView, showFailedView
 * and loadDataError. pageIndex is shared by these paths: refreshes reset it to 1 and each
 * delivered page advances it. onResume and onPause bracket an analytics page named after the
 * status.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActTrainCourseOrderDetail
import com.galvavo.supai.adapter.TrainCourseOrderAdapter
import com.galvavo.supai.contract.TrainCourseOrderListContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainCourseOrderBean
import com.galvavo.supai.presenter.TrainCourseOrderListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.act_train_course_order_list.*
import org.jetbrains.anko.startActivity

class TrainCourseOrderListFragment : BaseFragment2<TrainCourseOrderListContract.View2, TrainCourseOrderListPresenter>(),
	TrainCourseOrderListContract.View2 {

	/**
	 * Stays 0 when no arguments are set, which the analytics mapping treats as its else case.
	 */
	private var orderType: Int = 0
	private lateinit var adapter: TrainCourseOrderAdapter
	/**
	 * The page number the next request asks for; while it is 1, the arriving result replaces the
	 * list instead of appending.
	 */
	private var pageIndex = 1

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object factory {
		fun newInstance(orderStatus: Int): TrainCourseOrderListFragment {
			val l = TrainCourseOrderListFragment()
			val bundle = Bundle()
			bundle.putInt("type", orderStatus)
			l.arguments = bundle
			return l
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.act_train_course_order_list
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (arguments != null) {
			// getInt yields 0 if "type" was never put.
			orderType = arguments!!.getInt("type")
		}
	}

	override fun initViews() {
		emptyLayout.apply {
			initEmptyLayout(this)
			setReloadListener {
				pageIndex = 1
				// Passes true as the third argument, like the first load at the end of initViews,
				// while pull refresh, load more and events pass false.
				presenter?.loadOrderList(orderType,pageIndex,true)
			}
		}
		with(refreshLayout) {
			setupSmartRefresh(this, true, true, {
				pageIndex = 1
				presenter?.loadOrderList(orderType, pageIndex, false)
			}, {
				// Load more keeps pageIndex as showOrderList left it, so after pages 1 and 2
				// arrive, this asks for page 3.
				presenter?.loadOrderList(orderType, pageIndex, false)
			})
		}
		adapter = TrainCourseOrderAdapter(recyclerView)
		recyclerView.let {
			initRecyclerView(it)
			it.adapter = adapter
		}
		pageIndex = 1
		presenter?.loadOrderList(orderType, pageIndex, true)
	}

	override fun initData() {
		adapter.setOnRVItemClickListener { parent, _, position ->
			if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
				activity?.startActivity<ActTrainCourseOrderDetail>(
					"id" to adapter.data[position].attend_Id
				)
			}
		}
	}

	override fun showOrderList(respData: List<TrainCourseOrderBean>) {
		showContentView()
		// Example: a refresh sets pageIndex to 1, so the reply clears old rows, is added, and
		// pageIndex becomes 2.
		if (pageIndex == 1) {
			adapter.clear()
		}
		adapter.addMoreData(respData)
		pageIndex++
	}

	override fun showFailedView(msg: String) {
		// If refreshLayout is null, the error text and error state are skipped too, not only the
		// spinner stops.
		refreshLayout?.run {
			finishLoadMore()
			finishRefresh()
			if (!StringUtils.isEmpty(msg)) {
				emptyLayout.setErrorText(msg)
			}
			showError()
		}
	}

	override fun showLoadingView() {
		showLoading2()
	}

	override fun showEmptyView() {
		refreshLayout?.run {
			finishLoadMore()
			finishRefresh()
			showEmpty2()
		}
	}

	override fun createPresenter(): TrainCourseOrderListPresenter? {
		return TrainCourseOrderListPresenter()
	}

	override fun showContentView() {
		refreshLayout?.run {
			finishLoadMore()
			finishRefresh()
			showContent()
		}
	}

	override fun loadDataError(msg: String?, el: Throwable?) {
		refreshLayout?.run {
			finishLoadMore()
			finishRefresh()
		}
		// Only stops the refresh spinners; views keep their state and the message is toasted.
		if (msg != null) {
			ToastUtils2.showLong(msg)
		}
		if (el != null) {
			AnalyticsUtils.reportException(activity, el)
		}
	}

	override fun isEventBusEnabled(): Boolean {
		return true
	}

	override fun onEvent(event: MyEvent?) {
		// Event types 57 and 58 restart the list from page 1.
		when (event?.type) {
			57,
			58 -> {
				pageIndex = 1
				presenter?.loadOrderList(orderType, pageIndex, false)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Statuses 1 to 6 get their own page name and any other value gets the else name.
		val moduleName = when (orderType) {
			1 -> {
				"培训课程订单-待支付"
			}

			2 -> {
				"培训课程订单-待发货"
			}

			3 -> {
				"培训课程订单-已发货"
			}

			4 -> {
				"培训课程订单-已取消"
			}

			5 -> {
				"培训课程订单-待退款"
			}

			6 -> {
				"培训课程订单-已退款"
			}

			else -> {
				"培训课程订单-全部"
			}
		}
		AnalyticsUtils.startPage(moduleName)
	}

	override fun onPause() {
		super.onPause()
		// Must mirror the mapping in onResume so endPage closes the same name startPage opened.
		val moduleName = when (orderType) {
			1 -> {
				"培训课程订单-待支付"
			}

			2 -> {
				"培训课程订单-待发货"
			}

			3 -> {
				"培训课程订单-已发货"
			}

			4 -> {
				"培训课程订单-已取消"
			}

			5 -> {
				"培训课程订单-待退款"
			}

			6 -> {
				"培训课程订单-已退款"
			}

			else -> {
				"培训课程订单-全部"
			}
		}
		AnalyticsUtils.endPage(moduleName)
	}

}
