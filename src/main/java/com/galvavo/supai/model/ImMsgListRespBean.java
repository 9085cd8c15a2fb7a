/*
 * Wraps a list of MessageChildBean items in a field named List. The accessors spell the type as
 * java.util.List.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ImMsgListRespBean {

    private List<MessageChildBean> List;

    public java.util.List<MessageChildBean> getList() {
        return List;
    }

    public void setList(java.util.List<MessageChildBean> list) {
        List = list;
    }
}
