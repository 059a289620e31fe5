package app.feed.exposure;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A home feed's card: the photo's cover, caption, author and likes (a live stream's audience), the likes kept as they
 * change; a tap opens the photo's detail page (a live stream's live room).
 */
public class HomeFeedCardPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    public KwaiImageView coverView;
    public TextView captionView;
    public TextView authorView;
    public TextView likeView;

    @Override
    public void doBindView(View view) {
        coverView = view.findViewById(R.id.home_feed_cover);
        captionView = view.findViewById(R.id.home_feed_caption);
        authorView = view.findViewById(R.id.home_feed_author);
        likeView = view.findViewById(R.id.home_feed_like_count);
    }

    @Override
    public void onBind() {
        if (photo.getCoverMeta() != null && photo.getCoverMeta().mCoverUrls != null) {
            coverView.bindUrls(photo.getCoverMeta().mCoverUrls);
        }
        // The home feed's card is the caller of the photo's cover image: its show may be logged.
        photo.mEntity.putTransientExtra("KWAI_IMAGE_CALLER_CONTEXT", "home_feed_card");
        captionView.setText(photo.getCaption() == null ? "" : photo.getCaption());
        authorView.setText(photo.getUser() == null ? "" : photo.getUser().getName());
        likeView.setText(likeText());
        // a like on the photo's page (or elsewhere) changes its meta: the card shows the new count
        if (photo.getPhotoMeta() != null) {
            disposables.add(photo.getPhotoMeta().observable().subscribe(meta -> likeView.setText(likeText())));
        }
        getRootView().setOnClickListener(v -> openDetail());
    }

    /** The photo's likes; a live stream's card shows its audience there. */
    String likeText() {
        if (photo.mEntity instanceof com.kuaishou.android.model.feed.LiveStreamFeed) {
            com.kuaishou.android.live.model.LiveStreamModel live =
                    ((com.kuaishou.android.model.feed.LiveStreamFeed) photo.mEntity).mLiveStreamModel;
            return live == null || live.mAudienceCount == null ? "0" : live.mAudienceCount;
        }
        return photo.getPhotoMeta() == null ? "0" : String.valueOf(photo.getPhotoMeta().mLikeCount);
    }

    void openDetail() {
        // a live stream's card opens its live room
        if (photo.isLiveStream() && photo.mEntity instanceof com.kuaishou.android.model.feed.LiveStreamFeed) {
            com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam.Builder builder =
                    new com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam.Builder();
            builder.liveStreamFeed = (com.kuaishou.android.model.feed.LiveStreamFeed) photo.mEntity;
            app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.live.LivePlugin.class)
                    .startLivePlayActivity(getActivity(), builder.build());
            return;
        }
        if (getActivity() instanceof GifshowActivity) {
            PhotoDetailActivity.start((GifshowActivity) getActivity(), new PhotoDetailParam(photo));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(HomeFeedCardPresenter.class, getObjectByTag(tag));
        return map;
    }
}
