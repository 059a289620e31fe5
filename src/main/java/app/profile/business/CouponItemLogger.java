package app.profile.business;

import androidx.annotation.Nullable;

import app.commercial.logger.BusinessItemLogger;

/** The page's business logger as one coupon row (its position) uses it. */
public class CouponItemLogger {
    @Nullable
    public final BusinessItemLogger logger;
    public final int position;

    public CouponItemLogger(@Nullable BusinessItemLogger logger, int position) {
        this.logger = logger;
        this.position = position;
    }
}
