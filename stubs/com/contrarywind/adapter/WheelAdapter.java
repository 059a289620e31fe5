package com.contrarywind.adapter;

/**
 * Stand-in for a wheel picker's adapter (the picker is an AAR, not served here): the items a
 * wheel shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
