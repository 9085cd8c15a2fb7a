package com.galvavo.supai.view.player.interfaces;

/**
 * 播放停止时的回调。
 */
public interface OnStoppedListener {
    void onStop();
}
