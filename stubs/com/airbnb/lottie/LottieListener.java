package com.airbnb.lottie;

/**
 * Stand-in for Lottie's task listener (an AAR not served here).
 */
public interface LottieListener<T> {
    void onResult(T result);
}
