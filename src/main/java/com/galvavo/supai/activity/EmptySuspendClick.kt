package com.galvavo.supai.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class EmptySuspendClick {
    /**
     * Accepts a null view and returns without suspending.
     */
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        // Click handler that does nothing.
    }
}
