package app.acquaintance.page;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.inject.ValueHolder;

/**
 * What the acquaintance page offers its presenters: its title.
 */
public class AcquaintanceContext {
    @Provider("ACQUAINTANCE_TITLE")
    public final ValueHolder<String> title = new ValueHolder<>("");
}
