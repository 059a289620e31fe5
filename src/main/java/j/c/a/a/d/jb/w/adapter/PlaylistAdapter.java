/*
 * Paged RecyclerView adapter for play-list items that picks a presenter per row from the episode
 * info's mType. Rows of type 2 get EpisodePresenter and every other row gets EpisodeItemPresenter;
 * both use the same inflated layout. The adapter's own viewType field is a display mode, separate
 * from the row type, and is passed to each presenter, where 2 shows an action button and other
 * values show a status label. Each presenter finds its views in doBindView, fills them from the
 * injected playlistItem in onBind and stops its animation in onUnbind.
 */
package j.c.a.a.d.jb.w.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kuaishou.live.core.voiceparty.theater.tube.playlist.VoicePartyTheaterPlayListFragment;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import j.c.a.a.d.jb.w.episode.EpisodePresenter;
import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.post.ResourceHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class PlaylistAdapter extends RecyclerPageAdapter<VoicePartyTheaterPlayListResponse.PlayListItem> {

    /**
     * Display mode handed to each presenter, not the RecyclerView row type; 2 selects the
     * action-button layout in onBind.
     */
    public int viewType;

    /**
     * The same listener is shared by every presenter this adapter creates.
     */
    @Nonnull public VoicePartyTheaterPlayListFragment.PlayListListener listener;

    public PlaylistAdapter(int viewType, @Nonnull VoicePartyTheaterPlayListFragment.PlayListListener listener) {
        this.viewType = viewType;
        this.listener = listener;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // Both presenter kinds inflate the same layout, so they depend on the same view ids.
        View view = ViewInflater.inflate(parent, 2131497726);
        // Here viewType is the row type from getItemViewType, which shadows the field;
        // this.viewType is the display mode passed on.
        if (viewType == 2) {
            return new PresenterViewHolder(view, new EpisodePresenter(this.viewType, listener));
        }
        return new PresenterViewHolder(view, new EpisodeItemPresenter(this.viewType, listener));
    }

    @Override
    public int getItemViewType(int position) {
        VoicePartyTheaterPlayListResponse.PlayListItem item = getItem(position);
        // A missing item reports 1, which sends the row to EpisodeItemPresenter.
        if (item == null) {
            return 1;
        }
        // The row type is the episode's mType as stored: mType 2 gives EpisodePresenter, any other
        // value, such as 1 or 0, gives EpisodeItemPresenter.
        return item.mVoicePartyTheaterPhotoWithEpisode.mVoicePartyTheaterEpisodeInfo.mType;
    }

    /**
     * Row presenter for rows whose type is not 2; it takes the author from playlistItem.mAuthor, a
     * User.
     */
    public static class EpisodeItemPresenter extends PresenterManager implements Injector, InjectorProvider {

        public int viewType;

        public KwaiImageView coverView;

        public TextView tubeNameView;

        public TextView episodeNameView;

        public TextView authorView;

        public TextView statusView;

        public TextView actionButton;

        public LottieAnimationView animationView;

        /**
         * Injected before onBind runs; onBind dereferences it and its nested episode fields
         * without null checks.
         */
        @Inject
        public VoicePartyTheaterPlayListResponse.PlayListItem playlistItem;

        @Nonnull
        public VoicePartyTheaterPlayListFragment.PlayListListener listener;

        public EpisodeItemPresenter(int viewType, @Nullable VoicePartyTheaterPlayListFragment.PlayListListener listener) {
            this.viewType = viewType;
            this.listener = listener;
        }

        @Override
        public void onBind() {
            // Cover, tube name and episode name all come from the nested photo-with-episode
            // record.
            TheaterPhotoWithEpisode vtpi = playlistItem.mVoicePartyTheaterPhotoWithEpisode;
            coverView.bindUrls(vtpi.mVoicePartyTheaterEpisodePhoto.mEpisodeCoverThumbnailUrls);
            tubeNameView.setText(vtpi.mVoicePartyTheaterEpisodeInfo.mTubeName);
            episodeNameView.setText(vtpi.mVoicePartyTheaterEpisodeInfo.mEpisodeName);

            // With an author the text becomes "@" followed by the name. Without one, authorView's
            // text is cleared.
            if (playlistItem.mAuthor != null) {
                authorView.setText(
                        CommonHelper.newBuilderFromString("@")
                                .append(playlistItem.mAuthor.getName())
                                .toString()
                );
            } else {
                authorView.setText("");
            }
            // The click listener is attached whether or not an author is present.
            authorView.setOnClickListener(new AuthorNameClickListener(this));

            // In mode 2, statuses 2 and 3 show one string on a disabled button, and any other
            // status shows the other string on an enabled button wired to PlayButtonListener.
            if (viewType == 2) {
                actionButton.setVisibility(View.VISIBLE);
                if (playlistItem.mPlayStatus == 2 || playlistItem.mPlayStatus == 3) {
                    actionButton.setText(ResourceHelper.getString(2131698258));
                    actionButton.setEnabled(false);
                } else {
                    actionButton.setText(ResourceHelper.getString(2131698259));
                    actionButton.setEnabled(true);
                    actionButton.setOnClickListener(new PlayButtonListener(this));
                }
            } else {
                // In other modes the button is hidden and the status label appears only for
                // statuses 2 and 3, using the same string the disabled button shows.
                actionButton.setVisibility(View.GONE);
                if (playlistItem.mPlayStatus == 2 || playlistItem.mPlayStatus == 3) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(ResourceHelper.getString(2131698258));
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }

            // The looping animation is only shown while the play status is 2 or 3
            if (playlistItem.mPlayStatus == 2 || playlistItem.mPlayStatus == 3) {
                animationView.setVisibility(View.VISIBLE);
                // Starting only when idle keeps a rebind of a playing row from restarting the
                // animation; a repeat count of -1 loops it indefinitely.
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
            // Pausing and hiding on unbind keeps a recycled holder from carrying a running
            // animation into its next row.
            if (animationView.isAnimating()) {
                animationView.pauseAnimation();
            }
            animationView.setVisibility(View.GONE);
        }

        @Override
        public void doBindView(View rootView) {
            // The view fields are then assigned explicitly by id lookup, so they are set whatever
            // the ButterKnife bind does.
            ButterKnife.bind(this, rootView);
            coverView = rootView.findViewById(2131306017);
            authorView = (TextView) rootView.findViewById(2131306014);
            episodeNameView = (TextView) rootView.findViewById(2131306015);
            animationView = (LottieAnimationView) rootView.findViewById(2131298708);
            statusView = rootView.findViewById(2131309576);
            actionButton = rootView.findViewById(2131296630);
            tubeNameView = (TextView) rootView.findViewById(2131306016);
        }

        @Override
        public Object getObjectByTag(String s) {
            // Only the "injector" tag yields an object, a new EpisodeItemInjector per call; any
            // other tag gives null.
            if (s.equals("injector")) {
                return new EpisodeItemInjector();
            }
            return null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String s) {
            // The map always has exactly one entry keyed by this presenter class, holding a new
            // injector or null.
            HashMap<Class, Object> objMap = new HashMap();
            if (s.equals("injector")) {
                objMap.put(EpisodeItemPresenter.class, new EpisodeItemInjector());
            } else {
                objMap.put(EpisodeItemPresenter.class, null);
            }
            return objMap;
        }
    }
}
