/*
 * Declares a view, named EngineerResumeView rather than View2, that receives an EgrInfoVOBean, and
 * a presenter whose load takes no arguments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerStationInfoBean

//查看简历（工程师端）
interface EngineerResumeContract {

    interface EngineerResumeView : LoadableView {
        fun showResumeInfo(result: EngineerStationInfoBean.EgrInfoVOBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadResume()
    }
}
