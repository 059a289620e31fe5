package app.feed.exposure;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import androidx.fragment.app.Fragment;

import app.core.main.home.TabHolder;

/**
 * The home tab tapped again: the current tab's feed is told (it refreshes), and ack says a feed
 * took it.
 */
public class RefreshCurrentTabConsumer implements Consumer<TabHolder> {
    public final HomeTabHostFragment fragment;
    public final AtomicBoolean ack;

    public RefreshCurrentTabConsumer(HomeTabHostFragment fragment, AtomicBoolean ack) {
        this.fragment = fragment;
        this.ack = ack;
    }

    @Override
    public void accept(TabHolder tab) {
        Fragment current = fragment.getCurrentFragment();
        if (current instanceof HomeTabClickable) {
            ((HomeTabClickable) current).isActive();
            ack.set(true);
        }
    }
}
