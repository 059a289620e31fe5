package app.live.core.basic.feature.tab;

/**
 * An error a live tab item reports.
 */
public class LiveErrorMessage {
}
