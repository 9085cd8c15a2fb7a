package com.galvavo.supai.contract

import com.galvavo.supai.model.BrandSeriesBean

/**
 * Context: Application
 * Responsibility: 品牌系列
 */
interface BrandSeriesContract {
    interface View2 : LoadableView {
        /**
         * 加载品牌
         */
        fun showBrands(result: List<BrandSeriesBean>)
        /**
         * 获取系列型号为空
         */
        fun onSeriesEmpty()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         *  获取系列型号
         * @param brandId 品牌ID
         * @param productId 产品ID
         * @param isWu 是否五金行业
         */
        abstract fun loadSeries(isWu: Boolean, productId: Int, brandId: Int)
        /**
         * 加载品牌
         * @param isWu 是否五金行业
         */
        abstract fun loadBrands(isWu: Boolean)
    }
}
