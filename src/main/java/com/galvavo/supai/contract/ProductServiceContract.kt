package com.galvavo.supai.contract

import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.model.ServiceStagesTypeBean
import com.galvavo.supai.model.TwoProductBean

interface ProductServiceContract {
    interface View2 : BaseView {
        /** 服务阶段列表加载成功 */
        fun showServiceStages(result: ServiceStagesTypeBean)
        /** 品牌系列列表加载成功 */
        fun showBrandSeries(list: List<BrandSeriesBean>)
        /** 产品详情加载成功 */
        fun showProductDetail(result: TwoProductBean)
    }

    /**
     * Each load has its own success callback on View2: stages for a realm id, brand series, and
     * detail by type and id.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        /** 加载服务阶段列表 */
        abstract fun loadServiceStages(realmId: Int)
        /** 加载品牌系列列表 */
        abstract fun loadBrandSeries()
        /** 加载产品详情 */
        abstract fun loadProductDetail(type: Int, id: Int)
    }
}
