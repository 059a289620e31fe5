package app.live.vertical;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.base.main.recycler.ItemPresenter;
import app.live.core.show.feature.explore.model.AggregateHotHolder;

/** A stream of a vertical's tab: its card (LiveCoverSimplePresenter; LiveSquareCoverPresenter's
 * corner mark, notice and subtitle on the same cover, which the simple card's real-time cover then takes); a tap opens its room, a long press (signed in) offers to reduce it (SimilarPhotoReducePresenter). */
public class LiveVerticalTagItemPresenter extends ItemPresenter {
    public final LiveVerticalTagFragment fragment;
    @Inject
    public AggregateHotHolder item;

    public LiveVerticalTagItemPresenter(LiveVerticalTagFragment fragment) {
        this.fragment = fragment;
        add(new app.live.cover.presenter.LiveSquareCoverPresenter());
        add(new app.live.cover.presenter.LiveCoverSimplePresenter());
        add(new app.live.explore.reduce.SimilarPhotoReducePresenter());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public void onBind() {
        android.view.View.OnClickListener open = v -> app.live.vertical.feed.FeedLogger.openLive(getActivity(), v,
                new com.yxcorp.gifshow.entity.QPhoto(item.mLiveStream), fragment.getPageList().getItems().indexOf(item));
        getRootView().setOnClickListener(open);
        // the cover and image over the whole card take its touches (their long presses), so a tap on them opens the room too
        getRootView().findViewById(com.smile.gifmaker.R.id.cover).setOnClickListener(open);
        getRootView().findViewById(com.smile.gifmaker.R.id.image).setOnClickListener(open);
    }
}
