package com.galvavo.supai.retrofit;

/**
 * Lifecycle steps of a screen, emitted by BaseActivity/BaseFragment and used by
 * bindUntilEvent(...) to end a request at that step.
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
