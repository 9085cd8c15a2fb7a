/*
 * Presents the topic selection screen: loadTopics fetches forum topics and gives the view a list
 * of SelectTopicBean, and submitTopics sends the chosen topic ids for the current user. Both
 * methods put their parameters in a map, sign it through OkUtills, wrap it with RetrofitClient's
 * JSON body builder and run the call through RxSchedulers. The view is reached only through the
 * nullable mView, so each callback does nothing while no view is attached. Every subscription is
 * passed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SelectTopicContract
import com.galvavo.supai.model.SelectTopicBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.ResourceUtils

class SelectTopicPresenter : SelectTopicContract.Presenter<SelectTopicContract.SelectTopicView>() {

    /**
     * ids goes into the body unchanged, so an empty list is still sent, and the server's result
     * alone decides between showSubmitSuccess and its message.
     */
    override fun submitTopics(ids: ArrayList<Int>) {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["UserId"] = UserInfoUtils.getUserId()
        paramMap["TopicIdList"] = ids
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        // doOnSubscribe shows loading when the request starts, and doFinally hides it after
        // success, error or disposal.
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.attentionTopic(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .doOnSubscribe {mView?.showLoading()  }
                .doFinally { mView?.hideLoading()  }
                .subscribe({
                    mView?.hideLoading()
                    if (it.isSuccess) {
                        mView?.showSubmitSuccess()
                    } else {
                        mView?.showErrorMessage(it.message)
                    }
                }, {t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    // Transport failures show a fixed network-error string from resources, not the
                    // throwable's message, and the throwable goes to the view alongside it.
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                })
        addDisposable(disposable)
    }

    override fun loadTopics() {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["IsUserTopic"] = true
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getForumTopic(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .doOnSubscribe {mView?.showLoading()  }
                .doFinally { mView?.hideLoading()  }
                .subscribe({
                    mView?.hideLoading()
                    // A successful reply whose total count is 0 still falls to the else branch, so
                    // the view sees the server message instead of an empty list.
                    if (it.isSuccess && it.data != null && it.data.getTotalCount() > 0) {
                        val selectTopicBeans = mutableListOf<SelectTopicBean>()
                        val forumTopicList = it.data.getForumTopicList()
                        // If getForumTopicList returns null, the safe call skips the loop and
                        // showTopics receives an empty list.
                        forumTopicList?.forEach { b ->
                            val selectTopicBean = SelectTopicBean(b.id, b.title, b.iconUrl)
                            selectTopicBeans.add(selectTopicBean)
                        }
                        mView?.showTopics(selectTopicBeans)
                    } else {
                        mView?.showErrorMessage(it.message)
                    }
                }, {t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                })
        addDisposable(disposable)
    }
}
