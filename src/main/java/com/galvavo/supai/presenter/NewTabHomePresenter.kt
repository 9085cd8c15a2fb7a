/*
 * Drives the deprecated home tab screen by sending signed requests and passing each response to
 * the view. Most public methods put their fields into an ordered LinkedHashMap, sign the map
 * through OkUtills' getSignParamer, and post it as a JSON body through RetrofitClient. Each call
 * is subscribed with a pair of private handlers that turn the response into calls on mView. The
 * handlers use mView?., so a result that arrives with no view attached changes nothing on screen.
 * Role data is shared through PboApplication.ROLE_PERMISSION_LIST and the
 * "user_role_permission_list" preference: refreshRoleCache and loadUserType write both on a
 * successful result, while loadRoles reads only the in-memory list.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.NewTabHomeContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.BigCustomerApplyRecordBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.MarqueeDataBean
import com.galvavo.supai.model.ServiceResourceBean
import com.galvavo.supai.model.ShufflingFigure
import com.galvavo.supai.model.TabHomeBean
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DeviceUtils
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.LinkedHashMap

/**
 * The annotation flags every use of this presenter with a deprecation warning. mView and
 * addDisposable are not declared here, so they come from the contract's Presenter base class,
 * which is typed to NewTabHomeView.
 */
@Deprecated("已过时")
class NewTabHomePresenter : NewTabHomeContract.Presenter<NewTabHomeContract.NewTabHomeView>() {

    /**
     * Requests the user type and caches its role list, which loadRoles then reuses.
     */
    override fun refreshRoleCache() {
        // When the user is not logged in, the method returns without a request, so the cached role
        // list keeps its old value and the view gets no callback.
        if (!UserInfoUtils.isLogin()) return
        // The stored access token is URL-decoded first and then sent as gkAppLoginToken.
        val accessTokens = UserInfoUtils.urlDecode(UserInfoUtils.getAccessToken())
        val signParams = LinkedHashMap<String, Any?>().apply {
            put("accessToken", DeviceUtils.getDeviceId(PboApplication.context))
            // Role level 2 sends companyId and a userInfo ending in "_2". Any other level takes
            // the else branch with userId and "_1". For example, a getCid() of 7 at level 2 gives
            // userInfo "7_2", and at level 1 it gives "7_1".
            if (UserRoles.getRoleLevel() == 2) {
                put("companyId", UserInfoUtils.getUserId())
                put("userInfo", "${UserInfoUtils.getCid()}_2")
            } else {
                put("userId", UserInfoUtils.getUserId())
                put("userInfo", "${UserInfoUtils.getCid()}_1")
            }
            put("deviceToken", DeviceUtils.getDeviceId(PboApplication.context))
            put("gkAppLoginToken", accessTokens)
        }
        // LinkedHashMap keeps insertion order, so getSignParamer receives the keys in the order
        // they were put above.
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onLoginInfoLoaded(this, it) },
                Consumer { onLoginInfoError(this, it) })
        // The subscription is handed to addDisposable so the presenter keeps hold of it.
        addDisposable(disposable)
    }

    override fun loadDialogConfig() {
        val signParams = LinkedHashMap<String, Any>().apply {
            put("UserCode", UserRoles.getUserPrefix())
            put("DialogsPage", 2)
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getDialogConfig(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onDialogConfigLoaded(this, it) },
                Consumer { onDialogConfigError(this, it) })
        addDisposable(disposable)
    }

    override fun loadMarquee() {
        // The map is empty, yet it still goes through getSignParamer, so the request body holds
        // only what the signer returns for no fields.
        val signParams = LinkedHashMap<String, Any>()
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getIndexScrollInfo(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onMarqueeLoaded(this, it) },
                Consumer { onMarqueeError(this, it) })
        addDisposable(disposable)
    }

    override fun locateCity(latitude: Double, longitude: Double) {
        val signParams = LinkedHashMap<String, Any>().apply {
            put("lat", latitude)
            put("lng", longitude)
            // Level 2 adds loginCompanyId and level 1 adds loginUserId. Any other level sends only
            // lat and lng, because this uses else-if rather than the plain else in
            // refreshRoleCache.
            if (UserRoles.getRoleLevel() == 2) {
                put("loginCompanyId", UserInfoUtils.getUserId())
            } else if (UserRoles.getRoleLevel() == 1) {
                put("loginUserId", UserInfoUtils.getUserId())
            }
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        // The response goes to onTabHomeLoaded, which shows the home data only when result is 1
        // and data is present.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAppHomeData(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onTabHomeLoaded(this, it) },
                Consumer { onTabHomeError(this, it) })
        addDisposable(disposable)
    }

    override fun markReportPrompted(reportId: Int) {
        val signParams = LinkedHashMap<String, Any>().apply {
            // This uses the same role split as locateCity but with capitalised keys. A level other
            // than 1 or 2 sends only ReportId.
            if (UserRoles.getRoleLevel() == 2) {
                put("LoginCompanyId", UserInfoUtils.getUserId())
            } else if (UserRoles.getRoleLevel() == 1) {
                put("LoginUserId", UserInfoUtils.getUserId())
            }
            put("ReportId", reportId)
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        // The success handler ignores the body, so only a failure reaches the view, through
        // loadDataError with a null message.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.setJobReportIsPromptUser(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onReportSuccess(it) },
                Consumer { onReportError(this, it) })
        addDisposable(disposable)
    }

    override fun markNewsRead(newsId: Int) {
        val signParams = LinkedHashMap<String, Any>().apply {
            // The key is all lower-case "newsid", unlike the capitalised keys in the other
            // requests.
            put("newsid", newsId)
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        // This goes through the generic postJavaRequest with a JavaApi path constant, and its
        // response is typed as BaseJavaBean rather than BaseBean.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.NEWS_INFORMATION_DETAIL_ADD_READ,
                RetrofitClient.getInstance().buildJsonBody(finalParam)
            )
        )
            .subscribe(Consumer { onNewsReadSuccess(it) },
                Consumer { onNewsReadError(this, it) })
        addDisposable(disposable)
    }

    override fun switchIdentity(currentType: Int) {
        val signParams = LinkedHashMap<String, Any>().apply {
            put("UserCode", UserRoles.getUserPrefix())
            // The identity sent is the opposite of currentType. A currentType of 20 sends 10, and
            // any other value, such as 10 or 0, sends 20.
            if (currentType == 20) {
                put("AccLoginIdentity", 10)
            } else {
                put("AccLoginIdentity", 20)
            }
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        // doOnSubscribe shows the loading indicator when the request starts. doFinally hides it
        // after success, error or disposal. Both result handlers also call hideLoading, so a
        // finished call hides it twice.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.addSwitchIdentityLog(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .doOnSubscribe(Consumer { showLoadingAction(this, it) })
            .doFinally(Action { hideLoadingAction(this) })
            .subscribe(Consumer { onSwitchLoginIdentity(this, it) },
                Consumer { onSwitchLoginIdentityError(this, it) })
        addDisposable(disposable)
    }

    /**
     * This sends the same fields as loadRoles, but it does not check the cache first,
     * so it always requests and then overwrites the cached role list.
     */
    override fun loadUserType() {
        val signParams = LinkedHashMap<String, Any>().apply {
            put("accessToken", DeviceUtils.getDeviceId(PboApplication.context))
            // companyId here comes from getCid(), whereas refreshRoleCache fills companyId from
            // getUserId().
            put("companyId", UserInfoUtils.getCid())
            put("userID", UserInfoUtils.getAccountId())
            put("deviceToken", DeviceUtils.getDeviceId(PboApplication.context))
            put("gkAppLoginToken", UserInfoUtils.urlDecode(UserInfoUtils.getAccessToken()))
            put("userId", UserInfoUtils.getAccountId())
            put("userInfo", UserInfoUtils.getUserKey())
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        // The result goes to onRolePermissionsLoaded, which hands the whole UserTypeResults to
        // showUserType rather than just the role list.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onRolePermissionsLoaded(this, it) },
                Consumer { onRolePermissionsError(this, it) })
        addDisposable(disposable)
    }

    override fun changeCity(cityId: Int, cityName: String) {
        val signParams = LinkedHashMap<String, Any>().apply {
            // Both the id and the display name are sent. The response is shown through
            // showServiceResources.
            put("CityId", cityId)
            put("CityName", cityName)
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getServiceResourcesByCity(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onServiceResourcesLoaded(this, it) },
                Consumer { onServiceResourcesError(this, it) })
        addDisposable(disposable)
    }

    override fun loadRoles() {
        // Only null counts as a cache miss. An empty cached list is passed straight to showRoles
        // without a request and without showNoData.
        if (PboApplication.ROLE_PERMISSION_LIST != null) {
            mView?.showRoles(PboApplication.ROLE_PERMISSION_LIST)
            return
        }
        val accessTokens = UserInfoUtils.urlDecode(UserInfoUtils.getAccessToken())
        val signParams = LinkedHashMap<String, Any?>().apply {
            put("accessToken", DeviceUtils.getDeviceId(PboApplication.context))
            put("companyId", UserInfoUtils.getCid())
            put("userID", UserInfoUtils.getAccountId())
            put("deviceToken", DeviceUtils.getDeviceId(PboApplication.context))
            put("gkAppLoginToken", accessTokens)
            put("userId", UserInfoUtils.getAccountId())
            put("userInfo", UserInfoUtils.getUserKey())
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        // On a cache miss, onUserRolesLoaded only displays the fetched roles and writes neither
        // ROLE_PERMISSION_LIST nor the preference, so the next loadRoles requests again.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onUserRolesLoaded(this, it) },
                Consumer { onUserRolesError(this, it) })
        addDisposable(disposable)
    }

    override fun loadAdverts() {
        val signParams = LinkedHashMap<String, Any>()
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getListAdvertising(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onBannersLoaded(this, it) },
                Consumer { onBannersError(this, it) })
        addDisposable(disposable)
    }

    override fun loadBigCustomerRecord() {
        val signParams = LinkedHashMap<String, Any>().apply {
            // companyId is taken from getUserId() whatever the role level is.
            put("companyId", UserInfoUtils.getUserId())
        }
        val finalParam = OkUtills.getOkUtills().getSignParamer(signParams)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getCompanyBigCustomerApply(RetrofitClient.getInstance().buildJsonBody(finalParam))
        )
            .subscribe(Consumer { onBigCustomerApplyLoaded(this, it) },
                Consumer { onBigCustomerApplyError(this, it) })
        addDisposable(disposable)
    }

    private fun onReportSuccess(bean: BaseBean<*>) {
    }

    /**
     * A null message with the throwable leaves the view to word the error itself.
     */
    private fun onReportError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(null, t)
    }

    private fun onNewsReadSuccess(bean: BaseJavaBean<*>) {
    }

    private fun onNewsReadError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(null, t)
    }

    private fun onTabHomeLoaded(presenter: NewTabHomePresenter, bean: TabHomeBean) {
        // Both result == 1 and non-null data are required. Otherwise the one-argument
        // loadDataError gets an empty string and no throwable.
        if (bean.result == 1 && bean.data != null) {
            presenter.mView?.showHomeData(bean.data)
        } else {
            presenter.mView?.loadDataError("")
        }
    }

    private fun onTabHomeError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        // Transport failures show the R.string.text_net_error text together with the throwable.
        presenter.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
    }

    private fun onMarqueeLoaded(presenter: NewTabHomePresenter, bean: BaseBean<MarqueeDataBean>) {
        // This checks isSuccess on BaseBean instead of result. A null or empty infoList counts as
        // a failure, the same as an unsuccessful response.
        if (bean.isSuccess && bean.data != null && !CollectionUtil.isCollectionEmpty(bean.data.infoList)) {
            presenter.mView?.showMarquee(bean.data.infoList)
        } else {
            // onRefreshEnd is called only on the failure paths. A successful marquee leaves ending
            // the refresh to whatever else the view does.
            presenter.mView?.onRefreshEnd()
            presenter.mView?.loadDataError("")
        }
    }

    private fun onMarqueeError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.onRefreshEnd()
        presenter.mView?.loadDataError(null, t)
    }

    /**
     * This runs from doOnSubscribe before the request is sent. The Disposable argument is the
     * subscription being started.
     */
    private fun showLoadingAction(presenter: NewTabHomePresenter, disposable: Disposable) {
        presenter.mView?.showLoading()
    }

    private fun hideLoadingAction(presenter: NewTabHomePresenter) {
        presenter.mView?.hideLoading()
    }

    private fun onSwitchLoginIdentity(presenter: NewTabHomePresenter, bean: CommonRespBean) {
        // Loading is hidden before result is checked, so it goes away on both outcomes, and
        // doFinally hides it again afterwards.
        presenter.mView?.hideLoading()
        if (bean.result == 1) {
            presenter.mView?.onIdentitySwitched()
        } else {
            // A server-side refusal shows the message from the response itself.
            presenter.mView?.loadDataError(bean.message)
        }
    }

    private fun onSwitchLoginIdentityError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.hideLoading()
        presenter.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
    }

    private fun onDialogConfigLoaded(presenter: NewTabHomePresenter, bean: BaseBean<DialogConfigBean>) {
        // There is no else branch: a failed or empty dialog config leaves the view untouched, with
        // no error shown.
        if (bean.isSuccess && bean.data != null) {
            presenter.mView?.showDialogConfig(bean.data)
        }
    }

    private fun onDialogConfigError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
    }

    private fun onServiceResourcesLoaded(presenter: NewTabHomePresenter, bean: BaseBean<ServiceResourceBean>) {
        if (bean.isSuccess && bean.data != null) {
            presenter.mView?.showServiceResources(bean.data)
        } else {
            presenter.mView?.loadDataError("")
        }
    }

    private fun onServiceResourcesError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(null, t)
    }

    private fun onUserRolesLoaded(presenter: NewTabHomePresenter, bean: UserTypeResults) {
        // A null or empty roleData list shows the no-data state rather than an error message.
        if (bean.result == 1 && bean.data != null && !CollectionUtil.isCollectionEmpty(bean.data!!.roleData)) {
            presenter.mView?.showRoles(bean.data!!.roleData)
        } else {
            presenter.mView?.showNoData()
        }
    }

    /**
     * A transport failure also ends in showNoData, so the view cannot tell it apart from an empty
     * role list.
     */
    private fun onUserRolesError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.showNoData()
    }

    private fun onBannersLoaded(presenter: NewTabHomePresenter, bean: ShufflingFigure) {
        // An empty advertsList is treated like a failed response and ends in loadDataError("").
        if (bean.result == 1 && bean.data != null && !CollectionUtil.isCollectionEmpty(bean.data!!.advertsList)) {
            presenter.mView?.showAdverts(bean.data!!.advertsList)
        } else {
            presenter.mView?.loadDataError("")
        }
    }

    private fun onBannersError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(null, t)
    }

    private fun onBigCustomerApplyLoaded(presenter: NewTabHomePresenter, bean: BigCustomerApplyRecordBean) {
        // A non-1 result passes the server's message to loadDataError.
        if (bean.result == 1 && bean.data != null) {
            presenter.mView?.showBigCustomerRecord(bean.data)
        } else {
            presenter.mView?.loadDataError(bean.message)
        }
    }

    /**
     * Network failures use the shared net-error text.
     */
    private fun onBigCustomerApplyError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
    }

    private fun onLoginInfoLoaded(presenter: NewTabHomePresenter, bean: UserTypeResults) {
        if (bean.result == 1 && bean.data != null) {
            // The role list is written to preferences as JSON before the in-memory field is set.
            // onRolesCached is called only after both are updated. A non-1 result or null data
            // leaves both copies as they were and sends no callback.
            SpUtils.put("user_role_permission_list", GsonUtils.toJson2(bean.data!!.roleData))
            PboApplication.ROLE_PERMISSION_LIST = bean.data!!.roleData
            presenter.mView?.onRolesCached()
        }
    }

    private fun onLoginInfoError(presenter: NewTabHomePresenter, t: Throwable) {
        t.printStackTrace()
        presenter.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
    }

    /**
     * This stores the roles the same way as onLoginInfoLoaded but notifies showUserType with the
     * whole bean. On a failed result the cache is not touched and the view is not told.
     */
    private fun onRolePermissionsLoaded(presenter: NewTabHomePresenter, bean: UserTypeResults) {
        if (bean.result == 1 && bean.data != null) {
            SpUtils.put("user_role_permission_list", GsonUtils.toJson2(bean.data!!.roleData))
            PboApplication.ROLE_PERMISSION_LIST = bean.data!!.roleData
            presenter.mView?.showUserType(bean)
        }
    }

    private fun onRolePermissionsError(presenter: NewTabHomePresenter, t: Throwable) {
        presenter.mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
    }
}
