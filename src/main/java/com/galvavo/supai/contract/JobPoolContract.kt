/*
 * Declares the job pool screen's view and presenter pair. The presenter loads waiting jobs,
 * banners and further pages, and the view gets profile, site status and job list callbacks.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.MineRespBean
import com.galvavo.supai.model.ServiceSiteStatusEntity
import com.galvavo.supai.model.WaitAcceptWorkListBean
import com.galvavo.supai.model.WaitAcceptWorkListRespBean

interface JobPoolContract {

    interface JobPoolView : BaseView {
        fun onServiceSiteStatus(result: BaseBean<ServiceSiteStatusEntity>)
        fun onMineInfo(result: MineRespBean)
        /**
         * Both lists may be null, and pageIndex tells the view which page the data belongs to.
         */
        fun onJobPoolLoaded(
            result: List<WaitAcceptWorkListBean>?,
            bannerData: List<WaitAcceptWorkListRespBean.AppBannerListBean>?,
            pageIndex: Int
        )
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadWaitAcceptWorks(isLoadMore: Int)
        abstract fun loadBannerData()
        abstract fun loadMoreJobs(pageIndex: Int, currentCount: Int, forceRefresh: Boolean)
    }
}
