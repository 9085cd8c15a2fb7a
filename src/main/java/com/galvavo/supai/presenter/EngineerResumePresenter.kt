/*
 * Loads the signed-in user's engineer resume. It builds a parameter map from the stored user id
 * and role, signs it for the Java API, posts it to the engineer-station endpoint and passes the
 * result to the view. The loading indicator is shown on subscribe and hidden on finish, and the
 * subscription is registered with addDisposable so the base presenter can release it.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.EngineerResumeContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class EngineerResumePresenter : EngineerResumeContract.Presenter<EngineerResumeContract.EngineerResumeView>() {

    override fun loadResume() {
        val map = mutableMapOf<String, Any?>()
        map["nuserId"] = UserInfoUtils.getUserId()
        // Role level 2 sends nuserType 2, and every other level falls back to 1.
        if (UserRoles.getRoleLevel() == 2){
            map["nuserType"] = 2
        }else{
            map["nuserType"] = 1
        }
        val paramer = OkUtills.getOkUtills().getSignForJavaApi(map)
        val t = RetrofitClient.instance.api.postEngineerStation(JavaApi.ENGINEER_STATION_INFO, RetrofitClient.instance.buildJsonBody(paramer))
        val disposableNet =
            RxSchedulers.withErrorHandling(t)
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                    mView?.hideLoading()
                    // A successful response still goes to loadDataError unless both data and
                    // egrInfoVO are present.
                    if (bean.isSuccess && bean.data != null && bean.data.egrInfoVO != null) {
                        mView?.showResumeInfo(bean.data.egrInfoVO)
                    } else {
                        mView?.loadDataError(bean.message)
                    }
                }, { e ->
                    e.printStackTrace()
                    println("====111========${e.message}")
                    println("====222========${e.printStackTrace()}")
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                })
        addDisposable(disposableNet)
    }
}
