package com.tencent.tauth;

/**
 * Stand-in for a sign-in and share SDK's result listener (the SDK is not served here).
 */
public interface IUiListener {
    void onError(UiError error);
}
