package app.core.main.business.profile.event;

/** A coupon's page reported its coupon's new state (result -1 removed, 1 received), with a toast. */
public class CouponUpdateEvent {
    public Data data;
    public String toastText;

    public static class Data {
        public String couponId;
        public int resultType;
        public String url;
        public int openType;
        public int watermarkType;
        public String buttonText;
    }
}
