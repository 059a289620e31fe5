/*
 * Shows the verified-musician section of a tag page, built from the injected tag info. Only the
 * first author entry is used, and only when it has a user. The first qualifying bind inflates a
 * view stub; later binds reuse those views. Each bind rebuilds one musician row (avatar, name,
 * optional badge, song count, follow button) and, when songs exist, a horizontal snapping list of
 * up to eight songs grouped two per page. That list is wired to a pager and an audio player that
 * is paused on fragment lifecycle events and on other music-tag events. Colours follow the
 * head-picture and Wi-Fi state. Follow status is kept in sync through FollowEvents, and show,
 * click and song events are reported through TagMusicReporter.
 */
package app.tag.scroll;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.music.Music;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.topic.widget.TagFollowView;

import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.post.EventBusHelper;
import app.post.text.TextFormatter;
import app.follow.FollowRequest;
import app.home.permission.ViewInflater;
import app.ui.listener.OnFollowClickListener;
import app.ui.play.PlayHelper;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.widget.pager.MusicPager;
import app.page.tab.BaseFragment;
import app.page.snap.RecyclerSnapHelper;
import app.view.util.AppUtils;
import app.view.util.TouchAlphaListener;
import app.common.core.image.avatar.AvatarSize;
import app.image.avatar.AvatarLoader;
import app.config.web.WebUrls;
import app.music.model.MusicianAuthorInfo;
import app.tag.model.TagInfoResponse;
import app.music.event.MusicTagEvent;
import app.tag.scroll.adapter.MusicianSongAdapter;
import app.core.plugin.tag.util.TagMusicReporter;
import app.music.feature.MusicianFeatures;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.framework.network.NetworkUtils;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.functions.Functions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class TagMusicianPresenter  extends TagDetailPresenter implements InjectorProvider  {

    @Override
    public void onBind() {
        // The section needs a first author entry with a user. Without one, any earlier inflated
        // content is hidden and the method returns before super.onBind. On such a bind there is no
        // theme subscription, no scroll listener and no event-bus registration.
        boolean isMusicV2 = tagInfo.mVerifiedMusician != null
                && !CommonUtils.isEmptyCollection(tagInfo.mVerifiedMusician.mAuthorInfos)
                && tagInfo.mVerifiedMusician.mAuthorInfos.get(0) != null
                && tagInfo.mVerifiedMusician.mAuthorInfos.get(0).mUser != null;
        if (!isMusicV2) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            return;
        }
        super.onBind();
        // A null contentView means the stub has never been inflated. Views are looked up and the
        // recycler is configured only then, and later binds reuse them.
        if (contentView == null) {
            contentView = stubView.inflate();
            contentView.setVisibility(View.VISIBLE);
            titleView = contentView.findViewById(R.id.musician_song_text_view);
            musicianContainer = contentView.findViewById(R.id.musician_container);
            musicRecyclerView = contentView.findViewById(R.id.musician_song_recycler_view);
            musicRecyclerView.setFocusableInTouchMode(false);
            musicRecyclerView.requestFocus();
            musicRecyclerView.setFixScrollConflictDirection(1);
            musicRecyclerView.setLayoutManager(new LinearLayoutManager(
                    getContext(), RecyclerView.HORIZONTAL, false));
            // When the response has related links the title gets a 32dp top margin. This runs only
            // at first inflation, so it reflects the response seen then.
            if (!CommonUtils.isEmptyCollection(tagInfoResponse.mRelatedLinks)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin,
                        ScreenUtils.dipToPx(getContext(), 32.0f), layoutParams.rightMargin, layoutParams.bottomMargin);
                titleView.setLayoutParams(layoutParams);
            }
            new RecyclerSnapHelper().attachToRecyclerView(musicRecyclerView);
        }
        contentView.setVisibility(View.VISIBLE);
        EventBusHelper.register(this);

        MusicianAuthorInfo musicianAuthorInfo = tagInfo.mVerifiedMusician.mAuthorInfos.get(0);
        int musicCount = tagInfo.mVerifiedMusician.mMusicCount;
        // The container is cleared first so that a rebind replaces the musician row instead of
        // adding a second one.
        musicianContainer.removeAllViews();
        if (musicianAuthorInfo.mUser != null) {
            View userLayout = ViewInflater.inflateItem(musicianContainer,
                    R.layout.topic_music_tag_single_item);
            KwaiImageView headIcon = userLayout.findViewById(R.id.head_icon);
            AvatarLoader.loadAvatar(headIcon, musicianAuthorInfo.mUser,
                    AvatarSize.MIDDLE, null, null);
            TextView username = userLayout.findViewById(R.id.name_text_view);
            // Name and count views are kept in lists so onHeadPicChanged can recolour them.
            musicianNameViews.add(username);
            username.setText(TextFormatter.format(musicianAuthorInfo.mName));
            final ImageView authenticationLabel = userLayout.findViewById(R.id.authentication_label);
            // The badge, its click and touch handling, and the verified-show report all depend on
            // the user's verified detail being present with type 11. Otherwise the badge is hidden
            // and nothing is reported.
            if (musicianAuthorInfo.mUser.mVerifiedDetail != null
                    && musicianAuthorInfo.mUser.mVerifiedDetail.mType == 11) {
                authenticationLabel.setVisibility(View.VISIBLE);
                authenticationLabel.setOnClickListener(
                        new MusicianHeadClickListener(this, musicianAuthorInfo));
                authenticationLabel.setOnTouchListener(new TouchAlphaListener(authenticationLabel, 0.5f));
                TagMusicReporter.reportVerifiedMusicianShow(musicianAuthorInfo.mUser.mId,
                        musicianAuthorInfo.mName);
            } else {
                authenticationLabel.setVisibility(View.GONE);
            }

            TextView musicNum = userLayout.findViewById(R.id.music_num_text_view);
            musicCountViews.add(musicNum);
            // A count of zero or less hides the count label instead of showing a number.
            if (musicCount > 0) {
                musicNum.setText(ResourceHelper.getFormattedString(
                        R.string.musician_music_count_with_empty, musicCount));
                musicNum.setVisibility(View.VISIBLE);
            } else {
                musicNum.setVisibility(View.GONE);
            }

            followView = userLayout.findViewById(R.id.follow_view);
            // The initial follow state comes from the user's follow status. After that,
            // onEventMainThread(FollowEvent) keeps it current.
            followed = musicianAuthorInfo.mUser.mFollowStatus == User.FollowStatus.FOLLOWING;
            followView.setOnTagFollowCallback(MusicianFollowCallbacks.callback);
            followView.setFollowed(followed);
            followView.setOnClickListener(followClickListener);

            View.OnClickListener musicianClickListener = new MusicianItemClickListener(musicianAuthorInfo);
            userLayout.findViewById(R.id.musician_info_container).setOnClickListener(musicianClickListener);
            musicNum.setOnClickListener(musicianClickListener);
            musicNum.setOnTouchListener(new TouchAlphaListener(musicNum, 0.5f));
            musicianContainer.addView(userLayout);
            TagMusicReporter.reportMusicianShow(musicianAuthorInfo.mUser.mId, musicianAuthorInfo.mName);

            // Logs the follow-button element with the musician's id, name and current follow
            // status. Null values go through nullToEmpty before entering the param map.
            String musicianId = musicianAuthorInfo.mUser.mId;
            String musicianName = musicianAuthorInfo.mName;
            boolean isFollowed = followed;
            ClientEvent.ElementPackage followElement = new ClientEvent.ElementPackage();
            followElement.action2 = "MUSICIAN_FOLLOW_BTN";
            ParamsBuilder followParams = new ParamsBuilder();
            followParams.paramMap.put("user_id", StringUtils2.nullToEmpty(musicianId));
            followParams.paramMap.put("user_name", StringUtils2.nullToEmpty(musicianName));
            String followStatus;
            if (isFollowed) {
                followStatus = "FOLLOW";
            } else {
                followStatus = "UNFOLLOW";
            }
            followParams.paramMap.put("follow_status", StringUtils2.nullToEmpty(followStatus));
            followElement.params = followParams.build();
            ClientEvent.AreaPackage followArea = new ClientEvent.AreaPackage();
            followArea.name = "MUSICIAN";
            TagMusicReporter.logElementEvent("2565533", 3, followElement, followArea, null);
        }

        // The song list is built only when the musician has songs, and a new adapter is created
        // and attached on each such bind.
        if (tagInfo.mVerifiedMusician != null
                && !CommonUtils.isEmptyCollection(tagInfo.mVerifiedMusician.mMusicList)) {
            musicAdapter = new MusicianSongAdapter(pageInfo, audioPlayer, magicFace, tagInfo);
            musicRecyclerView.setAdapter(musicAdapter);

            List<Music> musicList = tagInfo.mVerifiedMusician.mMusicList;

            final int size = musicList.size();
            Music focusMusic = null;
            // The tag's own song, matched by id, is moved to the front. This reorders the list
            // inside tagInfo in place, so the order persists across binds.
            if (tagInfo.mMusic != null) {
                for (Music music : musicList) {
                    if (music.mId.equals(tagInfo.mMusic.mId)) {
                        focusMusic = music;
                        break;
                    }
                }
            }
            if (focusMusic != null) {
                musicList.remove(focusMusic);
                musicList.add(0, focusMusic);
            }

            // size was read before the reorder, which does not change the length. Lists longer
            // than MUSIC_MAX_NUM are cut to a view of the first eight, so a moved tag song is
            // always kept.
            if (size > MUSIC_MAX_NUM) {
                musicList = musicList.subList(0, MUSIC_MAX_NUM);
            }
            // Songs are grouped into pages of two, with a trailing single page when the count is
            // odd. Example: 5 songs give pairCount 2, pages [0,1] and [2,3], then unpairedLeftSize
            // 1 gives a last page [4].
            int postSize = musicList.size();
            int pairCount = postSize / 2;
            List<Music[]> musicGroups = new ArrayList<>();
            for (int i = 0; i < pairCount; i++) {
                Music[] musicPair = new Music[2];
                for (int j = 0; j < 2; j++) {
                    int index = i * 2 + j;
                    musicPair[j] = musicList.get(index);
                }
                musicGroups.add(musicPair);
            }
            int unpairedLeftSize = postSize % 2;
            if (unpairedLeftSize != 0) {
                Music[] leftMusic = new Music[unpairedLeftSize];
                for (int i = 0; i < unpairedLeftSize; i++) {
                    int index = pairCount * 2 + i;
                    leftMusic[i] = musicList.get(index);
                }
                musicGroups.add(leftMusic);
            }
            if (musicAdapter.items != musicGroups) {
                musicAdapter.setItems(musicGroups);
                musicAdapter.notifyDataSetChanged();
            }

            // The player is pointed at the current page, and any playback still running from an
            // earlier bind is paused.
            audioPlayer.pageInfo = pageInfo;
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
            // The injected page must be an RxFragment for this cast. Lifecycle events that pass
            // PausedStatePredicate go to PlayStateConsumer, and errors go to the standard error
            // consumer. The subscription sits in disposables with the others.
            disposables.add(((RxFragment) pageInfo).lifecycle()
                    .filter(PausedStatePredicate.instance)
                    .subscribe(new PlayStateConsumer(this), Functions.ERROR_CONSUMER));
            // A new pager is created on each bind and set up on the recycler with this presenter's
            // play and page listeners. A layout-change listener is also added to the recycler.
            musicPager = new MusicPager(new MusicPagerCallback(this));
            musicPager.setup(musicRecyclerView, new MusicPagerPlayListener(this),
                    new MusicPagerPageListener(this));
            musicRecyclerView.addOnLayoutChangeListener(new MusicRecyclerLayoutListener(this));

        }
        // Applies colours from the injected flag now that the views exist.
        onHeadPicChanged(hasHeadPic);
    }

    @Override
    public void onHeadPicChanged(boolean hasHeadPic) {
        if (contentView == null) {
            return;
        }

        // Head picture or Wi-Fi gives white text with intl_text_2 counts and white arrows.
        // Otherwise the text uses text_2, counts are black and arrows are black. The same
        // condition picks the arrow drawable below.
        int textColor;
        ColorStateList badgeColor;
        if (hasHeadPic) {
            textColor = ResourceHelper.getColor(R.color.white);
            badgeColor = ResourceHelper.getColorStateList(R.color.intl_text_2);
        } else if (NetworkUtils.isWifi()) {
            textColor = ResourceHelper.getColor(R.color.white);
            badgeColor = ResourceHelper.getColorStateList(R.color.intl_text_2);
        } else {
            textColor = ResourceHelper.getColor(R.color.text_2);
            badgeColor = ResourceHelper.getColorStateList(R.color.black);
        }

        titleView.setTextColor(textColor);
        for (TextView textView : musicianNameViews) {
            textView.setTextColor(textColor);
        }
        for (TextView textView : musicCountViews) {
            textView.setTextColor(badgeColor);
            int drawable;
            if (hasHeadPic || NetworkUtils.isWifi()) {
                drawable = R.drawable.ic_tag_arrow_white;
            } else {
                drawable = R.drawable.ic_tag_arrow_black;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
        if (musicAdapter != null) {
            // the adapter follows the injected head-pic state, not the argument
            musicAdapter.headPicVisible = this.hasHeadPic || NetworkUtils.isWifi();
            musicAdapter.notifyDataSetChanged();
        }
        // followView is set during onBind's musician row. A non-null contentView alone does not
        // show that onBind reached that row.
        followView.setHasHeadPic(hasHeadPic);
        followView.refreshStyle();
    }

    /**
     * Opens the musician verification web page from the current activity, then reports the opening
     * with the musician's id and name. getActivity must not return null here.
     */
    public void onOpenWebPage(MusicianAuthorInfo musicianAuthorInfo, View view) {
        Activity activity = getActivity();
        activity.startActivity(KwaiWebViewActivity.newIntentBuilder((Context) activity,
                WebUrls.getMusicianVerifyUrl()).build());
        TagMusicReporter.reportOpenWebPage(musicianAuthorInfo.mUser.mId, musicianAuthorInfo.mName);
    }

    /**
     * The lifecycle event itself is not read. Whatever reaches this method pauses playback if it
     * is running.
     */
    public void onPlayerStateChanged(FragmentEvent playerState) throws Exception {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    /**
     * The report carries the state the user is moving to, which is !followed. Unfollow results and
     * errors go to empty consumers. Follow runs with its toast turned off and sends errors to
     * ActionErrorHandler.consumer. followed is not changed here; it changes when a matching
     * FollowEvent arrives.
     */
    public void onFollowToggle() {
        TagMusicReporter.reportFollowClick(
                AppUtils.getVerifiedMusicianUserId(tagInfo),
                AppUtils.getVerifiedMusicianName(tagInfo), !followed);
        if (followed) {
            ActionDispatcher.unfollow(
                    new FollowRequest.Builder(AppUtils.getVerifiedMusicianUserId(tagInfo), getActivityPagePath())
                            .build())
                    .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        } else {
            FollowRequest.Builder builder = new FollowRequest.Builder(AppUtils.getVerifiedMusicianUserId(tagInfo),
                    getActivityPagePath());
            builder.showToast = false;
            ActionDispatcher.follow(builder.build(), null, ActionErrorHandler.consumer, null);
        }
    }

    /**
     * Returns an empty path when there is no activity or it is not a GifshowActivity.
     */
    public final String getActivityPagePath() {
        String pagePath = "";
        Activity activity = getActivity();
        if (activity != null && activity instanceof GifshowActivity) {
            pagePath = ((GifshowActivity) activity).getPagePath();
        }
        return pagePath;
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Only the stub is found here. onBind inflates it when the musician section is first
        // needed.
        stubView = rootView.findViewById(R.id.music_stub_view);
    }

    /**
     * Turns paging on for each layout change, whatever the bounds. musicPager must already be set
     * by onBind.
     */
    public void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        musicPager.setPagingEnabled(true);
    }

    /**
     * Expects the adapter's page items. Each Music[] page is flattened and any other object is
     * skipped. Each song then yields a click report plus song and collect-button element events,
     * so [[a, b], [c]] gives 9 reports. Collect status is COLLECT only when mIsFavorited equals 1.
     */
    public void logMusicExposure(List postLogExtraList) {
        if (CommonUtils.isEmptyCollection(postLogExtraList)) {
            return;
        }
        List<Music> postLogExtraListFlat = new ArrayList<>();
        for (Object object : postLogExtraList) {
            if (object instanceof Music[]) {
                for (Music itemObject : (Music[]) object) {
                    postLogExtraListFlat.add(itemObject);
                }
            }
        }
        for (Music music : postLogExtraListFlat) {
            TagMusicReporter.reportMusicClick(
                    AppUtils.getVerifiedMusicianUserId(tagInfo),
                    AppUtils.getVerifiedMusicianName(tagInfo), music.mId, music.mName);

            String musicianId = AppUtils.getVerifiedMusicianUserId(tagInfo);
            String musicianName = AppUtils.getVerifiedMusicianName(tagInfo);
            String musicId = music.mId;
            String musicName = music.mName;
            ClientEvent.ElementPackage musicElement = new ClientEvent.ElementPackage();
            musicElement.action2 = "MUSIC";
            ParamsBuilder musicParams = new ParamsBuilder();
            musicParams.paramMap.put("user_id", StringUtils2.nullToEmpty(musicianId));
            musicParams.paramMap.put("user_name", StringUtils2.nullToEmpty(musicianName));
            musicParams.paramMap.put("music_id", StringUtils2.nullToEmpty(musicId));
            musicParams.paramMap.put("music_name", StringUtils2.nullToEmpty(musicName));
            musicElement.params = musicParams.build();
            ClientEvent.AreaPackage musicArea = new ClientEvent.AreaPackage();
            musicArea.name = "MUSICIAN";
            TagMusicReporter.logElementEvent("2565535", 3, musicElement, musicArea, null);

            String collectMusicianId = AppUtils.getVerifiedMusicianUserId(tagInfo);
            String collectMusicianName = AppUtils.getVerifiedMusicianName(tagInfo);
            String collectMusicId = music.mId;
            String collectMusicName = music.mName;
            boolean favorited = music.mIsFavorited == 1;
            ClientEvent.ElementPackage collectElement = new ClientEvent.ElementPackage();
            collectElement.action2 = "MUSIC_COLLECT_BTN";
            ParamsBuilder collectParams = new ParamsBuilder();
            collectParams.paramMap.put("user_id", StringUtils2.nullToEmpty(collectMusicianId));
            collectParams.paramMap.put("user_name", StringUtils2.nullToEmpty(collectMusicianName));
            collectParams.paramMap.put("music_id", StringUtils2.nullToEmpty(collectMusicId));
            collectParams.paramMap.put("music_name", StringUtils2.nullToEmpty(collectMusicName));
            String collectStatus;
            if (favorited) {
                collectStatus = "COLLECT";
            } else {
                collectStatus = "UNCOLLECT";
            }
            collectParams.paramMap.put("collect_status", StringUtils2.nullToEmpty(collectStatus));
            collectElement.params = collectParams.build();
            ClientEvent.AreaPackage collectArea = new ClientEvent.AreaPackage();
            collectArea.name = "MUSICIAN";
            TagMusicReporter.logElementEvent("2565537", 3, collectElement, collectArea, null);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        Object object = null;
        switch (tag) {
            case "injector":
                object = new TagMusicianInjector();
                break;
        }
        return object;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Extends the base map with this class's entry: the injector for "injector", null
        // otherwise.
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        switch (tag) {
            case "injector":
                objectMap.put(TagMusicianPresenter.class, new TagMusicianInjector());
                break;
            default:
                objectMap.put(TagMusicianPresenter.class, null);
                break;
        }
        return objectMap;
    }

    /**
     * Detaches the adapter if the list was ever inflated, releases the player, and unregisters
     * from the default EventBus.
     */
    @Override
    public void onDestroy() {
        if (musicRecyclerView != null) {
            musicRecyclerView.setAdapter(null);
        }
        audioPlayer.release();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Only events about the musician's user id are applied. They update the stored state and,
        // once the row exists, the button.
        if (TextUtils.equals(followEvent.userId, AppUtils.getVerifiedMusicianUserId(tagInfo))) {
            followed = followEvent.followed;
            if (followView != null) {
                followView.setFollowed(followed);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicTagEvent musicTagEvent) {
        // Events of type "MusicianSong" are ignored. Any other music-tag event pauses this
        // section's player if it is playing.
        if (musicTagEvent.type.equals("MusicianSong")) {
            return;
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    /**
     * Applies the musician style to the clicked view for the author's user, then reports the
     * click.
     */
    public static void onMusicianClick(MusicianAuthorInfo musicianAuthorInfo, View view) {
        MusicianFeatures.applyMusicianStyle(view, musicianAuthorInfo.mUser, true);
        TagMusicReporter.reportMusicianClick(
                musicianAuthorInfo.mUser.mId, musicianAuthorInfo.mName);
    }

    /**
     * True only for the fragment PAUSE event.
     */
    public static boolean isPausedState(FragmentEvent playerState) throws Exception {
        if (playerState == FragmentEvent.PAUSE) {
            return true;
        }
        return false;
    }

    /**
     * Maximum number of songs shown in the list, which is four pages of two.
     */
    private static final int MUSIC_MAX_NUM = 8;

    @Inject("PageForLog")
    public BaseFragment pageInfo;
    @Inject("MusicMappingMagicFace")
    @Nullable
    public MagicEmoji.MagicFace magicFace;
    @Inject("TagInfo")
    public TagInfo tagInfo;
    @Inject("TagInfoResponse")
    public TagInfoResponse tagInfoResponse;

    /**
     * Current follow state of the musician, first set in onBind and then updated by FollowEvents.
     * onFollowToggle reads it to choose between follow and unfollow.
     */
    public boolean followed;
    public PlayHelper audioPlayer = new PlayHelper();
    public OnFollowClickListener followClickListener = new MusicianFollowListener(this);
    /**
     * These lists are only appended to in onBind and are read when recolouring.
     */
    public List<TextView> musicianNameViews = new ArrayList<>();
    public List<TextView> musicCountViews = new ArrayList<>();
    public MusicPager musicPager;
    public MusicianSongAdapter musicAdapter;
    public TagFollowView followView;
    public ViewStub stubView;
    public View contentView;
    public TextView titleView;
    public ViewGroup musicianContainer;
    public CustomRecyclerView musicRecyclerView;
}
