/*
 * Drives a sign-up country authentication screen with three signed POST requests: loading the
 * authentication list, booking an interview and checking remaining days. Each method builds a
 * parameter map with the current user id and role level, plus a type or config id. It passes the
 * map through OkUtills' getSignForJavaApi, wraps the result as a JSON body and sends it through
 * RetrofitClient, wrapped in RxSchedulers.withErrorHandling. Results reach mView through safe
 * calls, so nothing is shown while no view is attached. Each subscription is handed to
 * addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.SignUpCountryAuthContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

/**
 * 描述：签约国家认证presenter
 *
 */
class SignUpCountryAuthPresenter : SignUpCountryAuthContract.Presenter<SignUpCountryAuthContract.SignUpCountryAuthView>() {

    /**
     * The isRefresh flag decides only whether the full-page loading view appears; a refresh
     * request skips it and relies on whatever the view already shows.
     */
    override fun loadAuthCountryList(type: Int, isRefresh: Boolean) {
        val parameter = mutableMapOf<String, Any>()
        parameter["authtype"] = type
        parameter["nuserId"] = UserInfoUtils.getUserId()
        parameter["nuserType"] = UserRoles.getRoleLevel()
        val jsonObject = OkUtills.getOkUtills().getSignForJavaApi(parameter)


        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postSignUpCountryAuth(
                JavaApi.SIGN_UP_COUNTRY_AUTH_LIST,
                RetrofitClient.getInstance().buildJsonBody(jsonObject)
            )
        )
            .doOnSubscribe {
                if (!isRefresh) {
                    mView?.showLoadingView()
                }
            }
            .subscribe({
                // Three outcomes: a success flag with a non-empty list shows the content state and
                // then the list, a success flag with an empty list shows the empty view, and a
                // failure flag shows the failed view.
                if (it.isSuccess) {
                    if (!CollectionUtil.isCollectionEmpty(it.data)) {
                        mView?.showContentView()
                        mView?.showAuthList(it.data)
                    } else {
                        mView?.showEmptyView()
                    }
                } else {
                    mView?.showFailedView("")
                }
            }, {
                // Errors from the stream switch the page to the failed view and also pass the
                // throwable to showError.
                it.printStackTrace()
                mView?.showFailedView("")
                mView?.showError(throwable = it)
            })
        addDisposable(disposableNet)
    }

    /**
     * Uses the small loading indicator rather than the page state views; a success flag opens the
     * reservation dialog and a failure flag shows the server message.
     */
    override fun examAuthInterview(authConfigId: Int) {
        val parameter = mutableMapOf<String, Any>()
        parameter["authConfigId"] = authConfigId
        parameter["nuserId"] = UserInfoUtils.getUserId()
        parameter["nuserType"] = UserRoles.getRoleLevel()
        val jsonObject = OkUtills.getOkUtills().getSignForJavaApi(parameter)

        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postJavaRequest(
                JavaApi.EXAM_AUTH_INTERVIEW,
                RetrofitClient.getInstance().buildJsonBody(jsonObject)
            )
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                if (it.isSuccess) {
                    mView?.showReservationSuccessDialog()
                } else {
                    mView?.showError(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                // Transport errors show the generic network error string together with the
                // throwable rather than the failed page state.
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }

    /**
     * Same request shape and loading handling as examAuthInterview, but sent to the
     * CHECK_REMAIN_DAY endpoint through getStepsFlag.
     */
    override fun checkRemainDay(authConfigId: Int) {
        val map = mutableMapOf<String, Any>()
        map["authConfigId"] = authConfigId
        map["nuserId"] = UserInfoUtils.getUserId()
        map["nuserType"] = UserRoles.getRoleLevel()
        val jsonObject = OkUtills.getOkUtills().getSignForJavaApi(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getStepsFlag(
                JavaApi.CHECK_REMAIN_DAY,
                RetrofitClient.getInstance().buildJsonBody(jsonObject)
            )
        )
            .doOnSubscribe {
                mView?.showLoading()
            }
            .doFinally {
                mView?.hideLoading()
            }
            .subscribe({
                mView?.hideLoading()
                // A success flag with null data is still treated as an error, so showAuthAfterRemainDay
                // never receives null.
                if (it.isSuccess && it.data != null) {
                    mView?.showAuthAfterRemainDay(it.data)
                } else {
                    mView?.showError(it.message)
                }
            }, {
                it.printStackTrace()
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), it)
            })
        addDisposable(disposableNet)
    }
}
