/*
 * Sends a user's report about one exam question to the server through two near-identical paths.
 * Each method puts the description, question number, paper number, chosen type codes and the
 * current user's role level and id into an ordered map, signs it into a JSON string and posts it.
 * submitErrorFeedback also adds misType and posts to EXAM_SUBMIT_WRONG_INFO, while submitTestError
 * posts to EXAM_SUBMIT_EXAM_INFO. The view is told to show loading when the request starts, then
 * gets either a success callback, the server's message, or a network-error call. Every
 * subscription is passed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ExamTestErrorContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import java.util.ArrayList
import java.util.LinkedHashMap

class ExamTestErrorPresenter : ExamTestErrorContract.Presenter<ExamTestErrorContract.ExamTestErrorView>() {

    override fun submitTestError(questionNo: String, paperNo: String, desp: String, types: ArrayList<Int>) {
        // LinkedHashMap keeps insertion order, so the keys are handed to the signer in exactly the
        // order they are put below.
        val paramsMap: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
        paramsMap.put("description", desp)
        paramsMap.put("nquestionNo", questionNo)
        paramsMap.put("spaperNo", paperNo)
        paramsMap.put("types", types)
        paramsMap.put("userType", UserRoles.getRoleLevel())
        paramsMap.put("userId",UserInfoUtils.getUserId())
        // The signed string returned here becomes the JSON request body on the next line; the map
        // itself is not posted.
        val json: String = OkUtills.getOkUtills().getSignForJavaApi(paramsMap)
        // The request only runs on subscribe. doOnSubscribe shows loading first, and doFinally
        // hides it after either callback. Because every view call uses mView?, it is skipped when
        // no view is attached.
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.EXAM_SUBMIT_EXAM_INFO, RetrofitClient.getInstance().buildJsonBody(json)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean: BaseJavaBean<*> ->
                mView?.hideLoading()
                // A reply with isSuccess false still arrives in this callback rather than the
                // error one, so the server's own message is shown to the user.
                if (bean.isSuccess) {
                    mView?.showSubmitSuccess()
                } else {
                    mView?.showMessage(bean.message)
                }
            }, { e: Throwable ->
                e.printStackTrace()
                mView?.hideLoading()
                // Transport or conversion failures land here, and the view receives the localized
                // net-error text together with the throwable.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            })
        addDisposable(disposable)
    }

    override fun submitErrorFeedback(misType: Int, questionNo: String, paperNo: String, desp: String, types: ArrayList<Int>) {
        val paramsMap: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
        paramsMap.put("description", desp)
        // misType is the only key this request has that submitTestError lacks; all other keys
        // match that method.
        paramsMap.put("misType", misType)
        paramsMap.put("nquestionNo", questionNo)
        paramsMap.put("spaperNo", paperNo)
        paramsMap.put("types", types)
        paramsMap.put("userType", UserRoles.getRoleLevel())
        paramsMap.put("userId",UserInfoUtils.getUserId())
        val json: String = OkUtills.getOkUtills().getSignForJavaApi(paramsMap)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postJavaRequest(JavaApi.EXAM_SUBMIT_WRONG_INFO, RetrofitClient.getInstance().buildJsonBody(json)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean: BaseJavaBean<*> ->
                mView?.hideLoading()
                if (bean.isSuccess) {
                    mView?.showSubmitSuccess()
                } else {
                    mView?.showMessage(bean.message)
                }
            }, {e: Throwable ->
                e.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            })
        // The subscription is registered with the presenter, the same way submitTestError does it.
        addDisposable(disposable)
    }
}
