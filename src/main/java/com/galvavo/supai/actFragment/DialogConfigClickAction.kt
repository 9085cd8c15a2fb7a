/*
 * Handles a click on a configured home dialog by choosing a screen from the dialog's sceneCode and
 * the matching data in the DialogConfigBean result.
 */
package com.galvavo.supai.actFragment

import android.content.Intent
import com.galvavo.supai.activity.ActExamAuth
import com.galvavo.supai.activity.ActJsBridgeWebView
import com.galvavo.supai.activity.ActWorkDetailServiceReceiveParty
import com.galvavo.supai.model.DialogConfigBean
import org.jetbrains.anko.internals.AnkoInternals

internal class DialogConfigClickAction(
    val info: DialogConfigBean.DialogConfigInfoBean,
    val result: DialogConfigBean,
    val fragment: NewTabHomeFragment
) : () -> Unit {
    override fun invoke() {
        // Only codes 1, 2 and 6 do anything; any other code ignores the click.
        when (info.sceneCode) {
            1 -> {
                // Does nothing when the result has no refused-job info; otherwise opens the job
                // detail with its jobId as "id".
                result.refuseJobReportInfo?.let {
                    val intent = Intent(fragment.activity, ActWorkDetailServiceReceiveParty::class.java)
                    intent.putExtra("id", it.jobId)
                    fragment.startActivity(intent)
                }
            }
            2 -> {
                result.authExamInfo?.let {
                    // Opens the exam auth screen only for status 1 or 3; other statuses ignore the
                    // click.
                    if (it.authExamStatus == 1 || it.authExamStatus == 3) {
                        fragment.activity?.let { activity ->
                            AnkoInternals.internalStartActivity(
                                activity,
                                ActExamAuth::class.java,
                                emptyArray<Pair<String, Any?>>()
                            )
                        }
                    }
                }
            }
            6 -> {
                //弹窗跳转到通知详情（H5
                val intent = Intent(fragment.activity, ActJsBridgeWebView::class.java)
                // The web view gets the dialog's h5Url, title and content, type 2 and a fixed icon
                // URL.
                intent.putExtra("url", info.h5Url)
                intent.putExtra("type", 2)
                intent.putExtra("title", info.title)
                intent.putExtra("desp", info.content)
                intent.putExtra(
                    "iconurl",
                    "https://www.vendor.example/UploadPic/company/2017041309531700001.png"
                )
                fragment.startActivity(intent)
            }
        }
    }
}
