/*
 * Backs the city picker with two requests: a search by city name and a load of the selectable city
 * view for the current account. Both send a signed JSON body through the RetrofitClient API,
 * wrapped by RxSchedulers.withErrorHandling, and register the subscription with addDisposable.
 * Only loadCityList shows a loading indicator, and it hides it both in its result handlers and in
 * doFinally. Responses are checked with BaseBean.isSuccess, and the untyped data is cast to the
 * list or bean the view expects.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CityListContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CityListBean
import com.galvavo.supai.model.CityItemBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

/**
 * 城市列表
 */

class CityListPresenter: CityListContract.Presenter<CityListContract.CityListView>(){

    override fun searchCity(searchContent: String) {
        val map = LinkedHashMap<String,Any>()
        map["CityName"] = searchContent
        val jsonOb = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.listCity(RetrofitClient.getInstance().buildJsonBody(jsonOb)))
            .subscribe({
                onCityListResult(it!!)
            },{
                onCityListError(it)
            })

        addDisposable(disposable)
    }

    /**
     * 城市返回
     */
    private fun onCityListResult(bean: BaseBean<*>) {
        if (bean.isSuccess) {
            // A successful search splits on emptiness: a non-empty list goes to showSearchResult
            // and an empty one to showEmptyView, while a failed response shows its message
            // instead.
            if (!CollectionUtil.isCollectionEmpty(bean.data as Collection<*>?)) {
                mView?.showSearchResult(bean.data as MutableList<CityItemBean>)
            }else{
                mView?.showEmptyView()
            }
        }else{
            mView?.showErrorMessage(bean.message)
        }
    }

    /**
     * 获取城市异常
     */
    private fun onCityListError(e: Throwable) {
        e.printStackTrace()
        mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error) ,e)

    }

    override fun loadCityList() {
        val map = LinkedHashMap<String,Any>()
        // Role level 2 sends CompanyId and level 1 sends UserId, both taken from getUserId, and
        // any other level sends an empty map. These keys are capitalized, unlike the lowercase
        // ones used in loadIdentityInfo.
        if (UserRoles.getRoleLevel() == 2){
            map["CompanyId"] = UserInfoUtils.getUserId()
        } else
            if (UserRoles.getRoleLevel() == 1){
                map["UserId"] = UserInfoUtils.getUserId()
            }

        val jsonOb = OkUtills.getOkUtills().getSignParamer(map)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getSelectCityView(RetrofitClient.getInstance().buildJsonBody(jsonOb)))
            .doOnSubscribe {
                showLoadingAction(it)
            }
            .doFinally {
                hideLoadingAction()
            }
            .subscribe({
                onCityDetailResult(it!!)
            }, {
                onCityDetailError(it)
            })

        addDisposable(disposable)
    }

    /**
     * 城市详情返回
     */
    private fun onCityDetailResult(bean: BaseBean<*>) {
        mView?.hideLoading()
        // The data is cast to CityListBean only after the null check.
        if (bean.isSuccess && bean.data != null){
            mView?.showCityListData(bean.data as CityListBean)
        }else{
            mView?.showErrorMessage(bean.message)
        }

    }

    /**
     * 城市详情异常
     */
    private fun onCityDetailError(e: Throwable) {
        // Hides loading directly here as well as through doFinally.
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError( ResourceUtils.getString2(R.string.text_net_error) ,e)

    }


    private fun showLoadingAction(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingAction() {
        mView?.hideLoading()
    }



}
