/*
 * Forwards its data and array size to x.l, with a fixed leading argument of 0, and returns
 * whatever that call yields without changing it.
 */
package _44eb66ee0cc66f72f1e6dfbf46ca220c.com.dx.mobile.resen;

import _44eb66ee0cc66f72f1e6dfbf46ca220c.com.dx.mobile.annotation.JXCStub;

import com.security.inner._9be2195.x;

import java.io.UnsupportedEncodingException;

public class StringEncryptUtils {

    @JXCStub
    public static Object _dx_data_decrypt(Object data, int arraySize) throws UnsupportedEncodingException {
        return x.l(0, data, arraySize);
    }
}
