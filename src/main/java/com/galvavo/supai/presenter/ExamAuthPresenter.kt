/*
 * Sends the requests behind an exam authorization screen and passes each reply to the view. Every
 * method builds a LinkedHashMap of fields, signs it with OkUtills, sends it as a JSON body through
 * RetrofitClient's api and wraps the call with RxSchedulers.withErrorHandling. loadAuthProduct and
 * loadAuthList sign with getSignParamer and use capitalised field names; the other four use
 * getSignForJavaApi with prefixed names such as nuserId. The view is reached only through mView?,
 * so nothing is shown while mView is null, and every subscription goes to addDisposable. Five
 * methods show a loading indicator while their request runs; loadAuthList does not.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ExamAuthContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.ExamAuthInterViewPayBean
import com.galvavo.supai.model.ExamAuthRespBean
import com.galvavo.supai.model.ExamProductRespBean
import com.galvavo.supai.model.TwoProductBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ExamAuthPresenter : ExamAuthContract.Presenter<ExamAuthContract.ExamAuthView>() {

    override fun loadAuthProduct(id: Int) {
        // LinkedHashMap keeps insertion order, so the signer receives the fields in exactly the
        // order they are put below.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["UserCouponId"] = 0
        params["AccRecordId"] = id
        params["UserId"] = UserInfoUtils.getUserId()
        params["IsDiscount"] = true
        params["PaySenceCode"] = 3

        // Signs with getSignParamer, not getSignForJavaApi, matching the capitalised field names
        // used for this request.
        val signPar = OkUtills.getOkUtills().getSignParamer(params)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().createAuthPayOrder(
                RetrofitClient.getInstance().buildJsonBody(signPar)
            )
        )
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe(
                { bean: BaseBean<*> ->
                    mView?.hideLoading()
                    // A success flag alone is not enough; data must also be non-null before it is
                    // cast to ExamAuthInterViewPayBean for its payId. If the cast throws inside
                    // this lambda, RxJava passes the exception to the error lambda below.
                    if (bean.isSuccess && bean.data != null) {
                        mView?.showPaymentCreated((bean.data as ExamAuthInterViewPayBean).payId)
                    } else {
                        // Covers both a failed reply and a successful one with no data; the
                        // server's message is shown as is.
                        mView?.showToast(bean.message)
                    }
                }
            ) { e: Throwable ->
                e.printStackTrace()
                // hideLoading also runs from doFinally, so the indicator is cleared whether the
                // request succeeds or fails.
                mView?.hideLoading()
                // Network and parsing failures show the localised net-error text, and the
                // Throwable is passed along so the view can inspect it.
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }
        // Hands the subscription to the base presenter so it can be disposed with the others.
        addDisposable(disposableNet)
    }

    /**
     * Posts the chosen authConfigId to the interview endpoint. Success depends only on isSuccess;
     * the reply's data is ignored and the view is switched to its checking-payment state.
     */
    override fun loadAuthDetail(id: Int) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["authConfigId"] = id
        params["nuserId"] = UserInfoUtils.getUserId()
        // The role level is sent unchanged here, whereas the other Java-API calls collapse it to 1
        // or 2. For example, level 3 is sent as 3 here but as 1 by payAuth.
        params["nuserType"] = UserRoles.getRoleLevel()

        val signPar = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .postForString(
                        JavaApi.EXAM_AUTH_INTERVIEW,
                        RetrofitClient.getInstance().buildJsonBody(signPar)
                    )
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean: BaseBean<*> ->
                        mView?.hideLoading()
                        if (bean.isSuccess) {
                            mView?.showCheckingPayment()
                        } else {
                            mView?.showToast(bean.message)
                        }
                    }, { e: Throwable ->
                        e.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                    }
                )
        addDisposable(disposableNet)
    }

    /**
     * Sends authConfigId with the user's id and type to the original-auth exam list endpoint. It
     * hands the returned ExamAuthRespBean and its two lists to showAuthResult.
     */
    override fun payAuth(authId: Int) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["authConfigId"] = authId
        // Only level 2 is sent as 2; every other value, including 0 or an unknown level, becomes
        // 1.
        if (UserRoles.getRoleLevel() == 2) {
            params["nuserType"] = 2
        } else {
            params["nuserType"] = 1
        }

        params["nuserId"] = UserInfoUtils.getUserId()

        val signPar = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .postExamAuthRespBean(
                        JavaApi.LOAD_COUNTRY_ORIGINAL_AUTH_EXAM_LIST,
                        RetrofitClient.getInstance().buildJsonBody(signPar)
                    )
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean: BaseJavaBean<*> ->
                        mView?.hideLoading()
                        if (bean.isSuccess && bean.data != null) {
                            // The null check on data above keeps the !! on securityList and
                            // serviceAbilityList from throwing. The lists themselves may still be
                            // null if the bean allows it.
                            mView?.showAuthResult(
                                bean.data as ExamAuthRespBean,
                                (bean.data as ExamAuthRespBean?)!!.securityList,
                                (bean.data as ExamAuthRespBean?)!!.serviceAbilityList
                            )
                        } else {
                            mView?.showToast(bean.message)
                        }
                    }, { e: Throwable ->
                        e.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                    }
                )
        addDisposable(disposableNet)
    }

    /**
     * Asks for the user's overall auth status with only the user fields. It hands isBoor and the
     * two lists to showAuthStatus.
     */
    override fun loadProductList() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["nuserId"] = UserInfoUtils.getUserId()

        if (UserRoles.getRoleLevel() == 2) {
            params["nuserType"] = 2
        } else {
            params["nuserType"] = 1
        }
        val signPar = OkUtills.getOkUtills().getSignForJavaApi(params)
        val disposableNet =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .postExamAuthRespBean(
                        JavaApi.EXAM_AUTH_LIST,
                        RetrofitClient.getInstance().buildJsonBody(signPar)
                    )
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean: BaseJavaBean<*> ->
                        mView?.hideLoading()
                        if (bean.isSuccess && bean.data != null) {
                            mView?.showAuthStatus(
                                (bean.data as ExamAuthRespBean?)!!.isBoor,
                                (bean.data as ExamAuthRespBean?)!!.securityList,
                                (bean.data as ExamAuthRespBean?)!!.serviceAbilityList
                            )
                        } else {
                            mView?.showToast(bean.message)
                        }
                    }, { e: Throwable ->
                        e.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                    }
                )
        addDisposable(disposableNet)
    }

    /**
     * Requests details for one product. The id is wrapped in a single-element list because the
     * field stwoProductIds takes a list, e.g. mId 7 is sent as [7].
     */
    override fun loadServiceAbility(mId: Int) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["nuserId"] = UserInfoUtils.getUserId()
        params["stwoProductIds"] = listOf(mId)
        if (UserRoles.getRoleLevel() == 2) {
            params["nuserType"] = 2
        } else {
            params["nuserType"] = 1
        }

        val signPar = OkUtills.getOkUtills().getSignForJavaApi(params)

        val disposableNet =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .postExamProduct(
                        JavaApi.GET_SER_EXAMLIST,
                        RetrofitClient.getInstance().buildJsonBody(signPar)
                    )
            )
                .doOnSubscribe { mView?.showLoading() }
                .doFinally { mView?.hideLoading() }
                .subscribe(
                    { bean: BaseJavaBean<*> ->
                        mView?.hideLoading()
                        if (bean.isSuccess && bean.data != null) {
                            // The data is cast straight to ExamProductRespBean, so a reply of any
                            // other shape ends in the error lambda.
                            mView?.showProductInfo(bean.data as ExamProductRespBean)
                        } else {
                            mView?.showToast(bean.message)
                        }
                    }, { e: Throwable ->
                        e.printStackTrace()
                        mView?.hideLoading()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                    }
                )
        addDisposable(disposableNet)
    }

    /**
     * Fetches level-2 entries under parent 0 through getProductList. Unlike the other methods, it
     * shows no loading indicator.
     */
    override fun loadAuthList() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["LevelType"] = 2
        params["ParentId"] = 0


        val signPar = OkUtills.getOkUtills().getSignParamer(params)

        val disposableNet =
            RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().api
                    .getProductList(RetrofitClient.getInstance().buildJsonBody(signPar))
            )
                .subscribe(
                    { bean: BaseBean<*> ->
                        if (bean.result == 1 && bean.data != null) {
                            // Success is judged by result == 1 rather than isSuccess. Data must
                            // still be non-null before the cast to TwoProductBean.
                            mView?.showTwoProduct(bean.data as TwoProductBean)
                        } else {
                            mView?.showToast(bean.message)
                        }
                    }, { e: Throwable ->
                        e.printStackTrace()
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
                    }
                )
        addDisposable(disposableNet)
    }
}
