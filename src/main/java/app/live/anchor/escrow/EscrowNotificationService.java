package app.live.anchor.escrow;

/**
 * The anchor's escrow notices ("LIVE_ANCHOR_ESCROW_NOTIFICATION_SERVICE"; only an anchor's room has one).
 */
public interface EscrowNotificationService {
}
