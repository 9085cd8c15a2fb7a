/*
 * Drives the identity-switch screen with two requests. Each one is built as an ordered key map,
 * signed by OkUtills, wrapped as a JSON body and sent through the RetrofitClient API under
 * RxSchedulers.withErrorHandling. switchIdentity shows loading when subscribed and hides it in
 * doFinally, while loadIdentityInfo runs without a loading indicator. Responses with result equal
 * to 1 reach the view's success callbacks, and other responses show the server message. Stream
 * errors print the stack trace and report the network-error string, and each subscription is
 * passed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ChangeIdentityContract
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

/**
 * 身份切换
 */

class ChangeIdentityPresenter: ChangeIdentityContract.Presenter<ChangeIdentityContract.View2>(){

    override fun switchIdentity(currentType: Int) {
       // LinkedHashMap keeps insertion order, so UserCode is put before AccLoginIdentity in the
       // map handed to getSignParamer.
       val map = LinkedHashMap<String,Any>()
        map["UserCode"] = UserRoles.getUserCode()
        // 当前身份为20时切换为10，否则切换为20
        if (currentType == 20) {
            map["AccLoginIdentity"] = 10
        }else{
            // Any other value, for example 10 or 0, lands here and asks for identity 20.
            map["AccLoginIdentity"] = 20
        }
        val jsonOb = OkUtills.getOkUtills().getSignParamer(map)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.addSwitchIdentityLog(RetrofitClient.getInstance().buildJsonBody(jsonOb)))
            .doOnSubscribe {
                showLoadingAction(it)
            }
            .doFinally {
                hideLoadingAction()
            }
            .subscribe({
                onSwitchResult(it!!)
            }, {
                onSwitchError(it)
            })

        addDisposable(disposable)
    }

    /**
     * 切换结果处理
     */
    private fun onSwitchResult(bean: CommonRespBean) {
        // Loading is hidden here before the branch, and doFinally hides it again when the stream
        // ends.
        mView?.hideLoading()
        if (bean.result == 1){
            mView?.onChangeIdentitySuccess()

        }else{
            mView?.showErrorMessage(bean.message)

        }
    }

    /**
     * 切换发生异常
     */
    private fun onSwitchError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error) ,e)


    }

    override fun loadIdentityInfo() {
       val map = LinkedHashMap<String,Any>()
        // Role level 2 sends the id as companyId and every other level sends it as userId. Both
        // use UserInfoUtils.getUserId().
        if (UserRoles.getRoleLevel() == 2){
            map["companyId"] = UserInfoUtils.getUserId()

        }else{
            map["userId"] = UserInfoUtils.getUserId()

        }

        val jsonOb = OkUtills.getOkUtills().getSignParamer(map)

        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAccountData(RetrofitClient.getInstance().buildJsonBody(jsonOb)))
            .subscribe({
                onIdentityInfoResult(it!!)
            }, {
                onIdentityInfoError(it)
            })

        addDisposable(disposable)
    }

    /**
     * 身份信息返回
     */
    private fun onIdentityInfoResult(bean: HomeMineInfoResBean) {
        // Success needs both result 1 and non-null data, so result 1 with null data falls into the
        // else branch and shows bean.message.
        if (bean.result == 1 && bean.data != null){
            mView?.onUserInfoLoaded(bean.data)

        }else{
            mView?.showErrorMessage(bean.message)
        }
    }

    /**
     * 身份信息异常
     */
    private fun onIdentityInfoError(e: Throwable) {
        e.printStackTrace()
        // Unlike onSwitchError, this does not call hideLoading, since loadIdentityInfo never shows
        // it.
        mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error) ,e)

    }

    private fun showLoadingAction(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingAction() {
        mView?.hideLoading()
    }


}
