package com.webank.facelight.contants;

/**
 * Stand-in for the face verification SDK's result (the SDK is not served here): whether the
 * verification succeeded.
 */
public class WbFaceVerifyResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setIsSuccess(boolean success) {
        this.success = success;
    }
}
