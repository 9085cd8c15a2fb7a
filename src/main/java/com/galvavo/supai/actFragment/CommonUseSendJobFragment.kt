/*
 * Shows a two-column grid of hot services that the presenter loads for the "type" argument, and
 * turns a tapped item into a send configuration. Sending checks login first and starts one-key
 * login when the user is not logged in. It then uses the role list cached in PboApplication, or
 * asks the presenter, whose result arrives in onRoleListLoaded. handleRoleData keeps open roles
 * with code 1001, 1003 or 1005: with none it shows a no-permission dialog, with one it launches
 * ActReleaseWorkOne directly, and with several it lets ReleaseWorkDialog choose. selectedService
 * carries the tapped item from the click handler to the intent.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActReleaseWorkOne
import com.galvavo.supai.adapter.JobServiceAdapter
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.contract.CommonUseSendJobContract
import com.galvavo.supai.model.JobServiceBean
import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.presenter.CommonUseSendJobPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.OneKeyLoginHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.ReleaseWorkDialog
import kotlinx.android.synthetic.main.fragment_common_use_send_job.*

/**
 * 常用功能的发单
 */
class CommonUseSendJobFragment : BaseFragment2<CommonUseSendJobContract.CommonUseSendJobView, CommonUseSendJobPresenter>(), CommonUseSendJobContract.CommonUseSendJobView {
    // Assigned in initViews; initData and onHotServiceLoaded read it, so they rely on initViews
    // having run first.
    private lateinit var adapter: JobServiceAdapter
    // Stays -1 when the "type" argument is missing; it is passed to loadSendJobs.
    private var type = -1
    private var selectedService: SendJobConfigBean.CommonServiceBean? = null

    companion object Factory {
        /**
         * Stores type under the "type" key, which initViews reads back.
         */
        fun createFragment(type: Int) =
            CommonUseSendJobFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }

    override fun initViews() {
        type = (arguments)?.getInt("type", -1) ?: -1
        adapter = JobServiceAdapter(recyclerView)
        // With vertical scrolling and nested scrolling both disabled, the grid never scrolls by
        // itself.
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean = false
        }.apply {
            orientation = GridLayoutManager.VERTICAL
        }
        recyclerView.apply {
            addItemDecoration(GridSpacingItemDecoration(2, ResourceUtils.dpToPx(10f), false))
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
        }
        recyclerView.adapter = adapter
        presenter?.loadSendJobs(type)
    }

    override fun initData() {
        // Taps are ignored while the data is empty. Otherwise event 10035 is reported and a new
        // CommonServiceBean built from the item's originalBean.sendJobConfig replaces the previous
        // selection.
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                AnalyticsUtils.reportEventWithParams(
                    10035, AnalyticsUtils.getBaseParams()
                )
                val model = adapter.data[position]
                selectedService = null
                selectedService = SendJobConfigBean.CommonServiceBean(model.originalBean.sendJobConfig)
                checkPermissionAndSend()
            }
        }
    }

    /**
     * 检查权限，然后发单
     */
    private fun checkPermissionAndSend() {
        activity?.let { AnalyticsUtils.reportEventId(it, 10002) }
        if (UserInfoUtils.isLogin()) {
            // When the cached list is null, the presenter loads the roles and onRoleListLoaded
            // continues through the same handleRoleData.
            val roleData = PboApplication.ROLE_PERMISSION_LIST
            if (roleData != null) {
                handleRoleData(roleData)
            } else {
                presenter?.loadUserRoles()
            }
        } else {
            // The selection stays in selectedService, but sending is not resumed from here after
            // login.
            activity?.let { OneKeyLoginHelper.getInstance().setActivity(it).startAuthCheck() }
        }
    }

    // Example: open 1001, closed 1003 and open 1005 give [1001, 1005], so the dialog is shown; a
    // single open 1003 starts the activity with type 1003. Two open 1001 entries also give size 2
    // and show the dialog.
    private fun handleRoleData(roleData: List<UserTypeResults.DataBean.RoleDataBean>) {
        var canSpeedReporting = false
        val roleTypeList = ArrayList<Int>()
        for (roleDataBean in roleData) {
            if (
                roleDataBean.isOpen
                && (roleDataBean.jurisdictionsCode == 1003
                        || roleDataBean.jurisdictionsCode == 1001
                        || roleDataBean.jurisdictionsCode == 1005)
            ) {
                canSpeedReporting = true
                roleTypeList.add(roleDataBean.jurisdictionsCode)
            }
        }
        if (canSpeedReporting) {
            val intent = Intent(activity, ActReleaseWorkOne::class.java)
            selectedService?.let { intent.putExtra("object", it) }
            // Both dialog buttons put the value they receive under "type" and start the same
            // shared intent.
            if (roleTypeList.size > 1) {
                ReleaseWorkDialog.newInstance()
                    .setData(roleTypeList)
                    .setLeftClickListener {
                        intent.putExtra("type", it)
                        startActivity(intent)
                    }
                    .setRightClickListener {
                        intent.putExtra("type", it)
                        startActivity(intent)
                    }
                    .show(childFragmentManager)
            } else {
                // The list has exactly one entry here, because canSpeedReporting is true only
                // after at least one add.
                val type = roleTypeList[0]
                intent.putExtra("type", type)
                startActivity(intent)
            }
        } else {
            // A message-only dialog with its cancel and confirm buttons hidden.
            MineAddressManageDialog.newInstance()
                .setCancelVisible(false)
                .setConfirmVisible(false)
                .setMessage("您没有发单权限")
                .show(childFragmentManager)
        }
    }

    override fun createPresenter(): CommonUseSendJobPresenter {
        return CommonUseSendJobPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_use_send_job
    }

    // Wraps each hot-service config with its title, subtitle and icon, and replaces the adapter
    // data. The click handler later reads originalBean.sendJobConfig from these items.
    override fun onHotServiceLoaded(result: List<SendJobConfigBean.HotServiceConfigBean>) {
        val list = ArrayList<JobServiceBean>()
        for (serviceBean in result) {
            list.add(
                JobServiceBean(serviceBean, serviceBean.title, serviceBean.subTitle, serviceBean.iconUrl)
            )
        }
        adapter.data = list
    }

    override fun onRoleListLoaded(result: List<UserTypeResults.DataBean.RoleDataBean>) {
         // Roles returned by the presenter go through the same filter as the cached list.
         handleRoleData(result)
    }

}
