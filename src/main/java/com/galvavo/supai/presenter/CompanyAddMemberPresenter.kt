/*
 * Submits a new team member with role code, name and phone number for the current user's company,
 * then reports the server's verdict to the view. The request is signed via getSignParamer, sent
 * through addTeamUser and bracketed by showLoading and hideLoading.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CompanyAddMemberContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import java.util.LinkedHashMap

class CompanyAddMemberPresenter : CompanyAddMemberContract.Presenter<CompanyAddMemberContract.CompanyAddMemberView>() {

    override fun addMember(roleCode: Int, name: String, phoneNumber: String) {
        val paramsMap = LinkedHashMap<String, Any>()
        paramsMap["CompanyId"] = UserInfoUtils.getCompanyId()
        paramsMap["TeamUserRoleCode"] = roleCode
        paramsMap["TrueName"] = name
        paramsMap["HandSet"] = phoneNumber
        val data = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.addTeamUser(RetrofitClient.getInstance()
            .buildJsonBody(data)))
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                // Success is judged by result == 1; any other value, for example 0, shows the
                // server's message instead of calling onSubmitSuccess.
                if (it.result == 1) {
                    mView?.onSubmitSuccess(it.message)
                } else {
                    mView?.showMessage(it.message)
                }
            }) {
                // Stream errors report the network-error text with the throwable; this hideLoading
                // runs in addition to the one in doFinally.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
                mView?.hideLoading()
            }
        addDisposable(disposable)
    }
}
