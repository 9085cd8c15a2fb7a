/*
 * Presenter that sends a WeChat official-account template message through sendWxOpenMsg. It builds
 * a signed JSON body from the openId, templateId and scene of the given bean.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.ReleaseFreeSuccessContract
import com.galvavo.supai.model.WxMessageInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers

class ReleaseFreeSuccessPresenter : ReleaseFreeSuccessContract.Presenter<ReleaseFreeSuccessContract.ReleaseFreeSuccessView>() {

    /**
     * 发送微信公众号模板消息
     */
    override fun sendWxNotice(info: WxMessageInfoBean) {
        // Success and failure both only hide the loading indicator, so the view gets no result
        // callback. Errors are printed and otherwise dropped.
        addDisposable(RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.sendWxOpenMsg(RetrofitClient.getInstance().buildJsonBody(
                OkUtills.getOkUtills().getSignParamer(mutableMapOf<String, Any>().apply {
                    put("ToUser", info.openId)
                    put("TemplateId", info.templateId)
                    put("Scene", info.scene)
                })))).doOnSubscribe { mView?.showLoading() }.doFinally { mView?.hideLoading() }.subscribe({ mView?.hideLoading() }, {
            it.printStackTrace()
            mView?.hideLoading()
        }))

    }

}
