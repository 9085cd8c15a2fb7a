/*
 * Holds a motion step's fixed display name and its changeable state, which
 * MotionStepControlFragment sets and reads to choose the step's text colour.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion.type;

/**
 * 动作步骤：动作名与状态（未做、进行中、已完成）。
 */
public class StepBean {
    private final String name;
    private StepState stepState;

    public StepBean(String name, StepState stepState) {
        this.name = name;
        this.stepState = stepState;
    }

    public String getName() {
        return name;
    }

    public StepState getStepState() {
        return stepState;
    }

    public void setStepState(StepState stepState) {
        this.stepState = stepState;
    }

    public enum StepState {
        STEP_UNDO, STEP_CURRENT, STEP_COMPLETED
    }
}
