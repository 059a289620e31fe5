/*
 * Builds the parameter map a coupon is logged with, its id and title; a null coupon throws, and
 * null fields become null values.
 */
package app.log;

import com.kwai.framework.model.user.AdBusinessInfo;

import java.util.HashMap;
import java.util.Map;

public class CouponLogUtils {
    /** A coupon's log params: its id and title. */
    public static Map<String, String> buildParams(AdBusinessInfo.Coupon coupon) {
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", coupon.mCouponId);
        params.put("title", coupon.mTitle);
        return params;
    }
}
