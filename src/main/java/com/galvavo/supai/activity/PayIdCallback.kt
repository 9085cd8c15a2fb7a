/*
 * Receives a pay id and opens ActCommonPay. The pay id and a "from" value of 20 go into a bundle,
 * which is passed under the "data" extra.
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle

class PayIdCallback(private val activity: ActSendJobDetail) : Function1<Int, Unit> {

    override fun invoke(payId: Int) {
        activity.startCommonPay(payId)
    }

    private fun ActSendJobDetail.startCommonPay(payId: Int) {
        val bundle = Bundle().apply {
            putInt("pay_id", payId)
            putInt("from", 20)
        }
        activity.startActivity(Intent(activity, ActCommonPay::class.java).putExtra("data", bundle))
    }
}
