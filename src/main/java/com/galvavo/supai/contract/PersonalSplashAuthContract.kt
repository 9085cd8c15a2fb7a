/*
 * Declares a view and presenter pair that add no methods of their own.
 */
package com.galvavo.supai.contract

interface PersonalSplashAuthContract {

    interface View2 : LoadableView

    abstract class Presenter<V> : BasePresenter<V>()
}
