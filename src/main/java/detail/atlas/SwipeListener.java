package detail.atlas;

/** A swipe to the right over the open atlas closes it. */
public class SwipeListener implements SwipeHelper.Listener {
    private final LongAtlasPresenter presenter;

    public SwipeListener(LongAtlasPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSwipeRight() {
        presenter.toggleAtlas();
    }
}
