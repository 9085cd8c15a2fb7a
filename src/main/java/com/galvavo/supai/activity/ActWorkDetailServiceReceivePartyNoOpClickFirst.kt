/*
 * A shared singleton click handler that ignores the tapped TextView.
 */
package com.galvavo.supai.activity

import android.widget.TextView

/**
 * 点击时不做任何处理
 */
object ActWorkDetailServiceReceivePartyNoOpClickFirst : (TextView) -> Unit {
    override fun invoke(view: TextView) {
    }
}
