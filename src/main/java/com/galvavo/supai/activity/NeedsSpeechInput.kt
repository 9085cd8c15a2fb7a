/*
 * Opens the ImageOcrDialogHelper dialog on the activity and adds the string its callback returns
 * to the end of the etNeeds field, right after the existing text with no separator.
 */
package com.galvavo.supai.activity

import android.widget.EditText
import com.galvavo.supai.R
import com.galvavo.supai.aliyun.ImageOcrDialogHelper

internal class NeedsSpeechInput(private val activity: ActReleaseWorkOneV2) : Function0<Unit> {
    override fun invoke() {
        val helper = ImageOcrDialogHelper()
        helper.showDialog(this.activity) { result -> appendToNeeds(activity, result) }
    }

    private fun appendToNeeds(activity: ActReleaseWorkOneV2, s: String)
    {
        activity.findViewById<EditText>(R.id.etNeeds)
            .setText(activity.findViewById<EditText>(R.id.etNeeds).getText().append(s))
    }
}
