/*
 * Declares the contract for the first job release step. The presenter loads industries, service
 * type tags and service type lines, caches and edits product info, and reloads cached defaults. It
 * also fetches the release configuration, submits product lines with a job type and dispose id,
 * and produces a QR code or replacement job details by job type. Each result reaches the view
 * through a named callback, and members marked deprecated remain for the realm lookup, form
 * submission and job creation paths.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.CreateReplaceSendJobQrCodeRepBean
import com.galvavo.supai.model.DataListSelectBean
import com.galvavo.supai.model.ProductInfoBean
import com.galvavo.supai.model.ReleaseWorkConfigRespBean
import com.galvavo.supai.model.ReleaseWorkProductReqBean
import com.galvavo.supai.model.ReplaceSendJobInfoRespBean
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean
import com.galvavo.supai.model.ServiceTypeTagRespBean

interface ReleaseWorkOneContract {

    /**
     * onServiceTypeItemsLoaded carries a clickPosition matching the one loadServiceTypesByRealm
     * accepts. onReleaseConfigLoaded carries the isAgainImport flag that getReleaseWorkConfig
     * accepts. onGetReleaseWorkConfigFailed defaults throwable to null, so a failure can be
     * reported with a message alone.
     */
    interface ReleaseWorkOneView : BaseView {
        /**
         * 获取行业列表成功
         */
        fun onIndustryListLoaded(industryData: List<DataListSelectBean>)

        /**
         * 获取一级二级联动类型列表成功
         */
        fun onServiceTypesLoaded(datas: List<ServiceTypeFlexAdapterBean>)

        /**
         * 获取一级三级联动类型列表
         */
        @Deprecated(message = "废弃")
        fun onServiceTypeItemsLoaded(datas: List<ServiceTypeFlexAdapterBean>, clickPosition: Int)

        /**
         * 获取一条线联动类型列表成功
         */
        fun onServiceTypeLinesLoaded(datas: List<ServiceTypeTagRespBean.DataBean.LinesBean>)

        /**
         * 获取新的产品项
         */
        fun onProductItemClicked(clickItemBean: ProductInfoBean)

        /**
         * 编辑产品项
         */
        fun onProductItemEdited(clickItemBean: ProductInfoBean)

        /**
         * 缓存产品信息
         */
        fun onProductInfoSaved(productInfoBean: ProductInfoBean)

        /**
         * 加载缓存产品信息
         */
        fun onProductInfoLoaded(productInfoBean: ProductInfoBean)

        /**
         * 发布成功
         */
        fun onReleaseSuccess()

        /**
         * 发布岗位成功
         */
        @Deprecated(message = "废弃")
        fun onJobCreated(jobId: Int)

        /**
         * msg is nullable, so implementations must handle a null message rather than assume there
         * is text to show.
         */
        fun onMessageShown(msg: String?)

        /**
         * 获取发布岗位配置成功
         */
        fun onReleaseConfigLoaded(releaseConfig: ReleaseWorkConfigRespBean.DataBean, isAgainImport: Boolean)

        /**
         * 获取发布岗位配置失败
         */
        fun onGetReleaseWorkConfigFailed(msg: String, throwable: Throwable?=null)

        /**
         * 生成二维码
         */
        fun onQrCodeLoaded(result: CreateReplaceSendJobQrCodeRepBean.DataBean)

        /**
         * 获取引流派单详情成功
         */
        fun onReplaceJobInfoLoaded(result: ReplaceSendJobInfoRespBean.DataBean)
    }

    /**
     * getReleaseWorkConfig can be called with only a jurisdiction code, which gives isFrom 0,
     * jobType 0 and isAgainImport false. Kotlin does not allow overrides to redeclare these
     * defaults, so they stay fixed here. saveProductInfo and editProductInfo both take a parameter
     * map plus the ProductInfoBean it applies to. Two presenter members are marked deprecated:
     * loadServiceTypesByRealm and submitReleaseWorkForm.
     */
    abstract class Presenter<V> : BasePresenter<V>() {

        /**
         * 加载行业、产品、品牌、服务类型一、二级联动列表
         */
        abstract fun loadIndustryList()

        /**
         * 加载行业、产品、品牌、服务类型一条线联动列表
         */
        abstract fun loadServiceTypeTags()

        /**
         * 获取一级二级三级联动
         */
        @Deprecated(message = "废弃")
        abstract fun loadServiceTypesByRealm(realmId: Int, clickPosition: Int)

        /**
         * 获取一级二个三级联动
         */
        abstract fun loadServiceTypeLines(serviceTypeId: Int)

        /**
         * 提交发布表单
         * @param params 表单数据
         */
        @Deprecated(message = "废弃")
        abstract fun submitReleaseWorkForm(params: LinkedHashMap<String, Any?>, haveFile: Boolean, fileData: ArrayList<CommonFileSelectBean>)

        /**
         * 提交一条服务类型线
         * @param jobType 岗位类型
         * @param disposeId 处置方案id
         */
        abstract fun submitProductLines(productLineList: ArrayList<ReleaseWorkProductReqBean>, jobType: Int, disposeId: Int)

        /**
         * 缓存某个product信息
         */
        abstract fun saveProductInfo(params: Map<String, Any?>, productInfoBean: ProductInfoBean)

        /**
         * 编辑某个product信息
         */
        abstract fun editProductInfo(params: Map<String, Any?>, clickItemBean: ProductInfoBean)

        /**
         * 加载缓存product信息
         */
        abstract fun loadReleaseWorkDefaults(jobType: Int)

        /**
         * 获取发布岗位配置
         */
        abstract fun getReleaseWorkConfig(jurisdictionsCode: Int,
                                          isFrom: Int = 0,
                                          jobType: Int = 0,
                                          isAgainImport: Boolean = false)

        /**
         * 生成专属发单二维码
         */
        abstract fun loadJobQrCode(jobType: Int)

        /**
         * 获取引流派单详情
         */
        abstract fun loadReplaceSendJobInfo(jobType: Int, jobId: Int)
    }
}
