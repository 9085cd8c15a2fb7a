package com.galvavo.supai.contract

interface ChatMsgReportContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun reportMsg(msgId: String)
    }

    interface View2 : LoadableView {
        /**
         * The success callback carries no data about the reported message.
         */
        fun onReportSuccess()
    }

}
