/*
 * Turns a coupon into the client log's custom content, filling only its coupon id; other fields
 * keep their defaults.
 */
package app.core.main.log.content.packages;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.AdBusinessInfo;

public class ContentPackageBuilder {
    /** A coupon's log content: its id. */
    public static ClientContent.CustomV2 buildPackage(AdBusinessInfo.CouponElement coupon) {
        ClientContent.CustomV2 content = new ClientContent.CustomV2();
        content.couponId = coupon.mCouponId;
        return content;
    }
}
