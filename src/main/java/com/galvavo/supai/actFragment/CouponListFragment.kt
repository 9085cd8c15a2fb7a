/*
 * Shows a refreshable list of coupons for the type passed in the fragment arguments, and decides
 * which job-posting flow to start when a user taps an item's use button. initViews builds the list
 * and starts an automatic refresh whose callback asks the presenter for coupons of that type. The
 * presenter answers through the View2 callbacks, which stop the refresh spinner and then replace
 * the adapter data or switch to the empty or error state. A use tap sends the role list through
 * handleRoleData, which keeps open roles with codes 1001, 1003 or 1005 and passes the chosen code
 * through jobByWork to the presenter. showCouponResult then opens either service selection or the
 * edit screen of an unfinished job.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActReleaseWorkOneV2
import com.galvavo.supai.activity.ActServiceSelect
import com.galvavo.supai.adapter.CouponListAdapter
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CouponListContract
import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.model.JobServiceSendBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.CouponListPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ypy.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 优惠券列表 Fragment
 *
 */
class CouponListFragment : BaseFragment2<CouponListContract.View2, CouponListPresenter>(),
    CouponListContract.View2 {

    companion object {
        /**
         * Stores the type under the "type" key that initViews reads back; a fragment created
         * without this factory reads -1 instead.
         */
        fun newInstance(type: Int): CouponListFragment {
            val fragment = CouponListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var couponAdapter: CouponListAdapter

    override fun getLayoutId(): Int = R.layout.fragment_coupon_list

    override fun initViews() {
        // Falls back to -1 when there are no arguments or no key, and the same value is sent to
        // the presenter on every pull-to-refresh.
        val type = arguments?.getInt("type", -1) ?: -1
        val emptyLayout: EmptyLayout = requireView().findViewById(R.id.emptyLayout)
        initEmptyLayout(emptyLayout)
        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refreshLayout)
        // Refresh is enabled and load-more is disabled, so the only callback reloads the whole
        // list for this fixed type.
        setupSmartRefresh(
            refreshLayout, true, false,
            { presenter?.loadCouponsByType(type) },
            null
        )
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        couponAdapter = CouponListAdapter(recyclerView, 2)
        initRecyclerView(recyclerView)
        recyclerView.adapter = couponAdapter

        // Shows the content state before autoRefresh, which runs the refresh callback above and so
        // issues the first load.
        showContent()
        refreshLayout.autoRefresh()
    }

    override fun createPresenter(): CouponListPresenter = CouponListPresenter()

    override fun initData() {
        // initData relies on the adapter created in initViews. Only taps on tvToUse act, and only
        // when the list is non-empty; the clicked position is not used, so every item leads to the
        // same role check.
        couponAdapter.setOnItemChildClickListener { _, view, _ ->
                if (!CollectionUtil.isCollectionEmpty(couponAdapter.data)) {
                    if (view.id == R.id.tvToUse) {
                        if (UserInfoUtils.isLogin()) {
                            // When the global role list is null, no dialog opens from this tap and
                            // the presenter's refreshCoupons is called instead.
                            if (PboApplication.ROLE_PERMISSION_LIST != null) {
                                // A stored role of 20 is checked against the global list, then
                                // switched to 10, and MyEvent(76) is posted; handleRolePermission
                                // runs the same three steps.
                                if (SpUtils.getInt("user_current_role") == 20) {
                                    handleRoleData(PboApplication.ROLE_PERMISSION_LIST)
                                    SpUtils.putInt("user_current_role", 10)
                                    EventBus.getDefault().post(MyEvent(76))
                                } else {
                                    handleRoleData(PboApplication.ROLE_PERMISSION_LIST)
                                }
                            } else {
                                presenter?.refreshCoupons()
                            }
                        } else {
                            // The tap is dropped if the fragment is no longer attached to an
                            // activity.
                            val activity = activity ?: return@setOnItemChildClickListener
                            OneKeyLoginHelper.getInstance().setActivity(activity)
                                .startAuthCheck()
                        }
                    }
                }
            }
    }

    override fun showUserType(result: UserTypeResults) {
        // 获取当前用户身份
        if (SpUtils.getInt("user_current_role") == 20) {
            // In this branch the roles come from the global list, so result is not read.
            handleRoleData(PboApplication.ROLE_PERMISSION_LIST)
            SpUtils.putInt("user_current_role", 10)
            EventBus.getDefault().post(MyEvent(76))
        } else {
            var uList = result.data.roleData
            handleRoleData(uList)
        }
    }

    override fun handleRolePermission() {
        handleRoleData(PboApplication.ROLE_PERMISSION_LIST)
        SpUtils.putInt("user_current_role", 10)
        EventBus.getDefault().post(MyEvent(76))
    }

    /**
     * 处理角色数据:
     * 过滤出 isOpen==true 且 jurisdictionsCode 为 1003/1001/1005 的角色，
     * 有多于1个则弹选择框，只有1个直接处理，空则提示无权限。
     */
    private fun handleRoleData(roleData: List<UserTypeResults.DataBean.RoleDataBean>) {
        // For example, roles [1001 open, 1003 closed, 1005 open] give mUList [1001, 1005] and open
        // the chooser. Only [1003 open] calls jobByWork(1003) directly. No match shows a message
        // dialog with both buttons hidden. Two open 1001 entries count as two and also open the
        // chooser.
        var isShow = false
        var mUList = ArrayList<Int>()
        roleData.forEach { ur ->
            if (ur.isOpen && (ur.jurisdictionsCode == 1003 || ur.jurisdictionsCode == 1001 || ur.jurisdictionsCode == 1005)) {
                isShow = true
                mUList.add(ur.jurisdictionsCode)
            }
        }
        if (isShow) {
            if (mUList.size > 1) {
                // Both dialog buttons send the chosen code through the same jobByWork path.
                ReleaseWorkDialog.newInstance().setData(mUList)
                    .setLeftClickListener { type -> jobByWork(type) }
                    .setRightClickListener { type -> jobByWork(type) }
                    .show(childFragmentManager)
            } else {
                jobByWork(mUList[0])
            }
        } else {
            MineAddressManageDialog.newInstance()
                .setCancelVisible(false).setConfirmVisible(false)
                .setMessage("您没有发单权限")
                .show(childFragmentManager)
        }
    }

    /**
     * 将权限码映射后交给 presenter 处理
     */
    private fun jobByWork(value: Int) {
        presenter?.loadCouponsByJob(privilegeMapType(value))
    }

    fun privilegeMapType(value: Int): Int {
        return when (value) {
            // Maps 1001 to 1, 1003 to 6 and 1005 to 8; any other code gives 0, which
            // handleRoleData never passes.
            1001 -> 1
            1003 -> 6
            1005 -> 8
            else -> 0
        }
    }

    // === CouponListContract.View2 实现 ===

    override fun showCoupons(result: List<CouponListBean>) {
        // view can be null after the view is destroyed, so the lookup is null-safe; each list
        // callback stops the spinner first.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        // Replaces the whole list rather than appending, because this screen has no paging.
        couponAdapter.clear()
        couponAdapter.addMoreData(result)
    }

    override fun showCouponResult(result: Int, jobType: Int) {
        // A nonzero result is used as the job_id of an unfinished job. The dialog offers to start
        // over with a new bean or to continue editing with from=3. A result of zero goes straight
        // to service selection.
        if (result != 0) {
            CommonDialog.newInstance("您上次填写的工单尚未发布，是否继续编辑").setShowTitleWarn(false)
                .addLeftButton("重新选择") {
                    val bean = JobServiceSendBean()
                    bean.jobType = jobType
                    requireActivity().startActivity<ActServiceSelect>("object" to bean)
                }
                .addRightButton("继续编辑") {
                    requireActivity().startActivity<ActReleaseWorkOneV2>(
                        "from" to 3,
                        "job_id" to result,
                        "type" to jobType
                    )
                }.show(childFragmentManager)
        } else {
            val bean = JobServiceSendBean()
            bean.jobType = jobType
            requireActivity().startActivity<ActServiceSelect>(
                "object" to bean,
            )
        }
    }

    /**
     * Shows the message and reports the exception, leaving the current list in place.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(activity, it) }
    }

    override fun showEmptyView() {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        showEmpty2()
    }

    override fun showContentView() {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        showContent()
    }

    /**
     * msg is not displayed; only the error state is shown.
     */
    override fun showFailedView(msg: String) {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        showError()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }
}
