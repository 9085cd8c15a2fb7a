/*
 * Fetches one page of the current user's invite awards and sends it to the view. The role level,
 * user id and page fields are signed with the Java API signer, which is different from the signer
 * the other presenters here use. The request is posted to a named endpoint path. A result code of
 * 1 with a non-empty list means data; anything else becomes an empty view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.InviteAwardContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class InviteAwardPresenter : InviteAwardContract.Presenter<InviteAwardContract.InviteAwardView>() {

    override fun loadInviteAwards(pageNumber: Int) {
        val map = mutableMapOf<String, Any>()
        map["nuserType"] = UserRoles.getRoleLevel()
        map["nuserId"] = UserInfoUtils.getUserId()
        map["pageNum"] = pageNumber
        // The page size is fixed, so the view cannot ask for larger pages.
        map["pageSize"] = 15
        // This uses getSignForJavaApi, because the endpoint path passed below is a JavaApi
        // constant.
        val sign = OkUtills.getOkUtills().getSignForJavaApi(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postInviteAwardList(JavaApi.TRAIN_INVITE_AWARD_DATA, RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({
                // A result of 1 with an empty list shows the local no-data text. Any other result
                // code shows the message from the server instead.
                if (it.result == 1) {
                    if (!CollectionUtil.isCollectionEmpty(it.data)) {
                        mView?.onInviteAwardsLoaded(it.data)
                    } else {
                        mView?.showEmptyView(ResourceUtils.getString2(R.string.text_no_data))
                    }
                } else {
                    mView?.showEmptyView(it.message)
                }
            }, {
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
            })
        addDisposable(disposable)
    }
}
