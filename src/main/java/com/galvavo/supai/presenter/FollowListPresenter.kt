/*
 * Loads pages of followed users and of fans for the signed-in user, toggles whether that user
 * follows someone, and pushes each outcome to the attached view. Every request is built the same
 * way: an ordered parameter map is signed by OkUtills, wrapped as a JSON body, sent through
 * RetrofitClient and passed through RxSchedulers.withErrorHandling before subscribing. Each
 * subscription goes to addDisposable, and each callback checks mView for null first, so a response
 * that arrives after the view is gone changes nothing. Page 1 drives the full-screen loading,
 * empty and failed states, while later pages only report through loadDataError.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.FollowListContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.FocusUserRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class FollowListPresenter : FollowListContract.Presenter<FollowListContract.FollowListView>() {

    /**
     * Requests one page of the users this user follows. pageIndex is passed on to the callbacks so
     * they can tell the first page from later ones, and isFirst only decides whether the
     * full-screen loading view appears on subscribe.
     */
    override fun loadFollowList(pageIndex: Int, isFirst: Boolean) {
        // LinkedHashMap keeps insertion order, so the parameters reach getSignParamer as UserCode,
        // PageNum, PageSize.
        val paramerMap = LinkedHashMap<String, Any>()
        paramerMap["UserCode"] = UserRoles.getUserCode()
        paramerMap["PageNum"] = pageIndex
        // Page size is fixed at 10 here and in the fans request.
        paramerMap["PageSize"] = 10
        val paramer = OkUtills.getOkUtills().getSignParamer(paramerMap)
        val netCall =
            RetrofitClient.getInstance().api.getMyFocusUserList(RetrofitClient.getInstance().buildJsonBody(paramer))
        val disposableNet = RxSchedulers.withErrorHandling(netCall)
            .doOnSubscribe { disposable -> onFollowListStart(isFirst, disposable) }
            .subscribe(
                { t -> onFollowListSuccess(pageIndex, t) },
                { e -> onFollowListError(pageIndex, e) }
            )
        addDisposable(disposableNet)
    }

    /**
     * Uses the same request shape and page size as loadFollowList but calls getMyFansUserList, so
     * the page handed to showFollowList holds fans; its handlers mirror the follow-list ones.
     */
    override fun loadMoreFollowList(pageIndex: Int, isFirst: Boolean) {
        val paramerMap = LinkedHashMap<String, Any>()
        paramerMap["UserCode"] = UserRoles.getUserCode()
        paramerMap["PageNum"] = pageIndex
        paramerMap["PageSize"] = 10
        val paramer = OkUtills.getOkUtills().getSignParamer(paramerMap)
        val netCall =
            RetrofitClient.getInstance().api.getMyFansUserList(RetrofitClient.getInstance().buildJsonBody(paramer))
        val disposableNet = RxSchedulers.withErrorHandling(netCall)
            .doOnSubscribe { disposable -> onFansListStart(isFirst, disposable) }
            .subscribe(
                { t -> onFansListSuccess(pageIndex, t) },
                { e -> onFansListError(pageIndex, e) }
            )
        addDisposable(disposableNet)
    }

    /**
     * Sends the follow or unfollow for focusUserCode; position is carried through so the view can
     * refresh just that row on success.
     */
    override fun changeFollowState(focusUserCode: String, isFollow: Boolean, position: Int) {
        val paramerMap = LinkedHashMap<String, Any>()
        paramerMap["UserCode"] = UserRoles.getUserCode()
        paramerMap["FocusUserCode"] = focusUserCode
        paramerMap["IsFocus"] = isFollow
        val paramer = OkUtills.getOkUtills().getSignParamer(paramerMap)
        val netCall =
            RetrofitClient.getInstance().api.focusUser(RetrofitClient.getInstance().buildJsonBody(paramer))
        // The loading dialog is shown on subscribe, and doFinally hides it however the stream
        // ends, whether by success, error or disposal.
        val disposableNet = RxSchedulers.withErrorHandling(netCall)
            .doOnSubscribe { disposable -> onSubscribeShowLoading(disposable) }
            .doFinally { onFinallyHideLoading() }
            .subscribe(
                { t -> onSetFollowResult(position, t) },
                { e -> onSetFollowError(e) }
            )
        addDisposable(disposableNet)
    }

    private fun onSubscribeShowLoading(disposable: Disposable?) {
        if (mView != null) {
            mView!!.showLoading()
        }
    }

    private fun onFinallyHideLoading() {
        if (mView != null) {
            mView!!.hideLoading()
        }
    }

    /**
     * A failed response leaves the row unchanged and shows the server message instead.
     */
    private fun onSetFollowResult(position: Int, bean: BaseBean<*>?) {
        if (mView != null) {
            mView!!.hideLoading()
            if (bean!!.isSuccess) {
                mView!!.notifyFollowChanged(position)
            } else {
                mView!!.loadDataError(bean.message)
            }
        }
    }

    private fun onSetFollowError(e: Throwable) {
        e.printStackTrace()
        if (mView != null) {
            mView!!.hideLoading()
            mView!!.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
        }
    }

    /**
     * Only the first load shows the full-screen loading view, so paging further keeps the current
     * list on screen; onFansListStart follows the same rule.
     */
    private fun onFollowListStart(isFirst: Boolean, disposable: Disposable) {
        if (isFirst) {
            if (mView != null) {
                mView!!.showLoadingView()
            }
        }
    }

    /**
     * The outcome depends on the result and the page. A non-empty list is shown on any page. An
     * empty list on page 1 shows the empty view, and on page 3 it shows the no-more-data text. A
     * failed result or null data on page 1 shows the failed view, and on later pages it shows the
     * server message.
     */
    private fun onFollowListSuccess(pageIndex: Int, bean: BaseBean<FocusUserRespBean?>) {
        if (bean.isSuccess && bean.data != null) {
            if (!CollectionUtil.isCollectionEmpty(bean.data!!.userList)) {
                if (mView != null) {
                    mView!!.showContentView()
                    mView!!.showFollowList(bean.data!!.userList)
                }
            } else {
                if (pageIndex == 1) {
                    if (mView != null) {
                        mView!!.showEmptyView()
                    }
                } else {
                    if (mView != null) {
                        mView!!.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            }
        } else {
            if (pageIndex == 1) {
                if (mView != null) {
                    mView!!.showFailedView("")
                }
            } else {
                if (mView != null) {
                    mView!!.loadDataError(bean.message)
                }
            }
        }
    }

    /**
     * Transport or parse errors follow the same split: page 1 swaps in the failed view, while
     * later pages keep the loaded list and only show the network-error text.
     */
    private fun onFollowListError(pageIndex: Int, e: Throwable) {
        e.printStackTrace()
        if (pageIndex == 1) {
            if (mView != null) {
                mView!!.showFailedView("")
            }
        } else {
            if (mView != null) {
                mView!!.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }
        }
    }

    private fun onFansListStart(isFirst: Boolean, disposable: Disposable) {
        if (isFirst) {
            if (mView != null) {
                mView!!.showLoadingView()
            }
        }
    }

    /**
     * Applies the same page-1 versus later-page rules as onFollowListSuccess to the fans response,
     * which has the same FocusUserRespBean shape.
     */
    private fun onFansListSuccess(pageIndex: Int, bean: BaseBean<FocusUserRespBean?>) {
        if (bean.isSuccess && bean.data != null) {
            if (!CollectionUtil.isCollectionEmpty(bean.data!!.userList)) {
                if (mView != null) {
                    mView!!.showContentView()
                    mView!!.showFollowList(bean.data!!.userList)
                }
            } else {
                if (pageIndex == 1) {
                    if (mView != null) {
                        mView!!.showEmptyView()
                    }
                } else {
                    if (mView != null) {
                        mView!!.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            }
        } else {
            if (pageIndex == 1) {
                if (mView != null) {
                    mView!!.showFailedView("")
                }
            } else {
                if (mView != null) {
                    mView!!.loadDataError(bean.message)
                }
            }
        }
    }

    private fun onFansListError(pageIndex: Int, e: Throwable) {
        e.printStackTrace()
        if (pageIndex == 1) {
            if (mView != null) {
                mView!!.showFailedView("")
            }
        } else {
            if (mView != null) {
                mView!!.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
            }
        }
    }
}
