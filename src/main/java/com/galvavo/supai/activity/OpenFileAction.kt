/*
 * A no-argument callable that opens ActFileDisplay for one file, passing its fileUrl under the key
 * "url" inside a Bundle extra named "data".
 */
package com.galvavo.supai.activity

import android.content.Intent
import android.os.Bundle
import com.galvavo.supai.model.FileListBean

class OpenFileAction(private val fileListBean: FileListBean, private val activity: ActLiveWorkDetail) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle().apply { putString("url", fileListBean.fileUrl) }
        activity.startActivity(Intent(activity, ActFileDisplay::class.java).putExtra("data", bundle))
    }
}
