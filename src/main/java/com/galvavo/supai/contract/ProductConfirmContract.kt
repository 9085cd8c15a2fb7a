/*
 * Declares a single confirmProduct request, taking an ordered map whose values may be null, and
 * its success callback.
 */
package com.galvavo.supai.contract

interface ProductConfirmContract {
    interface View2 : BaseView {
        /** 产品确认成功 */
        fun onConfirmSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /** 提交产品确认 */
        abstract fun confirmProduct(params: LinkedHashMap<String, Any?>)
    }
}
