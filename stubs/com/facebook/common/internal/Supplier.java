package com.facebook.common.internal;

/** Stand-in for Fresco's Supplier (an AAR): hands out a value. */
public interface Supplier<T> {
    T get();
}
