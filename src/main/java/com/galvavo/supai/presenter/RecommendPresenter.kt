/*
 * Presents the recommendation screen's server data and actions to a view held in mView. Each
 * public method builds a parameter map, passes it through OkUtills' getSignParamer and
 * buildJsonBody, sends it through one RetrofitClient api call wrapped by
 * RxSchedulers.applySchedulers, and registers the subscription with addDisposable. Each request
 * has a private result handler and error handler that turn the reply into calls on the view. Every
 * view call uses mView?., so a reply that arrives with no view attached has no effect. The methods
 * share no state beyond mView and the disposables, and nothing requires them to be called in a
 * particular order.
 */
package com.galvavo.supai.presenter

import android.util.Log

import com.galvavo.supai.R
import com.galvavo.supai.contract.RecommendContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.OperationReasonRespBean
import com.galvavo.supai.model.RecommendRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.PropsConfigResponse
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

/**
 * The type parameter ties this presenter to RecommendContract.View2, so every mView call below
 * must exist on that interface.
 */
class RecommendPresenter : RecommendContract.Presenter<RecommendContract.View2>() {

    override fun loadRecommendJob() {
        val param = LinkedHashMap<String, Any>()
        // The current user's code from UserRoles identifies whose home data is fetched;
        // loadPropsConfig and loadHomeTabs send the same single-key map.
        param["UserCode"] = UserRoles.getUserCode()
        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAppIndexPara(
            RetrofitClient.getInstance().buildJsonBody(finalParams)))
            .subscribe({
                onHomeJobInfoResult(it)
            }, {
                onHomeJobInfoError(it)
            })
        addDisposable(disposable)
    }

    private fun onHomeJobInfoResult(bean: BaseBean<HomeTabBean>) {
        // A successful reply without recommendJobInfo still ends the refresh, so the view never
        // waits on a reply that has nothing to show; on the show path, onRefreshDone is not called
        // here.
        if (bean.isSuccess && bean.data != null) {
            if (bean.data.recommendJobInfo != null) {
                mView?.showRecommendJob(bean.data.recommendJobInfo)
            } else {
                mView?.onRefreshDone()
            }
        } else
        {
            mView?.onRefreshDone()
        }
    }

    private fun onHomeJobInfoError(e: Throwable) {
        e.printStackTrace()
        mView?.onRefreshDone()
        // The refresh is ended before the error is shown, and the null first argument leaves the
        // message to the view, which gets only the throwable.
        mView?.showError(null, e)
    }

    override fun loadPropsConfig() {
        val param = LinkedHashMap<String, Any>()
        param["UserCode"] = UserRoles.getUserCode()
        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getPropConfig(
            RetrofitClient.getInstance().buildJsonBody(finalParams)))
            .subscribe({
                onPropConfigResult(it)
            }, {
                onPropConfigError(it)
            })
        addDisposable(disposable)
    }

    private fun onPropConfigResult(bean: BaseBean<PropsConfigResponse>) {
        // A failed or empty reply is dropped without telling the view; only success is logged and
        // forwarded.
        if (bean.isSuccess && bean.data != null) {
            Log.e("TAG", "getPropConfig:成功 ")
            mView?.showPropsConfig(bean.data)
        }
    }

    private fun onPropConfigError(e: Throwable) {
        e.printStackTrace()
        mView?.showError(null, e)
    }

    override fun loadHomeTabs() {
        val param = LinkedHashMap<String, Any>()
        param["UserCode"] = UserRoles.getUserCode()
        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        // This uses the same getHomeTabInfo request as loadRecommendJob but routes the result to
        // showHomeTabs.
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getAppIndexPara(
            RetrofitClient.getInstance().buildJsonBody(finalParams)))
            .subscribe({
                onHomeTabResult(it)
            }, {
                onHomeTabError(it)
            })
        addDisposable(disposable)
    }

    /**
     * Unlike onHomeJobInfoResult, this handler forwards the whole HomeTabBean and sends nothing to
     * the view when the reply is a failure.
     */
    private fun onHomeTabResult(bean: BaseBean<HomeTabBean>) {
        if (bean.isSuccess && bean.data != null) {
            mView?.showHomeTabs(bean.data)
        }
    }

    private fun onHomeTabError(e: Throwable) {
        e.printStackTrace()
        mView?.showError(null, e)
    }

    override fun loadReasons() {
        val param = LinkedHashMap<String, Any>()
        // The reason type is fixed at 4 and no user code is sent, so the request does not depend
        // on who is logged in.
        param["type"] = 4
        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getOperationReason(RetrofitClient.getInstance().buildJsonBody(finalParams)))
            .subscribe({
                onOperationReasonResult(it)
            }, {
                onOperationReasonError(it)
            })
        addDisposable(disposable)
    }

    private fun onOperationReasonResult(bean: OperationReasonRespBean) {
        // The list is shown only when result equals 1 and CollectionUtil reports it non-empty; any
        // other reply leaves the view unchanged.
        if (bean.result == 1) {
            if (!CollectionUtil.isCollectionEmpty(bean.data)) {
                mView?.showReasons(bean.data)
            }
        }
    }

    private fun onOperationReasonError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }


    override fun loadRecommendList(jobId: Int, pageIndex: Int) {
        val param = LinkedHashMap<String, Any>()
        param["JobId"] = jobId
        param["PageNum"] = pageIndex
        // The page size is fixed at 10, and the caller's pageIndex goes out unchanged as PageNum
        // and is also passed to the result handler.
        param["PageSize"] =10
        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getJobRecommendUserList(RetrofitClient.getInstance().buildJsonBody(finalParams)))
            .subscribe({
                onRecommendListResult(pageIndex,it)
            }, {
                onRecommendListError(it)
            })
        addDisposable(disposable)
    }

    private fun onRecommendListResult(pageIndex :Int, bean: BaseBean<RecommendRespBean>) {
        /**
         * TotalCount = 0 没有数据
         * TotalCount > 0 有数据
         */
        if (bean.isSuccess && bean.data !=null) {
            // With pageIndex 1 and totalCount 0 the view gets onNoMoreData; with pageIndex 3 and
            // totalCount 0 it gets the no-more-data string as an error; with totalCount 25 on any
            // page the list is shown.
            if (bean.data.totalCount == 0 && pageIndex == 1 ) {
                //已经没有数据了 , 没有更多
                mView?.onNoMoreData()

            } else if (bean.data.totalCount != 0) {
                mView?.showRecommendBeans(bean.data.recommendUserInfoList)
            } else {
                mView?.showError(ResourceUtils.getString2(R.string.text_no_more_data))

            }
        } else {
            // A reply that is not a success, or has null data, shows the server's own message.
            mView?.showError(bean.message)
        }
    }

    private fun onRecommendListError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }

    /**
     * The request goes to cancelRecommend with the job and the current user code. A success is
     * reported as onRecommendCancelled.
     */
    override fun cancelRecommend(jobId: Int) {
        val param = LinkedHashMap<String, Any>()
        param["JobId"] = jobId
        param["UserCode"] = UserRoles.getUserCode()
        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.cancelRecommend(RetrofitClient.getInstance().buildJsonBody(finalParams)))
                .doOnSubscribe {
                    // If mView is null, the elvis branch just returns from the lambda, so the
                    // subscription continues without a loading indicator.
                    mView?.showLoading()?:return@doOnSubscribe
                }
                .doFinally {
                    // doFinally hides the loading indicator for both success and error, in
                    // addition to the explicit hideLoading calls in the handlers.
                    mView?.hideLoading() ?: return@doFinally
                }
                .subscribe({
                    onCancelRecommendResult(it)
                }, {
                    onCancelRecommendError(it)
                })
        addDisposable(disposable)
    }

    private fun onCancelRecommendResult(bean: BaseBean<RecommendRespBean>) {
        // Only isSuccess and message are read from the reply, so its RecommendRespBean data is not
        // used.
        mView?.hideLoading()
        if (bean.isSuccess) {
            mView?.onRecommendCancelled()
        } else {
            mView?.showError(bean.message)
        }
    }

    private fun onCancelRecommendError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }


    /**
     * reasonStr goes out as OtherReasonContent alongside reasonId. A success is reported to the
     * view as onReasonSubmitted.
     */
    override fun submitRecommendReason(jobId: Int, reasonId: Int,  reasonStr: String,engineerId: Int,sortNum :Int) {
        val param = LinkedHashMap<String, Any>()
        param["JobId"] = jobId
        param["EngineerUserId"] = engineerId
        param["EngineerUserSortNum"] = sortNum
        param["ReasonId"] = reasonId
        // The free-text reason is sent as given, including an empty string, next to the numeric
        // ReasonId.
        param["OtherReasonContent"] = reasonStr

        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.submitRecommendReason(
                RetrofitClient.getInstance().buildJsonBody(finalParams)))
                .doOnSubscribe {
                    mView?.showLoading()?:return@doOnSubscribe
                }
                .doFinally {
                    mView?.hideLoading() ?: return@doFinally
                }
                .subscribe({
                    onSubmitReasonResult(it)
                }, {
                    onSubmitReasonError(it)
                })
        addDisposable(disposable)
    }

    private fun onSubmitReasonResult(data: BaseBean<RecommendRespBean>) {
        mView?.hideLoading()
        if (data.isSuccess) {
            mView?.onReasonSubmitted()
        } else {
            mView?.showError(data.message)
        }
    }

    private fun onSubmitReasonError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }



    override fun payRecommendOrder(amount: String, jobId: Int) {
        // mapOf keeps insertion order, so the keys reach getSignParamer in the order listed, as
        // with the LinkedHashMap built elsewhere; the job id goes out as OuterOrderId with
        // OuterOrderType 1, and the coupon and note ids are fixed at 0.
        val params = mapOf(
                "Amount" to amount,
                "OuterOrderType" to 1,
                "OuterOrderId" to jobId,
                "TradeType" to 5,
                "UserCouponId" to 0,
                "JobAmountNoteId" to 0
        )
        val finalParams = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.createPayOrder(
                RetrofitClient.getInstance().buildJsonBody(finalParams)))
                .doOnSubscribe {
                    mView?.showLoading()?:return@doOnSubscribe
                }
                .doFinally {
                    mView?.hideLoading() ?: return@doFinally
                }
                .subscribe({
                    onCreatePayOrderResult(it)
                }, {
                    onCreatePayOrderError(it)
                })
        addDisposable(disposable)
    }



    private fun onCreatePayOrderResult(data: CreateWorkPayOrderRespBean) {
        mView?.hideLoading()
        // An order is shown only when result equals 1 and data is present; result 1 with null data
        // falls to showError with the server message.
        if (data.result == 1 && data.data != null) {
            mView?.showPayOrder(data.data)
        }else{
            mView?.showError(data.message)
        }
    }

    private fun onCreatePayOrderError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }

    /**
     * This uses the same createPayOrder endpoint as payRecommendOrder but sends TradeType 6, an
     * Amount of 0, and the caller's JobPropTypeArray, and routes the reply to showPayOrderDetail
     * instead of showPayOrder.
     */
    override fun recommendEngineers(jobId: Int, JobPropTypeArray: MutableList<String>) {
        val param = LinkedHashMap<String, Any>()
        param["Amount"] = 0
        param["JobAmountNoteId"] = 0
        // The mutable list is placed in the map as-is, so later changes by the caller before
        // signing would be reflected in the request.
        param["JobPropTypeArray"] = JobPropTypeArray
        param["OuterOrderId"] = jobId
        param["OuterOrderType"] = 1
        param["TradeType"] = 6
        param["UserCouponId"] =0

        val finalParams = OkUtills.getOkUtills().getSignParamer(param)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.createPayOrder(
            RetrofitClient.getInstance().buildJsonBody(finalParams)))
            .doOnSubscribe {
                mView?.showLoading()?:return@doOnSubscribe
            }
            .doFinally {
                mView?.hideLoading() ?: return@doFinally
            }
            .subscribe({
                onCreatePropPayOrderResult(it)
            }, {
                onCreatePropPayOrderError(it)
            })
        addDisposable(disposable)
    }

    private fun onCreatePropPayOrderResult(data: CreateWorkPayOrderRespBean) {
        mView?.hideLoading()
        if (data.result == 1 && data.data != null) {
            // The same success test as onCreatePayOrderResult applies: result 1 and non-null data,
            // otherwise the server message is shown.
            mView?.showPayOrderDetail(data.data)
        }else{
            mView?.showError(data.message)
        }
    }

    private fun onCreatePropPayOrderError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        // Network failures on every action request share the text_net_error string, paired with
        // the throwable for the view.
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }
}
