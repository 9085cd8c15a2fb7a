/*
 * Has the same loadMine and showMine shapes over MineRespBean as MineContract, under separate type
 * names.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.MineRespBean

interface MineV2Contract {
    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadMine()
    }

    interface MineV2View : LoadableView {
        fun showMine(mine: MineRespBean)
    }
}
