/*
 * Carries a response envelope with public fields: a result code, a message and a list of entries,
 * each holding an image, a jump target and share text. It has no accessors.
 */
package com.galvavo.supai.model;

import java.util.List;

public class GUilderBean {
    public List<GUilderData> Data;
    public String Message;
    public int Result;

    /**
     * The nested classes are non-static inner classes, so each instance belongs to an enclosing
     * GUilderBean instance.
     */
    public class AppPageParaObjBean {
        public int PostId;
        public String ScourseNo;
    }

    public class GUilderData {
        public int AppPageCode;
        public AppPageParaObjBean AppPageParaObj;
        public int ID;
        public String ImageTitle;
        public String ImageUrl;
        public boolean Interaction;
        public String JumpAddress;
        public int RedirectType;
        public String SharedDescribe;
        public String SharedImage;
    }
}
