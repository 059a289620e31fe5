package app.event;

/**
 * The wallet's payment config should be asked for again.
 */
public class RechargeRefreshEvent {
}
