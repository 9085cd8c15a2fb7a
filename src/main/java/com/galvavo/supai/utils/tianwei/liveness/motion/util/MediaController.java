/*
 * Keeps one shared MediaPlayer. playNotice releases whatever is playing, maps the motion index to
 * a raw resource name and loops that sound until release is called, so at most one notice plays at
 * a time.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 动作语音提示：playNotice 播放某动作的提示音（res/raw 里的 common_notice_blink / mouth / nod / yaw，
 * 没有该音频时不播），release 停止并释放。
 */
public class MediaController {
    private static final String[] NOTICES = {"common_notice_blink", "common_notice_mouth", "common_notice_nod", "common_notice_yaw"};
    private static MediaController instance;
    private MediaPlayer mediaPlayer;

    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    public void playNotice(Context context, int motion) {
        // Runs before the index check, so an out-of-range motion still silences the current
        // notice.
        release();
        if (motion < 0 || motion >= NOTICES.length) {
            return;
        }
        // Index order is 0 blink, 1 mouth, 2 nod, 3 yaw; getIdentifier returns 0 when no raw
        // resource has that name.
        int resId = context.getResources().getIdentifier(NOTICES[motion], "raw", context.getPackageName());
        if (resId == 0) {
            return;
        }
        mediaPlayer = MediaPlayer.create(context, resId);
        // MediaPlayer.create returns null when the player cannot be prepared, and then nothing
        // plays.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
