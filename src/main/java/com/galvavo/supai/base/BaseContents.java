/*
 * Defines public string constants shared by other classes; holds no state or behavior.
 */
package com.galvavo.supai.base;

public class BaseContents {


    public static final String MAIN_ACTIVITY_CHANGE_FRAGMENT = "to_messagefragment";
    public static final String MAIN_ACTIVITY_FRAGMENT_POSITION = "fragment_position";

    public static final String TIMESTAP = "";


}
