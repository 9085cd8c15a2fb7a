/*
 * Declares a view that receives user-type and mine-info data and a presenter with two
 * parameterless load requests; the whole contract is marked deprecated.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.HomeMineInfoResBean
import com.galvavo.supai.model.UserTypeResults

/**
 * 我的-首页
 */
@Deprecated("已过时")
interface NewMineContract {

    interface View2 : BaseView {
        fun showUserType(result: UserTypeResults.DataBean)
        fun showMineInfo(result: HomeMineInfoResBean.DataBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadUserInfo()
        abstract fun loadMineInfo()
    }

}
