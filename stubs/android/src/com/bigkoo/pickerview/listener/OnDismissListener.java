// Stand-in for com.bigkoo.pickerview.listener.OnDismissListener (Android-PickerView 3.x, not served by
// Maven Central): told when a picker closes; the argument is the picker itself.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
