/*
 * Reads the page's photo from its arguments and inflates one of two layouts by slide plan. It then
 * gets the stream's play config, either from the feed when that already carries play URLs or by
 * asking the server. When the config arrives, it builds the play module and the presenters and
 * binds them to shared objects under named tags. A failed request marks the anchor as ended
 * instead. Page selection and leaving go to the attach listeners and the module, and destroying
 * the view cancels a pending request, destroys the presenters and releases the player.
 */
package app.live.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import app.core.main.detail.fragment.BaseDetailFragment;
import app.detail.attach.DetailAttachListener;
import app.helper.CommonHelper;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.live.autofit.LiveAutoFitPresenter;
import app.live.autofit.LivePhotoFilterPresenter;
import app.live.feedback.LiveNegativeFeedbackPresenter;
import app.live.module.LivePlayModule;
import app.live.state.LivePlayState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import live.base.api.LiveApi;
import mvps.presenter.PresenterManager;

/**
 * A live stream's page in a slide pager: its stream plays while the page is selected and resumed.
 * The slide home's pages (thanos plan) play through {@link LivePlayPresenter}; the detail
 * activity's pages fit the video to the screen through {@link LiveAutoFitPresenter}.
 */
public class LiveSlidePlayFragment extends BaseDetailFragment {
    public PhotoDetailParam detailParam;
    public QPhoto photo;
    public LivePlayModule module;
    public final LivePlayState playState = new LivePlayState();
    public final List<DetailAttachListener> attachListeners = new ArrayList<>();
    /**
     * Turns true when the play config request fails; presenters see it under two tags.
     */
    public final ValueHolder<Boolean> anchorEnd = new ValueHolder<>(false);
    /** A true asks the page's negative feedback panel to show. */
    public final PublishSubject<Boolean> negativeFeedbackPublisher = PublishSubject.create();
    public PresenterManager presenter;
    /**
     * Set only when the feed lacks play URLs.
     */
    public Disposable playConfigRequest;

    public boolean isThanos() {
        return detailParam.getSlidePlan() == PhotoDetailParam.SlidePlan.PLAN_THANOS;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding the wrapped detail param under "PHOTO"; every other method reads
        // detailParam or photo, so this must run first.
        detailParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
        photo = detailParam.mPhoto;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(isThanos() ? R.layout.live_slide_play_thanos : R.layout.live_slide_play_page,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The entity must be a LiveStreamFeed, or the cast throws.
        LiveStreamFeed feed = (LiveStreamFeed) photo.mEntity;
        // An empty but non-null URL list also takes this path, and the module then gets a null
        // source.
        if (feed.mLivePlayConfig != null && feed.mLivePlayConfig.mPlayUrls != null) {
            onPlayConfig(feed.mLivePlayConfig);
            return;
        }
        // The result is observed on the main thread because onPlayConfig builds views and
        // presenters; on error no presenters are made.
        playConfigRequest = CommonHelper.<QLivePlayConfig>unwrapResponse(LiveApi.get().startPlay(photo.getUserId(),
                photo.getExpTag(), photo.getServerExpTag(), photo.getLiveStreamId(), 0, ""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayConfig, error -> anchorEnd.set(true));
    }

    /** The stream's play config came: the page's presenters bind on its first address. */
    public void onPlayConfig(QLivePlayConfig config) {
        // A late answer after the view is gone builds nothing.
        if (getView() == null) {
            return;
        }
        // Only the first URL is used: with URLs [a, b] the source is a.
        module = new LivePlayModule(config.mPlayUrls == null || config.mPlayUrls.isEmpty() ? null
                : config.mPlayUrls.get(0).mUrl);
        LiveAudienceParam audienceParam = new LiveAudienceParam();
        audienceParam.mLiveStreamFeed = (LiveStreamFeed) photo.mEntity;
        audienceParam.mLiveStreamId = photo.getLiveStreamId();
        // Presenters are chosen by plan: the thanos plan gets one, the other plan three.
        presenter = new PresenterManager();
        if (isThanos()) {
            presenter.add(new LivePlayPresenter());
        } else {
            presenter.add(new LiveAutoFitPresenter());
            presenter.add(new LivePhotoFilterPresenter());
            presenter.add(new LiveNegativeFeedbackPresenter());
        }
        presenter.create(getView());
        // The same module, state and anchorEnd objects go under both plain and THANOS_ tags, so
        // presenters reading either name share one instance.
        presenter.bind(photo, slidePlayViewPager, new TaggedObject("DETAIL_FRAGMENT", this),
                new TaggedObject("DETAIL_ATTACH_LISTENERS", attachListeners),
                new TaggedObject("LIVE_PLAY_MODULE", module), new TaggedObject("THANOS_LIVE_PLAY_MODULE", module),
                new TaggedObject("LIVE_PLAY_STATE", playState), new TaggedObject("THANOS_LIVE_PLAY_STATE", playState),
                new TaggedObject("LIVE_ANCHOR_END", anchorEnd), new TaggedObject("THANOS_LIVE_ANCHOR_END", anchorEnd),
                new TaggedObject("LIVE_AUDIENCE_PARAM", audienceParam),
                new TaggedObject("LIVE_NEGATIVE_FEEDBACK_PUBLISHER", negativeFeedbackPublisher));
        // Runs after bind, so isPageReady is already true when it is called.
        onPageCreated();
    }

    @Override
    public boolean isPageReady() {
        // False while the request is pending and after onDestroyView, since the presenters exist
        // only between onPlayConfig and destroy.
        return presenter != null && presenter.isBound();
    }

    @Override
    public void becomesAttachedOnPageSelected() {
        // Iterates over a copy so listeners can add or remove themselves during the calls; expects
        // onPlayConfig to have made the module.
        for (DetailAttachListener listener : new ArrayList<>(attachListeners)) {
            listener.onPageAttached();
            listener.onAttach(rootView);
        }
        module.onPageSelected(true);
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        // On leaving, the module hears first, the reverse of the order used on selection.
        module.onPageSelected(false);
        for (DetailAttachListener listener : new ArrayList<>(attachListeners)) {
            listener.onPageDetached();
            listener.onDetach(rootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playConfigRequest != null) {
            // Cancels a pending request, so neither onPlayConfig nor the error handler runs after
            // the view is gone.
            playConfigRequest.dispose();
        }
        if (presenter != null) {
            presenter.destroy();
            // Cleared so that isPageReady turns false.
            presenter = null;
        }
        if (module != null) {
            // Frees the player; the module itself stays referenced.
            module.release();
        }
    }
}
