package app.core.main.prettify.slimming.state;

/**
 * Whether body slimming is switched on.
 */
public enum SlimmingState {
    ON,
    OFF
}
