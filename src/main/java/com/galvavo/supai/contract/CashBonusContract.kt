/*
 * Pairs a cash-bonus view with its presenter: three presenter loaders, two of them paged, feed the
 * view's summary, buy-list and share-list display methods.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CashBonusBean
import com.galvavo.supai.model.RewardTopInfoBean

interface CashBonusContract {

    interface CashBonusView : LoadableView {
        fun showShareList(shareDatas: List<CashBonusBean>)
        fun showBuyList(buyDatas: List<CashBonusBean>)
        /**
         * The summary may be null, so implementations must handle that case.
         */
        fun showRewardTopInfo(respData: RewardTopInfoBean?)
    }

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun loadRewardTopInfo()
        abstract fun loadRewardPage(pageNumber: Int,isLoadMore: Boolean)
        abstract fun loadShareRewardPage(pageNumber: Int,isLoadMore: Boolean)
    }

}
