/*
 * Declares an empty view and presenter pair that adds no members.
 */
package com.galvavo.supai.contract

interface IMShareGroupContract {

    interface IMShareGroupView : BaseView {

    }

    abstract class Presenter<V> : BasePresenter<V>() {

    }
}
