/*
 * Runs the network calls for a two-step company registration screen and reports each outcome to
 * the attached view. Each method puts its request fields in an ordered LinkedHashMap and passes it
 * through OkUtills.getSignParamer. It then wraps the result with buildJsonBody, calls one Retrofit
 * endpoint and applies RxSchedulers before subscribing. Every callback goes through the nullable
 * mView, so nothing is shown once the view is gone. Each subscription is handed to addDisposable
 * so the base presenter holds it alongside the others.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CompanyRegisterTwoContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class CompanyRegisterTwoPresenter: CompanyRegisterTwoContract.Presenter<CompanyRegisterTwoContract.CompanyRegisterTwoView>() {

    /**
     * Despite its name, this calls isExistHandSet and does not send a code. Only result 1 with a
     * data statusCode of 0 leads to hideProgress; every other reply shows the server message.
     */
    override fun sendSmsCode(phone: String) {
        val params = LinkedHashMap<String, Any>()
        params["HandSet"] = phone
        params["UserType"] = 2
        val signParamer= OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi()
            .isExistHandSet(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                // The null test on data here is what lets the next line read statusCode through
                // !!.
                if(it.result==1&&it.data!=null){
                    if (it.data!!.statusCode == 0){
                        mView?.hideProgress()
                    }else {
                        mView?.showMessage(it.message)
                    }
                }else{
                    mView?.showMessage(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * Caller builds the whole field map. isFrom only picks which view callbacks bracket the
     * request, not what is sent.
     */
    override fun submitRegister(params: LinkedHashMap<String, Any?>, isFrom: Int) {
        val signParamer= OkUtills.getOkUtills().getSignParamer(params)
        // isFrom == 4 uses the view's own progress indicator instead of the loading dialog
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi()
            .companyRegister(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe {
                // For example, isFrom 4 calls onVerifySuccess at subscribe and showProgress in
                // doFinally. Any other value gives the usual showLoading and hideLoading pair.
                if (isFrom==4){
                    mView?.onVerifySuccess()
                }else {
                    mView?.showLoading()
                }
            }
            .doFinally {
                if (isFrom==4){
                  mView?.showProgress()
                }else {
                    mView?.hideLoading()
                }
            }
            .subscribe({
                // Success and error handlers both call showProgress and hideLoading whatever
                // isFrom is, so either indicator gets reset.
                mView?.showProgress()
                mView?.hideLoading()

                // Success is judged by isSuccess here, not result == 1 as elsewhere. A successful
                // reply with null data still falls to showMessage.
                if (it.isSuccess&&it.data!=null){
                    mView?.showCompanyRegisterInfo(it.data)
                }else{
                    mView?.showMessage(it.message)
                }


            }, {
                mView?.showProgress()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * Sends phone, image-code token and a fixed codeType to sendMobileCode. Result 1 alone, with
     * data not checked, reports onRegisterSuccess to the view.
     */
    override fun verifySmsCode(phone: String, token: String) {
        val params = LinkedHashMap<String, Any>()
        params["phone"] = phone
        params["codeType"] = 105
        params["imgCodeToken"] = token
        params["mobileMsg"] = ""
        val signParamer= OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi()
            .sendMobileCode(RetrofitClient.getInstance().buildJsonBody(signParamer)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                mView?.hideLoading()
                if(it.result==1){
                    mView?.onRegisterSuccess()
                }else{
                    mView?.showMessage(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }

    /**
     * Fetches code lines for CodeName "LinkManPost" and hands them to showCertificateTypes. No
     * loading indicator is shown when this starts.
     */
    override fun loadCertificateTypes() {
        val map= LinkedHashMap<String,Any>()
        map["CodeName"]="LinkManPost"
        val params=OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().getApi()
            .codeLines(RetrofitClient.getInstance().buildJsonBody(params)))
            .subscribe({
                // All three must hold. A reply with result 1 but zero lines shows the server
                // message instead of an empty list.
                if (it.result==1 && it.data!=null && !CollectionUtil.isCollectionEmpty(it.data!!.lines)){
                    mView?.showCertificateTypes(it.data!!.lines)
                }else{
                    mView?.showMessage(it.message)
                }
            },{
                // After logging the stack trace, the error path hides loading and reports the
                // shared network-error string with the throwable.
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error),it)
            })
        addDisposable(disposable)
    }
}
