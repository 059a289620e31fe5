package app.core.feature.gamecenter.log;

/**
 * How a game center event is logged; the default logs it as it happens.
 */
public class StatParams {
    public static final StatParams DEFAULT = new StatParams();
}
