/*
 * Click handler that does the same as ShowPayDepositClick and opens the activity's pay deposit
 * dialog.
 */
package com.galvavo.supai.activity

import android.widget.TextView

class ShowPayDepositConfirmClick(private val activity: ActSendJobDetail) : Function1<TextView, Unit> {

    override fun invoke(it: TextView) {
        activity.showPayDepositDialog()
    }
}
