package com.galvavo.supai.contract

interface BaseView {
    fun showLoading() {}
    fun hideLoading() {}
    fun showEmptyView(msg: String = "") {}
    /**
     * A bare showEmptyView() call binds to this overload, not to the one with a default message.
     */
    fun showEmptyView() {}
    fun showFailedView(msg: String = "") {}

    fun loadDataError(msg: String? = null, throwable: Throwable? =null ) {}
    fun showContentView() {}
    fun showLoadingView() {}
    fun uploadFileError(e: Throwable) {}
}
