/*
 * Fetches data for the job-service view: advert banners, product domains, scroll texts, send-job
 * configuration and the account's role list. Each method builds a parameter map, passes it to
 * OkUtills' getSignParamer, wraps the result with buildJsonBody for a RetrofitClient API call, and
 * subscribes through RxSchedulers.withErrorHandling. Results go to the nullable mView, so when no
 * view is attached the calls are skipped. Each subscription is passed to addDisposable. The
 * methods do not depend on each other, though loadServiceTypes also writes the role list to
 * SpUtils and PboApplication.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.contract.JobServiceContract
import com.galvavo.supai.model.FieldRespBean
import com.galvavo.supai.model.MarqueeDataBean
import com.galvavo.supai.model.SendJobConfigBean
import com.galvavo.supai.model.ShufflingFigure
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
import io.reactivex.functions.Consumer

/**
 * Extends the contract's presenter base, which supplies mView and addDisposable.
 */
class JobServicePresenter : JobServiceContract.Presenter<JobServiceContract.JobServiceView>() {
    // Loads the advert banner list (AdvertisingType 2)
    override fun loadSendConfig() {
        val map = mutableMapOf<String, Any>()
        map["AdvertisingType"] = 2
        // The request body is built only from what getSignParamer returns, so every parameter has
        // to be in the map before this call.
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getListAdvertising(
                RetrofitClient.getInstance().buildJsonBody(
                    signParamer
                )

            )
        )
            .subscribe({ shufflingFigure: ShufflingFigure ->
                if (shufflingFigure.result == 1 && shufflingFigure.data != null && !CollectionUtil.isCollectionEmpty(shufflingFigure.data.getAdvertsList())) {
                    // Because of the emptiness check above, the view only receives an advert list
                    // with at least one entry.
                    mView?.showAdverList(shufflingFigure.data
                        .getAdvertsList())
                } else {
                    // A result other than 1, missing data or an empty advert list all end here
                    // with an empty message; a thrown error runs the same two calls in the same
                    // order but passes the throwable instead.
                    mView?.onLoadFinished()
                    mView?.loadDataError("")
                }
            }) { throwable: Throwable ->
                mView?.onLoadFinished()
                throwable.printStackTrace()
                mView?.loadDataError(throwable = throwable)
            }
        addDisposable(disposableNet)
    }

    override fun loadUserTypes() {
        // An empty map is signed, so the product-domains request sends no fields of its own.
        val map = linkedMapOf<String, Any>()
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        // Only result 1 with a non-empty list reaches the view; any other response gets no
        // callback at all, unlike the other loaders in this class.
        val consumer = Consumer { bean: FieldRespBean ->
            if (bean.result == 1 && !CollectionUtil.isCollectionEmpty(bean.data)) {
                mView?.showServiceTypes(bean.data)
            }
        }
        // Errors report the localized text_net_error string together with the throwable, whereas
        // loadSendConfig passes only the throwable.
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getProductDomains(
                RetrofitClient.getInstance().buildJsonBody(
                    signParamer
                )

            )
        )
            .subscribe(consumer) { mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),it) }
        addDisposable(disposableNet)
    }

    // Loads the marquee texts
    override fun loadFlexTypes() {
        val map = linkedMapOf<String, Any>()
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getIndexScrollInfo(
                RetrofitClient.getInstance().buildJsonBody(
                    signParamer
                )

            )
        )
            .subscribe({ bean ->
                if (bean.isSuccess && bean.data != null && !CollectionUtil.isCollectionEmpty((bean.data as MarqueeDataBean).infoList)) {
                    mView?.showTags((bean.data as MarqueeDataBean).infoList)
                } else {
                    // onNoData comes before loadDataError both here and in the error branch,
                    // matching the onLoadFinished pairing in loadSendConfig.
                    mView?.onNoData()
                    mView?.loadDataError("")
                }
            }) {
                it.printStackTrace()
                mView?.onNoData()
                mView?.loadDataError(throwable = it)
            }
        addDisposable(disposableNet)
    }

    // Loads the send-job configuration for the current company or user
    override fun loadShuffling() {
        val map = mutableMapOf<String, Any>()
        // Role level 2 sends the user id as CompanyId, level 1 sends it as UserId, and any other
        // level sends an empty map.
        if (UserRoles.getRoleLevel() == 2) {
            map["CompanyId"] = UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 1) {
            map["UserId"] = UserInfoUtils.getUserId()
        }
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getIndexSendJobConfig(
                RetrofitClient.getInstance().buildJsonBody(
                    signParamer
                )

            )
        )
            .subscribe({ sendJobBean ->
                if (sendJobBean.result == 1 && sendJobBean.data != null) {
                    // Only result 1 with non-null data reaches the view; there is no emptiness
                    // check because the payload is cast to a single SendJobConfigBean.
                    mView?.showSendJobConfig(sendJobBean.data as SendJobConfigBean)
                } else {
                    mView?.loadDataError("")
                }
            }) { throwable: Throwable ->
                throwable.printStackTrace()
                // Unlike the empty-result branch, a thrown error passes the network-error text as
                // well as the throwable.
                mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),throwable)
            }
        addDisposable(disposableNet)
    }

    override fun loadServiceTypes() {
        val parameterMap: MutableMap<String, Any?> = mutableMapOf()
        // The device id fills both accessToken and deviceToken, and getAccountId fills both userID
        // and userId, so the signed map carries both spellings.
        parameterMap["accessToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        parameterMap["companyId"] = UserInfoUtils.getCid()
        parameterMap["userID"] = UserInfoUtils.getAccountId()
        parameterMap["deviceToken"] = DeviceUtils.getDeviceId(PboApplication.context)
        // The access token goes through UserInfoUtils.transcoding before it is sent.
        parameterMap["gkAppLoginToken"] =
            UserInfoUtils.transcoding(UserInfoUtils.getAccessToken())
        parameterMap["userId"] = UserInfoUtils.getAccountId()
        parameterMap["userInfo"] = UserInfoUtils.getUserInfo()
        val signParamer = OkUtills.getOkUtills().getSignParamer(parameterMap)
        val disposableNet =
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAccountType(RetrofitClient.getInstance().buildJsonBody(signParamer))).subscribe(
                { bean ->
                    if (bean.result == 1 && bean.data != null && !CollectionUtil.isCollectionEmpty(
                            bean.data.roleData
                        )
                    ) {
                        // The role list is stored as JSON under user_role_permission_list and as
                        // PboApplication.ROLE_PERMISSION_LIST before showRoleList runs, so both
                        // are already set when the view gets the list; a failed or empty response
                        // changes neither.
                        SpUtils.put(
                            "user_role_permission_list",
                            GsonUtils.toJson2(bean.data.roleData)
                        )
                        PboApplication.ROLE_PERMISSION_LIST = bean.data.roleData
                        mView?.showRoleList(bean.data.roleData)
                    }
                }, { throwable ->
                    mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error),throwable)
                }
            )
        addDisposable(disposableNet)
    }
}
