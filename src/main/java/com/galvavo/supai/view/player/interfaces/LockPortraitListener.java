package com.galvavo.supai.view.player.interfaces;

/**
 * 锁定竖屏时的回调。
 */
public interface LockPortraitListener {
    void onLockScreenMode(int type);
}
