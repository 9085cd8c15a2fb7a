/*
 * An empty rule-screen contract: neither side adds members to its base type.
 */
package com.galvavo.supai.contract

interface CommonRuleContract {

    interface CommonRuleView : LoadableView

    abstract class Presenter<T>:BasePresenter<T>()

}
