package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.TrainAuthContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class TrainAuthPresenter : TrainAuthContract.Presenter<TrainAuthContract.TrainAuthView>() {


    override fun loadAuthList(isRefresh: Boolean) {
        val params = mutableMapOf<String, Any>()
        params["nuserId"] = UserInfoUtils.getUserId()
        if (UserRoles.getRoleLevel() == 2) {
            params["nuserType"] = 2
        } else {
            params["nuserType"] = 1
        }
        val paramsSign = OkUtills.getOkUtills().getSignForJavaApi(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.postTrainAuth(JavaApi.EXAM_AUTH_TAB_HOME_LIST,
                RetrofitClient.getInstance()
                        .buildJsonBody(paramsSign)))
                .subscribe({
                    if (it.isSuccess && it.data != null) {
                        mView?.showAuthList(it.data!!, isRefresh)
                    } else {
                        mView?.loadDataError(null)
                    }
                }, {
                    it.printStackTrace()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                }))
    }

}
