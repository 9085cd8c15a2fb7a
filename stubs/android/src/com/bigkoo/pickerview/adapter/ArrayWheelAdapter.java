// Stand-in for com.bigkoo.pickerview.adapter.ArrayWheelAdapter (Android-PickerView 3.x, not served by
// Maven Central): a WheelAdapter over a list; "length" is the wheel's visible item count hint and does
// not limit the items.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;
    private final int length;

    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
