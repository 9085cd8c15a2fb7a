/*
 * Each override builds an ordered parameter map from the stored user identity and role, signs it
 * with OkUtills and posts it as a JSON body through the shared Retrofit API. The resulting stream
 * is wrapped by RxSchedulers.withErrorHandling and its subscription is handed to addDisposable, so
 * the base presenter owns it. Results go back through the nullable mView, so view calls are
 * skipped when no view is attached. Four loaders bracket their request with showLoading and
 * hideLoading via doOnSubscribe and doFinally. loadAccountInfo writes its result to SpUtils
 * instead of the view. The methods share no state beyond mView and the disposables, so they can be
 * called in any order.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.TabHomeContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.DialogConfigBean
import com.galvavo.supai.model.GetSignContractCompanyInfoEntiyty
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.ServiceResourceBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class TabHomePresenter : TabHomeContract.Presenter<TabHomeContract.TabHomeView>() {
    override fun readAllArticles() {
        // JavaApi endpoints are signed with getSignForJavaApi and lowercase keys, while the other
        // requests use getSignParamer with capitalised keys; LinkedHashMap keeps the keys in the
        // order they are put.
        val signParamer = OkUtills.getOkUtills().getSignForJavaApi(LinkedHashMap<String, Any>().apply {
            put("userId", UserInfoUtils.getUserId())
            put("userType", UserRoles.getRoleLevel())
        })
        // Both this call and loadUnreadIcon go through the generic postBooleanResult, and only the
        // JavaApi path decides which operation the server runs.
        addDisposable(RxSchedulers.withErrorHandling<BaseJavaBean<Boolean>>(
            RetrofitClient.getInstance().api.postBooleanResult(
                JavaApi.TAB_ARTICLE_READ_ALL,
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .subscribe(
                { bean: BaseJavaBean<Boolean> ->
                    if (bean.isSuccess)
                    {
                        // hideUnreadIcon fires only when the returned flag is true; false, or a failed
                        // response, leaves the view as it was.
                        if (bean.getData()!!)
                        {
                            mView?.hideUnreadIcon()
                        }
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    // Transport errors reach the view as a raw throwable through showError, not as
                    // the localised network message the other loaders use.
                    mView?.showError(throwable = throwable)
                }))
    }

    override fun loadCompanyInfo() {
        // The user id is sent under the CompanyId key, the same pairing checkSignContract uses.
        val signParamer = OkUtills.getOkUtills().getSignParamer(LinkedHashMap<String, Any>().apply {
            put("CompanyId", UserInfoUtils.getUserId())
        })
        addDisposable(
            RxSchedulers.withErrorHandling<GetSignContractCompanyInfoEntiyty>(
                RetrofitClient.getInstance().api.getSignContractCompanyInfo(
                    RetrofitClient.getInstance().buildJsonBody(signParamer)
                )
            ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ response: GetSignContractCompanyInfoEntiyty ->
                    mView?.hideLoading()
                    // Only the presence of data is checked here; isSuccess is not consulted, so a
                    // response carrying data is shown whatever its success flag, and its message
                    // is shown only when data is null.
                    if (response.data != null)
                    {
                        response.data?.let { mView?.showCompanyInfo(it) }
                    } else
                    {
                        mView?.showError(response.message)
                    }
                }) { throwable: Throwable ->
                    throwable.printStackTrace()
                    mView?.hideLoading()
                    // Network failures are reported with the localised text_net_error string
                    // together with the throwable, so the view can show a message and still
                    // inspect the cause.
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error),
                        throwable
                    )
                })
    }

    override fun loadDialogConfig() {
        val signParamer = OkUtills.getOkUtills().getSignParamer(LinkedHashMap<String, Any>().apply {
            put("UserCode", UserRoles.getUserCode())
            put("DialogsPage", 2)
        })
        addDisposable(RxSchedulers.withErrorHandling<BaseBean<DialogConfigBean>>(
            RetrofitClient.getInstance().api.getDialogConfig(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .subscribe(
                { response: BaseBean<DialogConfigBean> ->
                    if (response.isSuccess && response.data != null)
                    {
                        mView?.showDialog(response.data as DialogConfigBean)
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    // A response that is unsuccessful or has no data is dropped without any view
                    // call, so only transport errors reach the view.
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error),
                        throwable
                    )
                })
        )
    }

    override fun checkSignContract() {
        val signParamer = OkUtills.getOkUtills().getSignParamer(LinkedHashMap<String, Any>().apply {
            put("CompanyId", UserInfoUtils.getUserId())
        })
        addDisposable(RxSchedulers.withErrorHandling<BaseBean<Boolean>>(
            RetrofitClient.getInstance().api.isSignContract(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ response: BaseBean<Boolean> ->
                mView?.hideLoading()
                // Success here is judged by data being present, not by isSuccess or the Boolean's
                // value, so a response carrying false still counts as checked.
                if (response.data != null)
                {
                    mView?.onSignContractChecked()
                } else
                {
                    mView?.showError(response.message)
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(
                    ResourceUtils.getString2(R.string.text_net_error),
                    throwable
                )
            })
    }

    override fun loadHomeTabs() {
        val signParamer = OkUtills.getOkUtills().getSignParamer(LinkedHashMap<String, Any>().apply {
            put("UserCode", UserRoles.getUserCode())
        })
        addDisposable(
            RxSchedulers.withErrorHandling<BaseBean<HomeTabBean>>(
                RetrofitClient.getInstance().api.getAppIndexPara(
                    RetrofitClient.getInstance().buildJsonBody(signParamer)
                )
            ).doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe({ response: BaseBean<HomeTabBean> ->
                    mView?.hideLoading()
                    // Both the success flag and non-null data are required; either failing leads
                    // to the failure branch.
                    if (response.isSuccess && response.data != null)
                    {
                        mView?.showHomeTabs(response.data!!)
                    } else
                    {
                        // onHomeTabLoadFailed is called before showError, so the view learns the
                        // tabs failed before the message is displayed.
                        mView?.onHomeTabLoadFailed()
                        mView?.showError(response.message)
                    }
                }) { throwable: Throwable ->
                    mView?.hideLoading()
                    // The same failure signal is sent for transport errors as for rejected
                    // responses, so the view handles both cases alike.
                    mView?.onHomeTabLoadFailed()
                    throwable.printStackTrace()
                    mView?.loadDataError(
                        ResourceUtils.getString2(R.string.text_net_error),
                        throwable
                    )
                })
    }

    override fun loadAccountInfo() {
        val signParamer = OkUtills.getOkUtills().getSignParamer(LinkedHashMap<String, Any>().apply {
            // The key depends on the role level: for level 2 the request is {"CompanyId": id}, and
            // for any other level, say 1, it is {"UserId": id}; both carry the same getUserId
            // value.
            if (UserRoles.getRoleLevel() == 2)
            {
                put("CompanyId", UserInfoUtils.getUserId())
            } else
            {
                put("UserId", UserInfoUtils.getUserId())
            }
        })
        addDisposable(RxSchedulers.withErrorHandling<BaseBean<MineRespBean>>(
            RetrofitClient.getInstance().api.getAppMyAccountVO(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .subscribe({ response: BaseBean<MineRespBean> ->
                if (response.isSuccess && response.data != null)
                {
                    // The account data is cached in SpUtils, not pushed to the view. A null head
                    // stores a null header URL, and through the elvis below it stores false for
                    // user_is_realname.
                    SpUtils.putString(
                        "user_header_icon_url",
                        response.data!!.head?.headImgUrl
                    )
                    SpUtils.putBoolean("user_is_engineer", response.data!!.isIsBpoEngineer)
                    SpUtils.putBoolean("user_is_sp_vip", response.data!!.isMember)
                    val isRealName = response.data!!.head?.isIsRealNameAuth ?: false
                    SpUtils.putBoolean("user_is_realname",isRealName)
                }
            }) { throwable: Throwable -> throwable.printStackTrace() })
    }

    override fun updateCity(cityId: Int, cityName: String) {
        // The city id and name are both sent, and the service resources returned for that city are
        // handed to showServiceResources on success.
        val signParamer = OkUtills.getOkUtills().getSignParamer(LinkedHashMap<String, Any>().apply {
            put("CityId", cityId)
            put("CityName", cityName)
        })
        addDisposable(RxSchedulers.withErrorHandling<BaseBean<ServiceResourceBean>>(
            RetrofitClient.getInstance().api.getServiceResourcesByCity(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .subscribe({ response: BaseBean<ServiceResourceBean> ->
                if (response.isSuccess && response.data != null)
                {
                    mView?.showServiceResources(response.data!!)
                } else
                {
                    mView?.showError("")
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                mView?.showError(throwable = throwable)
            })
    }

    override fun loadUnreadIcon() {
        // The parameters match readAllArticles; only the JavaApi path differs, so one call queries
        // the unread state and the other marks everything read.
        val signParamer = OkUtills.getOkUtills().getSignForJavaApi(LinkedHashMap<String, Any>().apply {
            put("userId", UserInfoUtils.getUserId())
            put("userType", UserRoles.getRoleLevel())
        })
        addDisposable(RxSchedulers.withErrorHandling<BaseJavaBean<Boolean>>(
            RetrofitClient.getInstance().api.postBooleanResult(
                JavaApi.TAB_ARTICLE_UNREAD_ICON,
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .subscribe(
                { bean: BaseJavaBean<Boolean> ->
                    if (bean.isSuccess)
                    {
                        // The flag is passed through as it is, so false also reaches the view
                        // here, unlike readAllArticles, which acts only on true.
                        mView?.showUnreadIcon(bean.getData()!!)
                    }
                },
                { throwable: Throwable ->
                    throwable.printStackTrace()
                    mView?.showError(throwable = throwable)
                })
        )
    }
}
