package com.galvavo.supai.adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Invoked with the launching scope and the clicked view, which may be null.
 */
class SendPartyClickCoroutine {

    // Click handler that performs no action
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
    }

}
