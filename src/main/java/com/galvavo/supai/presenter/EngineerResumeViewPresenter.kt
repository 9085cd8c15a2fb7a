/*
 * Handles the view of another engineer's resume: fetching that engineer's resume detail, checking
 * whether chat applies, and sending a chat invitation. Each method builds a parameter map, signs
 * it, posts it through the shared Retrofit client and reports back to the view, with showLoading
 * on subscribe and hideLoading on finish. The two chat calls sign with getSignParamer and the
 * resume call signs with getSignForJavaApi. Every subscription goes to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.EngineerResumeViewContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

// 工程师简历
class EngineerResumeViewPresenter : EngineerResumeViewContract.Presenter<EngineerResumeViewContract.View>() {

    /**
     * Sends the same payload as loadImCheck, with both flags always true, but to a different
     * endpoint and with a different view callback.
     */
    override fun sendChatInvitation(jobId: Int, sendUserCode: String, acceptUserCode: String) {
        val map = mutableMapOf<String, Any>()
        map["JobID"] = jobId
        map["FromUserCode"] = sendUserCode
        map["ToUserCode"] = acceptUserCode
        map["IsPrivateChat"] = true
        map["IsInvitation"] = true

        // Uses getSignParamer, whereas loadResumeDetail signs its request with getSignForJavaApi for
        // the Java API endpoint.
        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val t = RetrofitClient.instance.api.invitationReceiver(
            RetrofitClient.instance.buildJsonBody(paramer)
        )
        val disposableNet =
            RxSchedulers.withErrorHandling(t)
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                            mView?.hideLoading()
                         // Only a success flag with non-null data reaches showInvitationBid, and a
                         // success without data is reported through loadDataError with the server
                         // message.
                         if (bean.isSuccess &&bean.data!=null)
                                mView?.showInvitationBid(bean.data)
                            else
                                mView?.loadDataError(bean.message)
                       }, { e ->
                            e.printStackTrace()
                            // hideLoading runs here and again in doFinally, so the view has to
                            // accept repeated calls.
                            mView?.hideLoading()
                            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                       })

        addDisposable(disposableNet)
    }

    /**
     * IM check
     */
    override fun loadImCheck(jobId: Int, sendUserCode: String, acceptUserCode: String) {
        val map = mutableMapOf<String, Any>()
        map["JobID"] = jobId
        map["FromUserCode"] = sendUserCode
        map["ToUserCode"] = acceptUserCode
        map["IsPrivateChat"] = true
        map["IsInvitation"] = true

        val paramer = OkUtills.getOkUtills().getSignParamer(map)
        val t = RetrofitClient.instance.api.IsShowChatButton(
            RetrofitClient.instance.buildJsonBody(paramer)
        )
        val disposableNet =
            RxSchedulers.withErrorHandling(t)
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ bean ->mView?.hideLoading()
                          // The view always gets showImCheck on a response. The flag mirrors
                          // isSuccess, and friendImName is read from data in both branches.
                          if (bean.isSuccess)
                              mView?.showImCheck(true,bean.data.friendImName)
                          else
                              mView?.showImCheck(false, bean.data.friendImName)
                      }, { e ->
                          e.printStackTrace()
                          // Network or stream errors never reach showImCheck. They go to
                          // loadDataError with the generic network-error string and the throwable.
                          mView?.hideLoading()
                          mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                      })

        addDisposable(disposableNet)
    }

    /**
     * Looks up any engineer by the given userId, unlike EngineerResumePresenter.loadResume, which
     * uses the stored user and role. Here nuserType is fixed at 1 whatever the viewer's role.
     */
    override fun loadResumeDetail(userId: Int) {
        val map = mutableMapOf<String, Any?>()
        map["nuserId"] = userId
        map["nuserType"] = 1
        val paramer = OkUtills.getOkUtills().getSignForJavaApi(map)
        val t = RetrofitClient.instance.api.postEngineerStation(JavaApi.ENGINEER_STATION_INFO, RetrofitClient.instance.buildJsonBody(paramer))
        val disposableNet =
            RxSchedulers.withErrorHandling(t)
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                    mView?.hideLoading()
                    // Same acceptance rule as the own-resume load: data and egrInfoVO must both be
                    // present, otherwise the server message goes to loadDataError.
                    if (bean.isSuccess && bean.data != null && bean.data.egrInfoVO != null) {
                        mView?.showResumeDetail(bean.data.egrInfoVO)
                    } else {
                        mView?.loadDataError(bean.message)
                    }
                }, { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                })
        addDisposable(disposableNet)
    }

}
