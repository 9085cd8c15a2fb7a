package com.galvavo.supai.model;

/**
 * Wraps one boolean that defaults to false and is exposed as property "redirect".
 */
public class SpChatRowCanClickBean {

    private boolean IsRedirect;

    public boolean isRedirect() {
        return IsRedirect;
    }

    public void setRedirect(boolean redirect) {
        IsRedirect = redirect;
    }
}
