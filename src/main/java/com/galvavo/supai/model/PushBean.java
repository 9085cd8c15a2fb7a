/*
 * Public fields with no accessors; unset ints read 0 and Strings read null.
 */
package com.galvavo.supai.model;

public class PushBean {
    public String customJsonPara;
    public int jobId;
    public String url;
    public int msgType;
    public int pageRoute;

}
