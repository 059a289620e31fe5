/*
 * Relays every app bar offset change, unchanged, to the presenter's onOffsetChanged; the offset is
 * zero when fully expanded and turns negative as the bar collapses.
 */
package app.home.presenter;

/** The channel bar's app bar moved (0 fully expanded). */
public class HotChannelOffsetListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final HotChannelPresenter presenter;

    public HotChannelOffsetListener(HotChannelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOffsetChanged(com.google.android.material.appbar.AppBarLayout layout, int offset) {
        presenter.onOffsetChanged(layout, offset);
    }
}
