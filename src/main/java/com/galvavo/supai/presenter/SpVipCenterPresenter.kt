/*
 * Drives the VIP membership screen with three signed requests: one loads the member center info,
 * one creates a membership order for a chosen price, and one fetches Alipay signing content for a
 * payment. Each method builds a parameter map and signs it with OkUtills.getSignParamer. It then
 * posts the result as a JSON body and reports back through the nullable mView, so view calls are
 * skipped while mView is null. Loading is shown on subscribe and hidden in doFinally, and again in
 * both callbacks. Each subscription is handed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SpVipCenterContract
import com.galvavo.supai.model.AliPayInfoBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CreateMemberApplyOrderBean
import com.galvavo.supai.model.SpVipCenterBean
import com.galvavo.supai.model.SpVipCenterInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class SpVipCenterPresenter : SpVipCenterContract.Presenter<SpVipCenterContract.VipCenterView>() {

    /**
     * Orders the membership price with the given id for the current user code. selectBean is never
     * sent; it only travels through to onCreateOrderSuccess, so the view gets the chosen plan next
     * to the returned order.
     */
    override fun createOrder(id: Int, selectBean: SpVipCenterBean) {
        val allMap = mutableMapOf<String, Any>()
        allMap["MemberPriceId"] = id
        allMap["UserCode"] = UserRoles.getUserCode()

        val okUtills = OkUtills.getOkUtills()
        val params = okUtills.getSignParamer(allMap)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .createMemberApplyOrder(RetrofitClient.getInstance().buildJsonBody(params))
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe(
                {bean ->
                mView?.hideLoading()
                // A success flag alone is not enough here. A response with null data is handled
                // like a failure, and its message goes to the empty view.
                if (bean.isSuccess() && bean.data != null) {
                    mView?.onCreateOrderSuccess(bean.data!!,selectBean)
                } else {
                    mView?.showEmptyView2(bean.message)
                }
            },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    // Errors raised by the request stream land here instead of the success branch.
                    // The view gets a fixed network-error string together with the throwable.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
            )
        addDisposable(disposableNet)
    }

    /**
     * The owner key depends on role. Level 1 sends userId, and every other level sends companyId,
     * both filled with the same getUserId value.
     */
    override fun aliPay(payId: Int) {
        val allMap = mutableMapOf<String, Any>()
        allMap["payId"] = payId
        if (UserRoles.getRoleLevel() == 1){
            allMap["userId"] = UserInfoUtils.getUserId()
        }else{
            allMap["companyId"] = UserInfoUtils.getUserId()
        }

        val okUtills = OkUtills.getOkUtills()
        val params = okUtills.getSignParamer(allMap)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .getAliPayPara(RetrofitClient.getInstance().buildJsonBody(params))
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe(
                {bean ->
                mView?.hideLoading()
                // Success is read from result == 1 rather than isSuccess. The payment only starts
                // when signContent is non-blank, since that string is the only thing
                // startAlipayPay receives.
                if (bean.result == 1 && bean.data != null && !StringUtils.isBlankOrNull(bean.data!!.signContent)) {
                    mView?.startAlipayPay(bean.data!!.signContent)
                } else {
                    mView?.showEmptyView2(bean.message)
                }
            },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
            )
        addDisposable(disposableNet)
    }

    override fun getVipInfo() {
        val allMap = mutableMapOf<String, Any>()
        // This role test is the reverse of the one in aliPay, because only level 2 sends
        // CompanyId. For example, a level 3 user sends UserId here but companyId to aliPay, while
        // level 1 sends a user key in both.
        if (UserRoles.getRoleLevel() == 2){
            allMap["CompanyId"] = UserInfoUtils.getUserId()
        }else{
            allMap["UserId"] = UserInfoUtils.getUserId()
        }

        val okUtills = OkUtills.getOkUtills()
        val params = okUtills.getSignParamer(allMap)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api
                .getMemberCenterInfo(RetrofitClient.getInstance().buildJsonBody(params))
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe(
                {bean ->
                mView?.hideLoading()
                if (bean.isSuccess() && bean.data != null) {
                    mView?.showVipInfo(bean.data!!)
                } else {
                    mView?.showEmptyView2(bean.message)
                }
            },
                { e ->
                    e.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                }
            )
        addDisposable(disposableNet)
    }
}
