/*
 * Lifecycle contract for a one-key login page: configure it, release what it registered, and react
 * to resume.
 */
package com.galvavo.supai.utils.umonekeylogin;

public interface OneKeyLoginController {

    /**
     * 配置
     * */
    void configure();

    /**
     * 释放动态注册的资源
     * */
    void release();

    void onResume();
}
