/*
 * Singleton click function passed to singleClick. Each call ignores the Button and logs
 * ResourceUtils.getUmengChannel() at error level.
 */
package com.galvavo.supai.activity

import android.widget.Button
import com.galvavo.supai.utils.ResourceUtils
import com.orhanobut.logger.Logger

/**
 * Logs the current distribution channel when clicked.
 */
internal object ChannelInfoClick : (Button) -> Unit {
    override fun invoke(p1: Button) {

        logChannel(p1)


    }

    private fun logChannel(p1: Button) {
        Logger.e("当前渠道-----》" + ResourceUtils.getUmengChannel())
    }


}
