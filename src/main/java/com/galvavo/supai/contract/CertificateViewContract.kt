/*
 * An empty certificate-view contract: neither side adds anything to its base type.
 */
package com.galvavo.supai.contract

interface CertificateViewContract {

    abstract class Presenter<T> : BasePresenter<T>()

    interface CertificateView : LoadableView

}
