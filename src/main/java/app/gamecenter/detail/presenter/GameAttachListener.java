package app.gamecenter.detail.presenter;

/**
 * A game video presenter's view of its page coming and going: shown (the first time also
 * "first shown") when the page becomes the current one, refreshed when it is left, destroyed
 * with the page.
 */
public abstract class GameAttachListener implements j.a.a.v3.g0.attach.GameAttachListener {
    public boolean shown;

    @Override
    public final void onAttach() {
        if (!shown) {
            shown = true;
            onFirstShow();
        }
        onShow();
    }

    @Override
    public final void onDetached() {
        onRefresh();
    }

    /** The page is gone. */
    public final void destroy() {
        onDestroy();
    }

    protected void onFirstShow() {
    }

    protected void onShow() {
    }

    protected void onRefresh() {
    }

    protected void onDestroy() {
    }
}
