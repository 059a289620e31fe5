package app.feed.exposure.style;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The look of the home's tab bar: whether it is drawn slightly translucent.
 */
public final class TabBarStyle {
    public static final Lazy<Boolean> translucentEnabled = LazyKt.lazy(() -> Boolean.FALSE);

    private TabBarStyle() {
    }
}
