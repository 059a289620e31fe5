package app.share;

/** Where one share goes: a channel, a conversation or a QR code. */
public interface ShareTarget {
    String getChannel();

    /** The kind of share, told apart by its ordinal (see ShareEventHandler). */
    default Enum<?> getShareType() {
        return Type.OTHER;
    }

    /** The channel's option: its platform and the code its links carry; null for an operation. */
    default ShareOption getShareOption() {
        return null;
    }

    /** A share handed to another app through its SDK. */
    default boolean isNativeShare() {
        return false;
    }

    /** A share the app makes at once itself (a copied link, a picture). */
    default boolean isInstantShare() {
        return false;
    }

    /**
     * The kinds of share by ordinal, as ShareEventHandler matches them: 2 and 22 change the
     * subject's state, 17 is one more share, 39 to 43 and 47 the platforms a share guide offers
     * next; the ordinals between are kinds no target here is.
     */
    enum Type {
        OTHER, KIND_1, COLLECT, KIND_3, KIND_4, KIND_5, KIND_6, KIND_7, KIND_8, KIND_9,
        KIND_10, KIND_11, KIND_12, KIND_13, KIND_14, KIND_15, KIND_16, FORWARD, KIND_18, KIND_19,
        KIND_20, KIND_21, UNCOLLECT, KIND_23, KIND_24, KIND_25, KIND_26, KIND_27, KIND_28, KIND_29,
        KIND_30, KIND_31, KIND_32, KIND_33, KIND_34, KIND_35, KIND_36, KIND_37, KIND_38, WECHAT,
        WECHAT_MOMENTS, QQ, QZONE, WEIBO, KIND_44, KIND_45, KIND_46, SYSTEM;

        /** The platform kind of a channel, else OTHER. */
        public static Type ofChannel(String channel) {
            if ("wechat".equals(channel)) {
                return WECHAT;
            } else if ("wechatMoments".equals(channel) || "wechatMomentsUserChoose".equals(channel)) {
                return WECHAT_MOMENTS;
            } else if ("qq".equals(channel)) {
                return QQ;
            } else if ("qzone".equals(channel)) {
                return QZONE;
            } else if ("weibo".equals(channel)) {
                return WEIBO;
            }
            return OTHER;
        }
    }
}
