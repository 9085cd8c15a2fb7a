/*
 * Declares the welcome screen contract, in which the presenter loads a contract protocol and guide
 * pages and the view shows them or reports that loading finished or failed.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ContractProtocolInfoBean
import com.galvavo.supai.model.GUilderBean

interface NewWelcomeContract {

    interface NewWelcomeView : BaseView {

        fun onLoadFinished()

        fun showContractProtocol(result: ContractProtocolInfoBean)

        /**
         * Deprecation only adds a warning, so implementers of the view and presenter must still
         * provide this member, showSkip and loadApiDomain.
         */
        @Deprecated(message = "已过时")
        fun showWelcomePage()

        fun showGuilders(list: List<GUilderBean.GUilderData>)

        @Deprecated(message = "已过时")
        fun showSkip()

        fun onLoadFailed()
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadContractProtocol()

        abstract fun loadGuilders()

        @Deprecated(message = "已过时")
        abstract fun loadApiDomain()

    }

}
