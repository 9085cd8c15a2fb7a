/*
 * Pairs a view with no members and a presenter whose single operation sends a notice built from a
 * WxMessageInfoBean.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WxMessageInfoBean

interface ReleaseFreeSuccessContract {

    interface ReleaseFreeSuccessView : BaseView {
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun sendWxNotice(info: WxMessageInfoBean)
    }
}
