/*
 * Loads the current user's cash reward data: a paged purchase-reward list, a summary header and a
 * paged share-reward list. Each request puts the role level and user id into a map, plus a page
 * number and a page size of 15 for the lists. The map is signed with getSignForJavaApi and posted
 * to a JavaApi path. The two list requests toggle the loading indicator only on a first load,
 * through doOnSubscribe and doFinally. Private handlers then choose between the list, a no-data or
 * no-more-data message, and the server's message. Every subscription is kept through
 * addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.CashBonusContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.CashBonusBean
import com.galvavo.supai.model.BaseJavaPageBean
import com.galvavo.supai.model.RewardTopInfoBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.disposables.Disposable

class CashBonusPresenter : CashBonusContract.Presenter<CashBonusContract.CashBonusView>() {

    override fun loadRewardPage(pageNumber: Int, isLoadMore: Boolean) {
        var map: MutableMap<String, Any> = mutableMapOf()
        map.put("nuserType", UserRoles.getRoleLevel())
        map.put("nuserId", UserInfoUtils.getUserId())
        map.put("pageNum", pageNumber)
        // The page size is fixed here. The reply's pages field is later compared with pageNumber
        // to decide whether the requested page exists.
        map.put("pageSize", 15)
        var sign = OkUtills.getOkUtills().getSignForJavaApi(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .postCashBonusPage(JavaApi.TRAIN_BUY_REWARD_DATA, RetrofitClient.getInstance().buildJsonBody(sign)))
                .doOnSubscribe({ showRewardPageLoading(isLoadMore, it) })
                .doFinally({ hideRewardPageLoading(isLoadMore) })
                .subscribe({ onRewardPageLoaded(pageNumber, isLoadMore, it) },
                        { onRewardPageError(isLoadMore, it) })
        addDisposable(disposable)
    }

    /**
     * Fetches the summary header. It sends no page parameters and shows no loading indicator.
     */
    override fun loadRewardTopInfo() {
        var map: MutableMap<String, Any> = mutableMapOf()
        map.put("nuserType", UserRoles.getRoleLevel())
        map.put("nuserId", UserInfoUtils.getUserId())
        var sign = OkUtills.getOkUtills().getSignForJavaApi(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .postRewardTop(JavaApi.TRAIN_REWARD_TOP_INFO, RetrofitClient.getInstance().buildJsonBody(sign)))
                .subscribe({ onRewardTopInfoLoaded(it) }, { onRewardTopInfoError(it) })
        addDisposable(disposable)
    }

    override fun loadShareRewardPage(pageNumber: Int, isLoadMore: Boolean) {
        var map: MutableMap<String, Any> = mutableMapOf()
        map.put("nuserId", UserInfoUtils.getUserId())
        map.put("nuserType", UserRoles.getRoleLevel())
        map.put("pageNum", pageNumber)
        map.put("pageSize", 15)
        var sign = OkUtills.getOkUtills().getSignForJavaApi(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .postCashBonusList(JavaApi.TRAIN_SHARE_REWARD_DATA, RetrofitClient.getInstance().buildJsonBody(sign)))
                .doOnSubscribe({ showShareRewardLoading(isLoadMore, it) })
                .doFinally({ hideShareRewardLoading(isLoadMore) })
                .subscribe({ onShareRewardPageLoaded(pageNumber, isLoadMore, it) },
                        { onShareRewardPageError(isLoadMore, it) })
        addDisposable(disposable)
    }

    /**
     * The indicator is toggled only when isLoadMore is false, so fetching later pages does not
     * show it.
     */
    private fun showRewardPageLoading(isLoadMore: Boolean, disposable: Disposable?) {
        if (!isLoadMore) {
            mView?.showLoading()
        }
    }

    private fun hideRewardPageLoading(isLoadMore: Boolean) {
        if (!isLoadMore) {
            mView?.hideLoading()
        }
    }

    /**
     * Decides what the view shows for one page. With result 1 and a non-empty page whose number is
     * within bean.data.pages, the items go to showBuyList. For example, pageNumber 3 with pages 2
     * gives no-more-data. An empty page gives no-more-data when loading more beyond page 1, and
     * no-data otherwise. Any other result shows the server message.
     */
    private fun onRewardPageLoaded(pageNumber: Int, isLoadMore: Boolean, bean: BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>) {
        if (bean.result == 1) {
            var pages = (bean.data as BaseJavaPageBean<List<CashBonusBean>>?)
            if (pages != null) {
                // returns once an attached view has been updated; otherwise falls through to the fallback below
                if (!CollectionUtil.isCollectionEmpty(pages.datas)) {
                    if (pageNumber <= (bean.data as BaseJavaPageBean<*>).pages) {
                        mView?.showBuyList(pages.datas)?.run { return }
                    } else {
                        mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_more_data))?.run { return }
                    }
                } else if (isLoadMore && pageNumber != 1) {
                    mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_more_data))?.run { return }
                } else {
                    mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_data))?.run { return }
                }
            }
            // Reached when data is null or no view update returned. With null data, the same rule
            // picks the message: isLoadMore true and pageNumber 2 gives no-more-data, while
            // pageNumber 1 gives no-data.
            if (isLoadMore && pageNumber != 1) {
                mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_more_data))
            } else {
                mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_data))
            }
        } else {
            mView?.showEmptyView2(bean.message)
        }
    }

    /**
     * For a first load the indicator is hidden here as well as in doFinally. The network-error
     * text and the throwable then go to loadDataError.
     */
    private fun onRewardPageError(isLoadMore: Boolean, it: Throwable) {
        if (!isLoadMore) {
            mView?.hideLoading()
        }
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    private fun onRewardTopInfoLoaded(bean: BaseJavaBean<RewardTopInfoBean>) {
        // result 1 is the success code checked by every handler for these Java endpoints. The data
        // is cast to RewardTopInfoBean before it is shown.
        if (bean.result == 1) {
            mView?.showRewardTopInfo(bean.data as RewardTopInfoBean)
        } else {
            mView?.showEmptyView2(bean.message)
        }
    }

    private fun onRewardTopInfoError(it: Throwable) {
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    private fun showShareRewardLoading(isLoadMore: Boolean, disposable: Disposable?) {
        if (!isLoadMore) {
            mView?.showLoading()
        }
    }

    private fun hideShareRewardLoading(isLoadMore: Boolean) {
        if (!isLoadMore) {
            mView?.hideLoading()
        }
    }

    /**
     * Same decision rules as onRewardPageLoaded, with non-empty pages delivered to
     * showShareList.
     */
    private fun onShareRewardPageLoaded(pageNumber: Int, isLoadMore: Boolean, bean: BaseJavaBean<BaseJavaPageBean<List<CashBonusBean>>>) {
        if (bean.result == 1) {
            var pages = (bean.data as BaseJavaPageBean<List<CashBonusBean>>?)
            if (pages != null) {
                // returns once an attached view has been updated; otherwise falls through to the fallback below
                if (!CollectionUtil.isCollectionEmpty(pages.datas)) {
                    if (pageNumber <= (bean.data as BaseJavaPageBean<*>).pages) {
                        mView?.showShareList(pages.datas)?.run { return }
                    } else {
                        mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_more_data))?.run { return }
                    }
                } else if (isLoadMore && pageNumber != 1) {
                    mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_more_data))?.run { return }
                } else {
                    mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_data))?.run { return }
                }
            }
            if (isLoadMore && pageNumber != 1) {
                mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_more_data))
            } else {
                mView?.showEmptyView2(ResourceUtils.getString2(R.string.text_no_data))
            }
        } else {
            mView?.showEmptyView2(bean.message)
        }
    }

    private fun onShareRewardPageError(isLoadMore: Boolean, it: Throwable) {
        if (!isLoadMore) {
            mView?.hideLoading()
        }
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }
}
