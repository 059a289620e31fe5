package app.business.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.AdBusinessInfo;

import java.util.ArrayList;
import java.util.List;

/** A business profile's coupon list: its title, its coupons, how many show folded and the more row's text. */
public class CouponModel2 extends BusinessProfileInfo {
    @SerializedName("title")
    public String mTitle;
    @SerializedName("showMoreDesc")
    public String mShowMoreDesc;
    @SerializedName("showSize")
    public int mShowSize;
    @SerializedName("couponList")
    public List<AdBusinessInfo.Coupon> mCouponList;
    /** The addresses the coupons' pages may leave to. */
    @SerializedName("thirdPartyWhiteList")
    public ArrayList<String> mThirdPartyWhitelist;
}
