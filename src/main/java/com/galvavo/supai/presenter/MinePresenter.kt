/*
 * Fetches the current account's summary for the Mine screen and passes it to showMine, or passes a
 * message to loadDataError. Role level 2 is queried by CompanyId and every other level by UserId,
 * and both carry the same user id.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.MineContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class MinePresenter : MineContract.Presenter<MineContract.MineView>() {

    override fun loadMine() {
        val paramsMap = mutableMapOf<String, Any?>()
        if (UserRoles.getRoleLevel()==2) {
            paramsMap["CompanyId"] = UserInfoUtils.getUserId()
        }else {
            paramsMap["UserId"] = UserInfoUtils.getUserId()
        }
        val paramMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getAppMyAccountVO(RetrofitClient.getInstance().buildJsonBody(paramMap)))
            .subscribe({
                onMineInfoResult(it)
            }, {
                onMineInfoError(it)
            })
        addDisposable(disposableNet)
    }

    private fun onMineInfoResult(it: BaseBean<MineRespBean>) {
        // Success needs both isSuccess and non-null data. Otherwise the reply's own message is
        // shown.
        if (it.isSuccess && it.data != null) {
            mView?.showMine(it.data as MineRespBean)
        }else {
            mView?.loadDataError(it.message)
        }
    }

    private fun onMineInfoError(throwable: Throwable) {
        // The stack trace is printed before the generic network-error text is shown.
        throwable.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }
}
