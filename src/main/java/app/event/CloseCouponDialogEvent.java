package app.event;

/** Asks the page's coupon list dialog to close. */
public class CloseCouponDialogEvent {
}
