// Stand-in for com.bigkoo.pickerview.adapter.WheelAdapter (Android-PickerView 3.x, not served by Maven
// Central): the items a WheelView shows.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
