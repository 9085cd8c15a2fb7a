/*
 * Backs a work-order detail screen with four separate signed requests that share only mView. Each
 * request builds a map, signs it through OkUtills, sends it as a JSON body and registers the
 * subscription with addDisposable. loadAcceptJobDetail and loadWorkDetail drive the full-screen
 * loading, content, empty and failed states. assignEngineer and searchByPhone use showLoading and
 * hideLoading around the call and report problems through toasts or loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.WorkDetailProgressMapContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.orhanobut.logger.Logger

class WorkDetailProgressMapPresenter : WorkDetailProgressMapContract.Presenter<WorkDetailProgressMapContract.WorkDetailProgressMapView>() {

    /**
     * Result 1 with data shows the detail, and result 1 without data shows the empty view. Any
     * other result shows the failed view with the server message. A stream error is logged first,
     * then shows the failed view with the network-error text and a toast.
     */
    override fun loadAcceptJobDetail(jobId: Int) {
        val params = mutableMapOf<String, Any>()
        //工单Id
        params["jobId"] = jobId
        // role level 2 sends the company id, others the user id
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        val parameter = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAppPickJobDetail(RetrofitClient.getInstance().buildJsonBody(parameter)))
                .doOnSubscribe {
                    mView?.showLoadingView()
                }
                .subscribe({ bean ->
                    if (bean?.result == 1) {
                        val acceptJobDetailBean = bean.data
                        if (acceptJobDetailBean != null) {
                            mView?.showContentView()
                            mView?.showAcceptJobDetail(acceptJobDetailBean)
                        } else {
                            mView?.showEmptyView()
                        }
                    } else {
                        val msg = bean.message
                        mView?.showFailedView(msg)
                    }
                },{
                    Logger.e(it, "工单详情")
                    val msg = ResourceUtils.getString(R.string.text_net_error)
                    mView?.showFailedView(msg)
                    mView?.showToast(null, it)
                }))
    }

    /**
     * Follows the same state flow as loadAcceptJobDetail but calls getAppSendJobViewInfo. Here the
     * id key is capitalised as JobId, whereas the other method sends jobId.
     */
    override fun loadWorkDetail(workId: Int) {
        val params = mutableMapOf<String, Any>()
        //工单Id
        params["JobId"] = workId
        // UserCode is put in without a login check, unlike loadAcceptJobDetail, whose ids depend on
        // the role level.
        params["UserCode"] = UserRoles.getUserCode()
        val parameter = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAppSendJobViewInfo(RetrofitClient.getInstance().buildJsonBody(parameter)))
                .doOnSubscribe {
                    mView?.showLoadingView()
                }
                .subscribe({ bean ->
                    if (bean?.result == 1) {
                        val workDetailSendBean = bean.data
                        if (workDetailSendBean != null) {
                            mView?.showContentView()
                            mView?.showWorkDetail(workDetailSendBean)
                        } else {
                            mView?.showEmptyView()
                        }
                    } else {
                        val msg = bean.message
                        mView?.showFailedView(msg)
                    }
                }, {
                    // Unlike loadAcceptJobDetail, the error is printed with printStackTrace rather
                    // than sent to Logger.
                    it.printStackTrace()
                    val msg = ResourceUtils.getString(R.string.text_net_error)
                    mView?.showFailedView(msg)
                    mView?.showToast(null, it)
                }))
    }

    /**
     * Sends the chosen engineer id as selectUserId to getJobProgressList. On result 1 with
     * non-null data, the returned list goes to showAssignUserList. Otherwise the server message is
     * shown as a toast.
     */
    override fun assignEngineer(jobId: Int, selectEngineerId: Int,
                                pickJobCompanyId: Int, pickJobUserId: Int) {
        // A LinkedHashMap keeps the keys in insertion order: jobId, selectUserId, then any
        // optional ids.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["jobId"] = jobId
        params["selectUserId"] = selectEngineerId
        // A zero id counts as absent. For example, pickJobCompanyId 0 with pickJobUserId 12 sends
        // only loginUserId=12, and two zeros send neither key.
        if (pickJobCompanyId != 0) {
            params["loginCompanyId"] = pickJobCompanyId
        }
        if (pickJobUserId != 0) {
            params["loginUserId"] = pickJobUserId
        }

        val parameter = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getJobProgressList(RetrofitClient.getInstance().buildJsonBody(parameter)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ listRespBean ->
                    if (listRespBean.result == 1 && listRespBean.data != null) {
                        mView?.showAssignUserList(listRespBean.data!!)
                    } else {
                        mView?.showToast(listRespBean.message)
                    }
                }, {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                }))
    }


    /**
     * The phone is sent as orgNumber to axBindPhone. Success requires result 1, non-null data and
     * a privateNumber that is neither blank nor null. So result 1 with a blank privateNumber still
     * falls through to the toast of bean.message.
     */
    override fun searchByPhone(phone: String) {
        val params = mutableMapOf<String, Any>()
        params["orgNumber"] = phone
        val parameter = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.axBindPhone(RetrofitClient.getInstance().buildJsonBody(parameter)))
                .doOnSubscribe {
                    mView?.showLoading()
                }
                .doFinally {
                    mView?.hideLoading()
                }
                .subscribe({ bean ->
                    mView?.hideLoading()
                    val axBindPhoneRespBean = bean.data
                    if (bean.result == 1 && axBindPhoneRespBean != null && !StringUtils.isBlankOrNull(axBindPhoneRespBean.privateNumber)) {
                        mView?.showPhoneResult(axBindPhoneRespBean.privateNumber)
                    } else {
                        mView?.showToast(bean.message)
                    }
                }, {
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
                }))
    }
}
