/*
 * Closes the job detail screen when the back ImageButton is tapped.
 */
package com.galvavo.supai.activity

import android.widget.ImageButton

internal class BackButtonClick(private val activity: ActSendJobDetail) :
    (ImageButton) -> Unit {
    override fun invoke(view: ImageButton) {
        activity.finish()
    }

}
