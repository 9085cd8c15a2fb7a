package com.galvavo.supai.model;

/**
 * Whether the training activity is open (state).
 */
public class TrainActivityOpenStatusBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
