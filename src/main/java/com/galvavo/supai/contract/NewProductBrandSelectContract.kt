/*
 * Declares device type and brand selection: the presenter loads brands for a product and searches
 * industries or products by keyword. The view shows each list or an empty-search notice.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.IndustryRespBean
import com.galvavo.supai.model.ProductBrandResBean
import com.galvavo.supai.model.ReleaseProductRespBean

/**
 * 设备类型品牌选择
 */
interface NewProductBrandSelectContract {

    interface View2 : BaseView {
        // 展示产品列表
        fun showProducts(result: List<ReleaseProductRespBean.ListBean>)
        // 展示品牌列表
        fun showBrands(respData: List<ProductBrandResBean.DataBean>)
        // 展示搜索没结果
        fun onSearchEmpty()
        // 展示行业列表
        fun showIndustries(result: List<IndustryRespBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * Brands are looked up by product id together with a level and a product type.
         */
        abstract fun loadBrands(productId: Int, level: Int, productType: Int)
        abstract fun searchIndustries(keyword: String)
        abstract fun searchProducts(keyword: String)
    }

}
