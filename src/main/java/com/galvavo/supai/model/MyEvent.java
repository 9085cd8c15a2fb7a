package com.galvavo.supai.model;

/**
 * EventBus payload. {@code type} says what happened; {@code ID} and {@code obj} carry an optional
 * int and an optional object for the receivers of that type.
 */
public class MyEvent {
    private int type;
    private int ID;
    private Object obj;

    public MyEvent() {
    }

    public MyEvent(int type) {
        this.type = type;
    }

    public MyEvent(int type, int ID) {
        this.type = type;
        this.ID = ID;
    }

    public MyEvent(int type, int ID, Object obj) {
        this.type = type;
        this.ID = ID;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
