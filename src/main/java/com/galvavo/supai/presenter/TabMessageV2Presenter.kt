package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.TabMessageV2Contract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

class TabMessageV2Presenter : TabMessageV2Contract.Presenter<TabMessageV2Contract.TabMessageV2View>(){



    override fun loadUnreadCount() {
        val params = mutableMapOf<String,Any>()
        params["UserCode"] = UserRoles.getUserCode()
        val paramsSign = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getMsgSummarizing(RetrofitClient.getInstance()
                .buildJsonBody(paramsSign)))
                .subscribe({
                    if (it.isSuccess && it.data != null) {
                        mView?.showUnreadCount(it.data!!)
                    }
                }, {
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                }))
    }
}
