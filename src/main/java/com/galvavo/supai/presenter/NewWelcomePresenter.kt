/*
 * Loads three kinds of startup data for the welcome screen (guide images, a domain configuration
 * and a contract protocol) and sends each response or error to a view callback. Each load method
 * builds a request, subscribes through RxSchedulers.withErrorHandling and passes the subscription
 * to addDisposable. Matching private handlers then choose which view method to call. The three
 * loads are independent, share no state apart from the view reference, and need no call order.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.PboApplication
import com.galvavo.supai.contract.NewWelcomeContract
import com.galvavo.supai.model.ApiDomainBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.ContractProtocolInfoBean
import com.galvavo.supai.model.GUilderBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiConfig
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.retrofit.SupaiApiService
import com.galvavo.supai.utils.CollectionUtil
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 新欢迎页（引导页）Presenter。
 * 
 * 负责：
 * 1. 加载引导页广告图
 * 2. 获取域名配置
 * 3. 加载合同协议信息
 */
class NewWelcomePresenter : NewWelcomeContract.Presenter<NewWelcomeContract.NewWelcomeView>() {

    //region 引导页广告图

    /** 引导页广告图加载成功 */
    private fun onGuideDataLoaded(bean: GUilderBean) {
        // Images are shown only for result code 1 with a non-empty Data list. A failed code or an
        // empty list ends loading the same way a request error does.
        if (bean.Result == 1 && !CollectionUtil.isCollectionEmpty(bean.Data)) {
            mView?.showGuilders(bean.Data)
        } else {
            mView?.onLoadFinished()
        }
    }

    /** 引导页广告图加载失败 */
    private fun onGuideDataError(error: Throwable) {
        // The error is not inspected, so a failure ends loading just as an empty list does.
        mView?.onLoadFinished()
    }

    /** 加载引导页广告图 */
    override fun loadGuilders() {
        // The parameter map goes through getSignParamer before buildJsonBody turns it into the
        // body sent to getAdvertiseByPosition.
        val map = LinkedHashMap<String, Any>()
        map["position"] = 70
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAdvertiseByPosition(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).subscribe(
            { bean -> onGuideDataLoaded(bean) },
            { error -> onGuideDataError(error) }
        )
        addDisposable(disposable)
    }

    //endregion

    //region 域名配置

    /** 域名配置加载成功 */
    private fun onApiDomainLoaded(bean: ApiDomainBean) {
        // Only result 1 with non-null data leaves the view untouched. A null payload, any other
        // result code or a request error all lead to showWelcomePage.
        if (bean.result == 1) {
            if (bean.data == null) {
                mView?.showWelcomePage()
            }
        } else {
            mView?.showWelcomePage()
        }
    }

    /** 域名配置加载失败 */
    private fun onApiDomainError(error: Throwable) {
        mView?.showWelcomePage()
    }

    /** 获取域名配置 */
    @Deprecated("已过时")
    override fun loadApiDomain() {
        // Builds its own Retrofit instance rather than using RetrofitClient. It uses
        // ApiConfig.API_BASE_URL, the application's OkHttpClient, Gson conversion and the RxJava2
        // call adapter, then requests ApiConfig.VERSION_CHECK_URL through it.
        val disposable = RxSchedulers.withErrorHandling(
            Retrofit.Builder()
                .baseUrl(ApiConfig.API_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(PboApplication.getOkHttpClient())
                .build()
                .create(SupaiApiService::class.java)
                .getApiDomain(ApiConfig.VERSION_CHECK_URL)
        ).subscribe(
            { bean -> onApiDomainLoaded(bean) },
            { error -> onApiDomainError(error) }
        )
        addDisposable(disposable)
    }

    //endregion

    //region 合同协议

    /** 合同协议加载成功 */
    private fun onProtocolInfoLoaded(bean: BaseBean<ContractProtocolInfoBean>) {
        // isSuccess alone is not enough: a successful response with null data is also reported
        // through onLoadFailed.
        if (bean.isSuccess && bean.data != null) {
            mView?.showContractProtocol(bean.data)
        } else {
            mView?.onLoadFailed()
        }
    }

    /** 合同协议加载失败 */
    private fun onProtocolInfoError(error: Throwable) {
        error.printStackTrace()
        mView?.onLoadFailed()
    }

    /** 加载合同协议 */
    override fun loadContractProtocol() {
        val map = LinkedHashMap<String, Any>()
        map["ProtocolType"] = 2
        val signParamer = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getContractInfo(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        ).subscribe(
            { bean -> onProtocolInfoLoaded(bean) },
            { error -> onProtocolInfoError(error) }
        )
        addDisposable(disposable)
    }

    //endregion
}
