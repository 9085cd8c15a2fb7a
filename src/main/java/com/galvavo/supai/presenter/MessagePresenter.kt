/*
 * Loads one page of messages of a given type and switches the message view among loading, content,
 * empty and failed states. loadMessages builds a signed request, and the private handlers choose
 * the states from isFirst, pageNum and the reply. isFirst marks the initial load, which is the
 * only case that shows the loading view.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.MessageContract
import com.galvavo.supai.model.TabMessageResBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class MessagePresenter : MessageContract.Presenter<MessageContract.MessageView>() {

    override fun loadMessages(msgType: Int, pageNum: Int, isFirst: Boolean) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["msgType"] = msgType
        paramsMap["pageNum"] = pageNum
        // Page size is fixed at 10, whatever the caller passes.
        paramsMap["pageSize"] = 10
        // A stored current role of 20 sends identityType 2. Any other stored value sends 1.
        if (SpUtils.getInt("user_current_role") == 20) {
            paramsMap["identityType"] = 2
        } else {
            paramsMap["identityType"] = 1
        }
        // Role level 1 sends the user id as userId, and level 2 sends the same id as companyId.
        // Other levels send neither key.
        if (UserRoles.getRoleLevel()==1) {
            paramsMap["userId"] = UserInfoUtils.getUserId()
        }else if (UserRoles.getRoleLevel()==2) {
            paramsMap["companyId"] = UserInfoUtils.getUserId()
        }
        val paramMap = OkUtills.getOkUtills().getSignParamer(paramsMap)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().getApi().getMessageList(RetrofitClient.getInstance().buildJsonBody(paramMap)))
            .doOnSubscribe {
                onMessageSubscribe(isFirst, it)
            }
            .subscribe( {
                onMessageResult(isFirst, pageNum, it)
            }, {
                onMessageError(isFirst, it)
            })
        addDisposable(disposableNet)
    }

    private fun onMessageSubscribe(isFirst: Boolean, it: Disposable) {
        if (isFirst) {
            mView?.showLoadingView()
        }
    }

    private fun onMessageResult(isFirst: Boolean, pageNum: Int, it: TabMessageResBean) {
        // The content view is shown before any branch runs, even when an empty or failed state
        // follows it.
        mView?.showContentView()
        if (it.result == 1) {
            if (it.data != null) {
                if (!CollectionUtil.isCollectionEmpty(it.data.msgData)) {
                    mView?.showMessages(it.data.msgData)
                }else {
                    if (isFirst) {
                        mView?.showEmptyView()
                    }else {
                        // For a later call on page 1, such as a refresh, the empty view is shown
                        // and the no-more-data message follows. On page 3 only the message
                        // appears.
                        if (pageNum == 1) {
                            mView?.showEmptyView()
                        }
                        mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                    }
                }
            } else {
                if (isFirst) {
                    mView?.showEmptyView()
                }else {
                    if (pageNum == 1) {
                        mView?.showEmptyView()
                    }
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_no_more_data))
                }
            }
        }else {
            // A result other than 1 shows the failed view with empty text on the first load or on
            // page 1. Later pages only show the network-error text, and the server's message is
            // not used.
            if (isFirst) {
                mView?.showFailedView("")
            }else if (pageNum == 1) {
                mView?.showFailedView("")
            }else {
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error))
            }
        }
    }

    private fun onMessageError(isFirst: Boolean, throwable: Throwable) {
        if (!isFirst) {
            mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
        }else {
            // On the first load a transport failure shows the failed view and passes the throwable
            // with a null message.
            mView?.showFailedView("")
            mView?.loadDataError(null, throwable)
        }
    }
}
