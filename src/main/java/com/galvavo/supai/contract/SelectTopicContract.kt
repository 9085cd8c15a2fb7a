/*
 * Pairs the callbacks a topic-selection screen implements with the presenter requests that load
 * topics and submit the chosen topic ids as an ArrayList.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.SelectTopicBean

interface SelectTopicContract {
    interface SelectTopicView : BaseView {
        fun showTopics(result: List<SelectTopicBean>)
        fun showSubmitSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadTopics()
        abstract fun submitTopics(ids: ArrayList<Int>)
    }
}
