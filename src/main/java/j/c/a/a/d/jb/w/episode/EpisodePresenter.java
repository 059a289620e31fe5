/*
 * Binds one play-list row whose author comes from the item's AcfunAuthorInfo, which the adapter
 * uses for rows of type 2. doBindView looks up the views by id, onBind fills them from the
 * injected playlistItem, and onUnbind stops and hides the playing animation. The viewType given at
 * construction is a display mode: 2 shows an action button that starts playback, other values show
 * only a status label. Statuses 2 and 3 mark an item as playing, which disables the button and
 * shows a looping animation.
 */
package j.c.a.a.d.jb.w.episode;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kuaishou.live.core.voiceparty.theater.tube.playlist.VoicePartyTheaterPlayListFragment;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.live.core.party.voice.theater.model.AcfunAuthorInfo;
import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.post.ResourceHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class EpisodePresenter extends PresenterManager implements Injector, InjectorProvider {

    public int viewType;

    public KwaiImageView coverView;

    public TextView tubeNameView;

    public TextView episodeNameView;

    public TextView authorView;

    public TextView statusView;

    public TextView actionButton;

    public LottieAnimationView animationView;

    /**
     * Must be injected before onBind; its nested episode info, photo and cover URLs are read
     * without null checks.
     */
    @Inject
    public VoicePartyTheaterPlayListResponse.PlayListItem playlistItem;

    @Nonnull
    public VoicePartyTheaterPlayListFragment.PlayListListener listener;

    public EpisodePresenter(int viewType, @Nonnull VoicePartyTheaterPlayListFragment.PlayListListener listener) {
        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    public void onBind() {
        TheaterPhotoWithEpisode vtpi = playlistItem.mVoicePartyTheaterPhotoWithEpisode;
        coverView.bindUrls(vtpi.mVoicePartyTheaterEpisodePhoto.mEpisodeCoverThumbnailUrls);
        tubeNameView.setText(vtpi.mVoicePartyTheaterEpisodeInfo.mTubeName);
        episodeNameView.setText(vtpi.mVoicePartyTheaterEpisodeInfo.mEpisodeName);

        AcfunAuthorInfo author = playlistItem.mAcfunAuthorInfo;
        // With an author the text is "@" followed by mAcfunAuthorName, for example "@name", and a
        // click opens that author through AuthorLinkListener.
        if (author != null) {
            CommonHelper.appendToText(CommonHelper.newBuilderFromString("@"), author.mAcfunAuthorName, authorView);
            authorView.setOnClickListener(new AuthorLinkListener(this, author));
        } else {
            // Clearing the listener matters because the view is recycled and would otherwise keep
            // the previous row's author link.
            authorView.setOnClickListener(null);
            authorView.setText("");
        }

        if (viewType == 2) {
            actionButton.setVisibility(View.VISIBLE);
            // Statuses 2 and 3 disable the button under one string; any other status enables it
            // with another string and PlayActionListener.
            if (playlistItem.mPlayStatus == 2 || playlistItem.mPlayStatus == 3) {
                actionButton.setText(ResourceHelper.getString(2131698258));
                actionButton.setEnabled(false);
            } else {
                actionButton.setText(ResourceHelper.getString(2131698259));
                actionButton.setEnabled(true);
                actionButton.setOnClickListener(new PlayActionListener(this));
            }
        } else {
            actionButton.setVisibility(View.GONE);
            if (playlistItem.mPlayStatus == 2 || playlistItem.mPlayStatus == 3) {
                statusView.setVisibility(View.VISIBLE);
                // The label is set from the resource id directly, which resolves to the same
                // string the disabled button shows.
                statusView.setText(2131698258);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

        // The looping animation is only shown while the play status is 2 or 3
        if (playlistItem.mPlayStatus == 2 || playlistItem.mPlayStatus == 3) {
            animationView.setVisibility(View.VISIBLE);
            // The animation starts only when idle, so rebinding a playing row does not restart it;
            // a repeat count of -1 makes it loop.
            if (!animationView.isAnimating()) {
                animationView.setRepeatCount(-1);
                animationView.setAnimation(2131624125);
                animationView.playAnimation();
            }
        } else {
            if (animationView.isAnimating()) {
                animationView.pauseAnimation();
            }
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbind() {
        // Stopping here keeps a recycled view from animating while it shows another item.
        if (animationView.isAnimating()) {
            animationView.pauseAnimation();
        }
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void doBindView(View rootView) {
        // Each view field is afterwards assigned by explicit id lookup, so onBind relies on these
        // ids being present in the layout.
        ButterKnife.bind(this, rootView);
        coverView = rootView.findViewById(2131306017);
        authorView = (TextView) rootView.findViewById(2131306014);
        animationView = (LottieAnimationView) rootView.findViewById(2131298708);
        statusView = rootView.findViewById(2131309576);
        actionButton = rootView.findViewById(2131296630);
        tubeNameView = (TextView) rootView.findViewById(2131306016);
        episodeNameView = (TextView) rootView.findViewById(2131306015);
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the "injector" tag yields a new EpisodePresenterInjector; every other tag gives
        // null.
        if (s.equals("injector")) {
            return new EpisodePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The result always holds one entry keyed by EpisodePresenter.class, with a new injector
        // or null as its value.
        HashMap<Class, Object> objMap = new HashMap();
        if (s.equals("injector")) {
            objMap.put(EpisodePresenter.class, new EpisodePresenterInjector());
        } else {
            objMap.put(EpisodePresenter.class, null);
        }
        return objMap;
    }
}
