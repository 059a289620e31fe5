package app.core.main.business.response;

import com.google.gson.annotations.SerializedName;

/** The answer to receiving a business's coupon: the result shown to the user. */
public class CouponReceiveResponse {
    /** What the receive came to: the text shown. */
    public static class ReceiveCouponResult {
        @SerializedName("resultStr")
        public String mResultStr;
        @SerializedName("resultCode")
        public int mResultCode;
        /** The received coupon as it is now. */
        @SerializedName("couponElement")
        public com.kwai.framework.model.user.AdBusinessInfo.CouponElement mCoupleElement;
    }

    @SerializedName("businessReceiveCouponResult")
    public ReceiveCouponResult mBusinessReceiveCouponResult;
}
