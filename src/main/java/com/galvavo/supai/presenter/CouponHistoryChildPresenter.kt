/*
 * Loads one page of coupon history for a given coupon status and switches the attached view
 * between content, empty and failed states. loadCouponHistory builds a signed request keyed by the
 * user's role and the requested page. onCouponsLoaded and onCouponsError use the page number to
 * decide how a result is shown. On page 1 an empty or failed result replaces the whole screen. On
 * later pages it only shows a message, so rows already displayed stay visible.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CouponHistoryChildContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class CouponHistoryChildPresenter : CouponHistoryChildContract.Presenter<CouponHistoryChildContract.CouponHistoryChildView>() {

    override fun loadCouponHistory(type: Int, pageIndex: Int) {
        addDisposable(
            OkUtills.getOkUtills().getSignParamer(
                mutableMapOf<String, Any>().apply {
                    // Role level 2 sends the id under CompanyId; every other level sends the same
                    // UserInfoUtils.getUserId() value under UserId.
                    if (UserRoles.getRoleLevel() == 2) put("CompanyId", UserInfoUtils.getUserId())
                    else put("UserId", UserInfoUtils.getUserId())
                    put("PageNum", pageIndex)
                    // The page size is fixed at 10, and CouponType is always 0; only PageNum and
                    // CouponStatus vary between calls.
                    put("PageSize", 10)
                    put("CouponType", 0)
                    put("CouponStatus", type)
                }
            ).let { params ->
                RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getCouponList(RetrofitClient.getInstance().buildJsonBody(params)))
                    .subscribe(
                        { onCouponsLoaded(this, pageIndex, it) },
                        { onCouponsError(pageIndex, this, it) }
                    )
            })
    }

    private fun onCouponsLoaded(presenter: CouponHistoryChildPresenter, page: Int, bean: BaseBean<MutableList<CouponListBean>>) {
        if (bean.isSuccess) {
            if (!CollectionUtil.isCollectionEmpty(bean.data)) {
                presenter.mView?.showContentView()
                presenter.mView?.showCouponHistory(bean.data)
            } else {
                // For example, an empty successful response for pageIndex 2 calls showMessage and
                // leaves the list as it is, while the same response for pageIndex 1 calls
                // showEmptyView.
                if (page == 1) presenter.mView?.showEmptyView()
                else presenter.mView?.showMessage(bean.message)
            }
        } else {
            if (page == 1) presenter.mView?.showFailedView("")
            else presenter.mView?.showMessage(bean.message)
        }
    }

    private fun onCouponsError(page: Int, presenter: CouponHistoryChildPresenter, e: Throwable) {
        e.printStackTrace()
        if (page == 1) presenter.mView?.showFailedView("")
        // loadDataError runs on every page; page 1 additionally switches to the failed view first.
        presenter.mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }
}
