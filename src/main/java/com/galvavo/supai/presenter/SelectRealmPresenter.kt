/*
 * Loads the product domains and hands them to the view as SelectRealmBean items. loadRealms posts
 * an empty parameter map, converted the same way as in the other presenters. No loading indicator
 * is shown at any point.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SelectRealmContract
import com.galvavo.supai.model.FieldRespBean
import com.galvavo.supai.model.SelectRealmBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class SelectRealmPresenter : SelectRealmContract.Presenter<SelectRealmContract.View2>() {

    /**
     * For example, a success with three domains yields three SelectRealmBean items in the server's
     * order, each built from domainId and domainName. A non-1 result or empty data calls nothing
     * on the view, so the screen keeps its current state.
     */
    private fun handleRealmListResult(bean: FieldRespBean) {
        if (bean.result == 1 && !CollectionUtil.isCollectionEmpty(bean.data)) {
            val beans: ArrayList<SelectRealmBean> = arrayListOf()
            for (selectFieldBean in bean.data) {
                beans.add(SelectRealmBean(selectFieldBean.domainId, selectFieldBean.domainName))
            }
            mView?.onRealmsLoaded(beans)
        }
    }

    /**
     * Errors are reported through loadDataError with the localized network-error text.
     */
    private fun handleRealmListError(e: Throwable) { mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e) }

    override fun loadRealms() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The empty map still goes through getSignParamer, so the body is built the same way as
        // for requests that carry parameters.
        val jsonStr = OkUtills.getOkUtills().getSignParamer(map)
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getProductDomains(RetrofitClient.getInstance().buildJsonBody(jsonStr)))
            .subscribe({ bean: FieldRespBean -> handleRealmListResult(bean)
            }, { e: Throwable -> handleRealmListError(e) }) // 处理错误
        addDisposable(disposableNet)
    }
}
