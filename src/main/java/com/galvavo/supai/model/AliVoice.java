/*
 * Holds one public, mutable Token string that callers read and write directly.
 */
package com.galvavo.supai.model;

public class AliVoice {

    public String Token;

}
