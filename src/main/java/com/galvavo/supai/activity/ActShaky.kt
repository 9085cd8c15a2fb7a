/*
 * Shows the current user's gift certificates and lets them redeem those whose status is 1,
 * delivered to a saved receive address. onCreate sets up the title bar, the empty and refresh
 * layouts and the adapter, then calls loadShakyList; onLoadSuccess stores the addressID and fills
 * the adapter or shows the empty or error state. Tapping tv_opt either asks the user to add an
 * address when addressId is not positive, or calls exchangeGift, whose success reloads the list.
 * An EventBus event of type 29 also reloads, which is why the register call in onCreate is paired
 * with unregister in onDestroy.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ShakyAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.ShakyRespBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ypy.eventbus.EventBus

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_act_shaky.*

class ActShaky:BaseActivity() {
    private var statusBar: StatusBarHelper? = null
    // Stays 0 until a load succeeds, and any value <= 0 blocks redemption. It is sent as AddressID
    // when exchanging and as the "id" extra to ActShakyReceiveAddress.
    private var addressId: Int = 0
    private var adapter: ShakyAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_shaky)
        statusBar = StatusBarHelper.with(this).statusBarDarkFont(false).keyboardEnable(true)
        statusBar?.init()

        fl_title.setPadding(0, PboApplication.STATUSBAR_HEIGHT, 0, 0)
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_supai_3rd)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_receive_address)
        EventBus.getDefault().register(this)
        super.initEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener(this::onReloadClick)
        super.initRefreshLayout(refresh_layout, true, false)
        super.initRecyclerView(recyclerView, ShakyAdapter::class.java)
        // This cast works because initRecyclerView has just set a ShakyAdapter on recyclerView,
        // and the listener below uses this field.
        adapter = recyclerView.adapter as ShakyAdapter
        adapter?.setOnItemChildClickListener { group, view, i ->
            if (CollectionUtil.isCollectionEmpty(adapter!!.data)) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tv_opt -> {
                    // The address check comes first: with addressId 0, for example before any load
                    // succeeds, a dialog offers to add an address instead of exchanging.
                    if (addressId <= 0) {
                        MineAddressManageDialog.newInstance()
                                .setCancelVisible(false)
                                .setConfirmVisible(true)
                                .setConfirmText(getString(R.string.text_add_address))
                                .setConfirmClickListener(this::onReceiveAddressClick)
                                .setMessage(ResourceUtils.getString2(R.string.text_work_add_address))
                                .show(supportFragmentManager)
                    } else {
                        // Null entries are skipped, and only status 1 items are exchanged, so taps
                        // on other statuses do nothing.
                        adapter!!.data[i]?.apply {
                            if (status == 1) {
                                exchangeGift(giftID)
                            }
                        }
                    }
                }
            }
        }
        // Passing false shows the full loading view for the first load.
        loadShakyList(false)
        initTitleBar5()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBar?.destroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadShakyList(true)
    }

    private fun loadShakyList(isRefresh: Boolean) {
        // Pull-down refreshes, type 29 events and reloads after an exchange pass true and skip the
        // loading view.
        if (!isRefresh) {
            showLoading()
        }
        val map = mutableMapOf<String, Any?>()
        map["UserID"] = UserInfoUtils.getUserId()
        // Role level 1 maps to UserType 1, and every other level maps to 2. exchangeGift uses the
        // same mapping.
        if (UserRoles.getRoleLevel() == 1) {
            map["UserType"] = 1
        } else {
            map["UserType"] = 2
        }
        // Signing happens after every key has been added, so a key added later would be missing
        // from the signed body.
        val signParamer = okUtills.getSignParamer(map)

        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed, so the
        // callbacks that touch views do not run afterwards.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getGiftCertificates(retrofitUtils.buildJsonBody(signParamer)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(this::onLoadSuccess, this::onLoadError)
    }

    private fun onLoadSuccess(shakyRespBean: ShakyRespBean) {
        // finishRefresh runs on every outcome, so the refresh indicator stops whether the load
        // succeeded or failed.
        refresh_layout.finishRefresh()
        // Only result 1 with non-null data counts as success. addressId is updated even when the
        // certificate list is empty.
        if (shakyRespBean.result == 1) {
            if (shakyRespBean.data != null) {
                addressId = shakyRespBean.data!!.addressID
                val data = shakyRespBean.data!!.giftCertificateList
                if (!CollectionUtil.isCollectionEmpty(data)) {
                    showContent()
                    adapter!!.setData(data)
                } else {
                    showEmpty()
                }
            } else {
                showError()
            }
        } else {
            showError()
        }
    }

    private fun onLoadError(e: Throwable) {
        refresh_layout.finishRefresh()
        showError()
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    // Event type 29 triggers a silent reload, a null event returns at once, and every other type
    // is ignored.
    fun onEvent(event: MyEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
            29 -> loadShakyList(true)
        }
    }

    private fun onReloadClick(view: View) {
        loadShakyList(false)
    }

    // Opens the address screen with the current addressId, which is 0 if none is saved, the same
    // way the title bar's right button does.
    private fun onReceiveAddressClick(view: View) {
        val bundle = Bundle()
        bundle.putInt("id", addressId)
        launchActivity(ActShakyReceiveAddress::class.java, bundle)
    }

    private fun exchangeGift(giftId: Int) {
        val map = mutableMapOf<String, Any?>()
        map["UserID"] = UserInfoUtils.getUserId()
        if (UserRoles.getRoleLevel() == 1) {
            map["UserType"] = 1
        } else {
            map["UserType"] = 2
        }
        // The ID and AddressID fields are added on top of the list request's fields before
        // signing.
        map["ID"] = giftId
        map["AddressID"] = addressId
        val signParamer = okUtills.getSignParamer(map)
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().updateGiftCertificates(retrofitUtils.buildJsonBody(signParamer)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe(this::showExchangeLoading)
                .doFinally(this::hideExchangeLoading)
                .subscribe(this::onExchangeSuccess, this::onExchangeError)
    }

    private fun showExchangeLoading(disposable: Disposable) {
        showWaitLoadingDialog()
    }

    private fun hideExchangeLoading() {
        hintWaitLoadingDialog()
    }

    private fun onExchangeSuccess(commonRespBean: CommonRespBean) {
        // Result 1 reloads the list so the redeemed item's new status appears. Any other result
        // shows the server message and leaves the list unchanged.
        if (commonRespBean.result == 1) {
            loadShakyList(true)
        } else {
            ToastUtils2.showShort(commonRespBean.message)
        }
    }

    // Unlike onLoadError, this leaves the list's content and empty state as they are.
    private fun onExchangeError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
    }

    fun initTitleBar5() {
        titlebar_right_btn.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("id", addressId)
            launchActivity(ActShakyReceiveAddress::class.java, bundle)
        }
        titlebar_left_btn.clickWithTrigger {//关闭页面
            finish()
        }
    }


}
