/*
 * Sends the detail, cancel and confirm requests for one training course order and routes each
 * reply to the view. Each method builds a parameter map with the order id and a role-dependent
 * user id. It passes the map through getSignParamer and buildJsonBody, wraps the api call with
 * RxSchedulers.withErrorHandling, and shows loading while the request runs. The subscription is
 * then handed to addDisposable. The three methods share no state except mView, and every view call
 * is skipped while mView is null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.TrainCourseOrderDetailContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class TrainCourseOrderDetailPresenter : TrainCourseOrderDetailContract.Presenter<TrainCourseOrderDetailContract.View2>() {

    override fun loadOrderDetail(trainOrderId: Int) {
        val map = mutableMapOf<String, Any>()
        // The order id is sent under the key attend_Id, so the server-side field name must match
        // this exact spelling and case.
        map["attend_Id"] = trainOrderId
        // Role level 1 sends bpoUserId and level 2 sends bpoCompanyId, both filled from getUserId.
        // Any other level sends only attend_Id.
        if (UserRoles.getRoleLevel() == 1) {
            map["bpoUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["bpoCompanyId"] = UserInfoUtils.getUserId()
        }
        // The whole map, including the role key, goes through getSignParamer before becoming the
        // JSON body, so any key added after this line would not be sent.
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // withErrorHandling wraps the raw api observable, and the operators below are chained onto
        // its result rather than onto the api call itself.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getTrainCourseOrderDetail(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe {
            // 对话框展示时请求接口
            mView?.showLoading()
        }.doFinally {
            // doFinally runs after either callback below, so hideLoading is called twice per
            // request and must tolerate a repeat call.
            mView?.hideLoading()
        }
            .subscribe({
                mView?.hideLoading()
                // A result of 1 is the only value treated as success. For example, result 0 shows
                // the server's message instead of the detail.
                if (it.result == 1) {
                    mView?.showOrderDetail(it.data)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                mView?.hideLoading()
                // A transport or parsing failure shows the generic network-error string and passes
                // the throwable along, whatever the server might have said.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    override fun cancelOrder(trainOrderId: Int) {
        val map = mutableMapOf<String, Any>()
        // The parameters are the same as in loadOrderDetail, so the same order id and role rules
        // apply to cancelling.
        map["attend_Id"] = trainOrderId
        if (UserRoles.getRoleLevel() == 1) {
            map["bpoUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["bpoCompanyId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.cancelTrainCourseOrder(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe {
            // 对话框展示时请求接口
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }
            .subscribe({
                mView?.hideLoading()
                if (it.result == 1) {
                    // On success the server's own message is shown as a warning. Nothing here
                    // reloads the detail, so any refresh after cancelling is left to the view.
                    mView?.showWarning(it.message)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    override fun confirmOrder(trainOrderId: Int) {
        val map = mutableMapOf<String, Any>()
        map["attend_Id"] = trainOrderId
        if (UserRoles.getRoleLevel() == 1) {
            map["bpoUserId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            map["bpoCompanyId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.confirmTrainCourseOrder(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).doOnSubscribe {
            // 对话框展示时请求接口
            mView?.showLoading()
        }.doFinally {
            mView?.hideLoading()
        }
            .subscribe({
                mView?.hideLoading()
                if (it.result == 1) {
                    // Confirm handles replies exactly like cancel: a warning on result 1 and a
                    // plain message otherwise.
                    mView?.showWarning(it.message)
                } else {
                    mView?.showMessage(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

}
