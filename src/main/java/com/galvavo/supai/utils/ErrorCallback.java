/*
 * Argument-less callback, invoked here when an asynchronous request fails.
 */
package com.galvavo.supai.utils;

public interface ErrorCallback {

    void onError();

}
