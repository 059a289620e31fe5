package app.home.presenter;

import com.google.common.base.Function;

import app.home.config.ActionBarConfig;

/** The top bar's left text colour from its config, the default colour without one. */
public class LeftTextColorFunction implements Function<ActionBarConfig, Integer> {
    public final int defaultColor;

    public LeftTextColorFunction(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    @Override
    public Integer apply(ActionBarConfig config) {
        return HomeTopBarPresenter.resolveTextColor(defaultColor, config);
    }
}
