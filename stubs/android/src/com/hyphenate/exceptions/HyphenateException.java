// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the checked
// error of client calls that need a logged-in user.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
