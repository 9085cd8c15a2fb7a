/*
 * Sends the coupon list screen's network requests and hands their results back to the view. Each
 * method fills a LinkedHashMap of request fields from UserRoles, UserInfoUtils or its arguments,
 * then turns it into a signed JSON string with getSignParamer. It wraps that string with
 * buildJsonBody and sends it through the shared Retrofit api inside
 * RxSchedulers.withErrorHandling. Results reach the view through mView?., so those calls are
 * skipped while the view is null. Each subscription is passed to addDisposable right after
 * subscribe, and the four methods do not depend on one another's call order.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.CouponListContract
import com.galvavo.supai.model.ExistJobInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class CouponListPresenter : CouponListContract.Presenter<CouponListContract.View2>() {

    /**
     * Posts the user code with an identity flag to addSwitchIdentityLog. On result 1 the view
     * applies role permissions; any other result shows the server message.
     */
    override fun loadCoupons(currentType : Int) {
        val params = LinkedHashMap<String, Any>()
        params["UserCode"] = UserRoles.getUserCode()
        // The flag sent depends on the passed type: currentType 20 sends 10, and any other value,
        // such as 10 or 0, sends 20.
        if (currentType == 20){
            params["AccLoginIdentity"] = 10
        }else{
            params["AccLoginIdentity"] = 20
        }

        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)

        // doOnSubscribe shows the loader before the request starts, and doFinally hides it after
        // success, error or disposal.
        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .addSwitchIdentityLog(
                                RetrofitClient.getInstance().buildJsonBody(jsonParams)
                        ))
                .doOnSubscribe { disposable: Disposable? -> mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                    mView?.hideLoading()

                    if (bean.result == 1) {
                        mView?.handleRolePermission()
                    } else {
                        mView?.showMessage(bean.message)
                    }
                }, { error ->
                    error.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
                })

        addDisposable(disposable)
    }

    /**
     * Fetches the account type. When result is 1 and data is present, roleData is stored as JSON
     * in SpUtils under user_role_permission_list and also in PboApplication.ROLE_PERMISSION_LIST,
     * and only then is the view told. A non-1 result or null data makes no view call at all.
     */
    override fun refreshCoupons() {
        val params = LinkedHashMap<String, Any>()
        // The device id fills both accessToken and deviceToken, and the account id fills both
        // userID and userId.
        params["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        params["companyId"] = UserInfoUtils.getCid()
        params["userID"] = UserInfoUtils.getAccountId()
        params["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        params["gkAppLoginToken"] = UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        params["userId"] = UserInfoUtils.getAccountId()
        params["userInfo"] = UserInfoUtils.getUserInfo()
        val jsonParams: String = OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .getAccountType(
                                RetrofitClient.getInstance().buildJsonBody(jsonParams)
                        ))
                .subscribe({ results ->
                    if (results.result == 1 && results.data != null) {
                        // Both stores are written before showUserType runs, so the view can
                        // already read the new permission list when it reacts.
                        SpUtils.putString("user_role_permission_list", GsonUtils.toJson(results.data.roleData))
                        PboApplication.ROLE_PERMISSION_LIST = results.data.roleData
                        mView?.showUserType(results)
                    }
                }, { error ->
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
                })

        addDisposable(disposable)
    }

    /**
     * Requests the user's job info and passes its draftJobId, together with the unchanged type, to
     * the view. An unsuccessful response or null data shows the server message instead.
     */
    override fun loadCouponsByJob(type: Int) {

        val params = LinkedHashMap<String, Any>()
        params["UserCode"] = UserRoles.getUserCode()

        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .getUserSendJobInfo(RetrofitClient.getInstance().buildJsonBody(jsonParams)))
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ bean ->
                    mView?.hideLoading()

                    if (bean.isSuccess && bean.data != null) {
                        mView?.showCouponResult((bean.data as ExistJobInfoBean).draftJobId, type)
                    } else {
                        mView?.showMessage(bean.message)
                    }
                }, { error ->
                    error.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), error)
                })
        addDisposable(disposable)
    }

    /**
     * Loads coupons of one CouponType with CouponStatus 1 in a single request, asking for page 1
     * with page size 9999, so no further pages are requested.
     */
    override fun loadCouponsByType(type: Int) {
        val params = LinkedHashMap<String, Any>()
        // Role level 2 sends the user id under CompanyId; every other level sends the same id
        // under UserId.
        if (UserRoles.getRoleLevel() == 2) {
            params["CompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["UserId"] = UserInfoUtils.getUserId()
        }
        params["PageNum"] = 1
        params["PageSize"] = 9999
        params["CouponType"] = type
        params["CouponStatus"] = 1
        val jsonParams = OkUtills.getOkUtills().getSignParamer(params)

        val disposable = RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                        .getCouponList(RetrofitClient.getInstance().buildJsonBody(jsonParams)))
                .subscribe({ bean ->
                    if (bean.isSuccess) {
                        // A successful response with an empty list shows the empty view instead of
                        // the content view.
                        if (!CollectionUtil.isCollectionEmpty(bean.data)) {
                            mView?.showContentView()
                            mView?.showCoupons(bean.data)
                        } else {
                            mView?.showEmptyView()
                        }
                    } else {
                        // A failed result and a network error both show the failed view with an
                        // empty string; the error path also shows a fixed literal message.
                        mView?.showFailedView("")
                    }
                }, { error ->
                    error.printStackTrace()
                    mView?.showFailedView("")
                    mView?.showMessage("网络出错")
                })
        addDisposable(disposable)
    }
}
