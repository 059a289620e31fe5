package app.core.main.business.profile.model.log;

import com.kwai.framework.model.user.AdBusinessInfo;

/** A tap on a coupon row (its button or its detail), at its tab item index. */
public class CouponClickEvent {
    public enum ClickType { COUPON, COUPON_DETAIL }

    public final AdBusinessInfo.CouponElement coupon;
    public final int tabItemIndex;
    public final ClickType clickType;
    public final int elementType;

    public CouponClickEvent(AdBusinessInfo.CouponElement coupon, int tabItemIndex, ClickType clickType, int elementType) {
        this.coupon = coupon;
        this.tabItemIndex = tabItemIndex;
        this.clickType = clickType;
        this.elementType = elementType;
    }
}
