/*
 * A bottom sheet that fetches service stages for a domain id from the network and lets the user
 * pick one. newInstance stores the domain id and a display mode in the arguments. dialogBusiness
 * sets up the list, wires row taps to the listener, and then starts loadServiceTypeData. The
 * request's Disposable is kept in a field and disposed in dismiss, so a response that arrives
 * after closing does not reach the adapter. Picking a row passes its LinesBean to the listener and
 * closes the dialog.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceTypeAdapter
import com.galvavo.supai.model.ServiceTypeRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

/**
 * 选择服务类型
 */
class ServiceTypeListDialog : BaseBottomDialog() {

    private var disposableNet: Disposable?=null

    private var onServiceTypeClickListener:((ServiceTypeRespBean.DataBean.LinesBean) -> Unit)? = null

    companion object {
        fun newInstance(realmId:Int,workType:Int): ServiceTypeListDialog{
            val dialog = ServiceTypeListDialog()
            val bundle = Bundle()
            bundle.putInt("id",realmId)
            bundle.putInt("type",workType)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getWidth(): Int {
        return PboApplication.SCREEN_WIDTH
    }

    override fun getHeight(): Int {
        return PboApplication.SCREEN_HEIGHT*2/5
    }

    override fun bindLayout(): Int {
        return R.layout.dialog_service_type_list
    }

    override fun dialogBusiness(view: View) {
        val rvList = view.findViewById<View>(R.id.rvList) as RecyclerView
        // Both values default to -1 when missing, and the id is then still sent to the server
        // unchanged.
        val realmId = arguments?.getInt("id",-1)?:-1
        val workType = arguments?.getInt("type",-1)?:-1
        val serviceTypeAdapter = ServiceTypeAdapter(rvList)
        // workType only selects how the adapter displays rows; it is not sent in the request.
        serviceTypeAdapter.setDisplayMode(workType)
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        rvList.setNestedScrollingEnabled(false)
        rvList.layoutManager = mLayoutManager
        rvList.itemAnimator = DefaultItemAnimator()
        rvList.adapter = serviceTypeAdapter
        // The listener is attached before any data arrives, so taps can only land on rows that
        // setData has already filled.
        serviceTypeAdapter.setOnRVItemClickListener { _, _, pos ->
            if (!CollectionUtil.isCollectionEmpty(serviceTypeAdapter.data)){
                onServiceTypeClickListener?.invoke(serviceTypeAdapter.data[pos])
                dismiss()
            }
        }
        // The request starts last, so the adapter is attached before setData runs in the callback.
        loadServiceTypeData(realmId, serviceTypeAdapter)
    }

    private fun loadServiceTypeData(realmId:Int,serviceTypeAdapter: ServiceTypeAdapter){
        // LinkedHashMap keeps the parameters in insertion order when they are handed to
        // getSignParamer.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ProductDomainId"] = realmId
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getServiceStagesByDomain(RetrofitClient.getInstance().buildJsonBody(signParamer))
        )
            .subscribe({ integralExchangeRespBean: ServiceTypeRespBean ->
                if (integralExchangeRespBean.result == 1 && integralExchangeRespBean.data != null && !CollectionUtil.isCollectionEmpty(integralExchangeRespBean.data.lines)) {
                    serviceTypeAdapter.setData(integralExchangeRespBean.data.lines)
                } else {
                    ToastUtils2.showLong(integralExchangeRespBean.message)
                }
            }) { t: Throwable? ->
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
                AnalyticsUtils.reportException(activity, t)
                dismiss()
            }
    }

    override fun dismiss() {
        super.dismiss()
        // Every close path runs through here: the close control, picking a row, or a failed
        // request. Each of these cancels the pending request.
        if (disposableNet != null) disposableNet!!.dispose()
    }

    /**
     * Returns the dialog for chaining; if no listener is set, tapping a row only closes the sheet.
     */
    fun setOnServiceTypeClickListener(onServiceTypeClickListener: (ServiceTypeRespBean.DataBean.LinesBean) -> Unit): ServiceTypeListDialog{
        this.onServiceTypeClickListener = onServiceTypeClickListener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
