/*
 * Declares callbacks a screen view can receive, each with an empty default body so a view
 * overrides only what it uses; the aliases below forward to these.
 */
package com.galvavo.supai.contract

interface BaseView {
    fun showLoading() {}
    fun hideLoading() {}
    fun showEmptyView(msg: String = "") {}
    /**
     * A bare showEmptyView() call picks this overload, not the one above, since Kotlin prefers the
     * overload that needs no default arguments.
     */
    fun showEmptyView() {}
    fun showFailedView(msg: String = "") {}

    fun loadDataError(msg: String? = null, throwable: Throwable? =null ) {}
    fun showContentView() {}
    fun showLoadingView() {}
    fun uploadFileError(e: Throwable) {}

    // Names the presenters use for the same roles as above.
    fun showMessage(msg: String? = null, throwable: Throwable? = null) = loadDataError(msg, throwable)
    fun showError(message: String? = null, throwable: Throwable? = null) = loadDataError(message, throwable)
    fun showErrorMessage(message: String? = null, throwable: Throwable? = null) = loadDataError(message, throwable)
    fun showToast(msg: String? = null, throwable: Throwable? = null) = loadDataError(msg, throwable)
    fun showErrorToast(msg: String?) = loadDataError(msg)
    /**
     * A null msg becomes an empty string, so this always reaches the one-argument overload.
     */
    fun showEmptyView2(msg: String?) = showEmptyView(msg ?: "")
    fun showDownloadLoading() = showLoading()
    fun hideDownloadLoading() = hideLoading()
}
