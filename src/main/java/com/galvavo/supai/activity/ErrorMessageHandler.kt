/*
 * Shows the message as a toast when it is not null, then always hides the activity's loading
 * indicator, whether or not a message came.
 */
package com.galvavo.supai.activity

import org.jetbrains.anko.toast

class ErrorMessageHandler(private val activity: ActSendJobDetail) : Function1<String?, Unit> {

    override fun invoke(msg: String?) {
        if (msg != null) {
            activity.toast(msg)
        }
        activity.hideLoading()
    }
}
