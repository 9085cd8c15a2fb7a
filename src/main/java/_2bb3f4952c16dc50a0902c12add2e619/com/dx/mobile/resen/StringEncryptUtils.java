/*
 * Forwards its data and array size to x.l, with a fixed leading argument of 0, and returns
 * whatever that call yields without changing it.
 */
package _2bb3f4952c16dc50a0902c12add2e619.com.dx.mobile.resen;

import _2bb3f4952c16dc50a0902c12add2e619.com.dx.mobile.annotation.JXCStub;

import com.security.inner._53a7661.x;

import java.io.UnsupportedEncodingException;

public class StringEncryptUtils {

    @JXCStub
    public static Object _dx_data_decrypt(Object data, int arraySize) throws UnsupportedEncodingException {
        return x.l(0, data, arraySize);
    }
}
