/*
 * Loads the profile data and passes it to the view as a MineRespBean.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.MineRespBean

interface MineContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadMine()
    }

    interface MineView : LoadableView {
        fun showMine(mine: MineRespBean)
    }
}
