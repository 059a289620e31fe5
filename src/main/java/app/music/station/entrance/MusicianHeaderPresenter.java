/*
 * Builds a musician section on a music tag page. onBind checks the injected MusicStationModel and,
 * for one public author with more than one song, inflates an author card (avatar, name, verified
 * icon, song count, follow button) and feeds the songs into a horizontal, snapping RecyclerView in
 * rows of up to three. onCreate sets up the list and registers with EventBus; onDestroy detaches
 * the adapter, releases the shared PlayHelper and unregisters, so the two must stay paired. The
 * follow state lives in following and followButton: onBind sets it, FollowEvent changes it, and
 * updateFollowButton restyles the button each time. A MusicTagEvent from any other source pauses
 * the shared player.
 */
package app.music.station.entrance;

import com.smile.gifmaker.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.outline.JVMObject;
import app.home.permission.ViewInflater;
import app.common.core.image.avatar.AvatarSize;
import biz.util.FileUtil;
import app.music.event.MusicTagEvent;
import app.music.feature.MusicianFeatures;
import app.music.model.MusicianAuthorInfo;
import app.music.station.MusicStationModel;
import app.music.station.MusicStationStat;
import app.music.station.MusicianSongAdapter;
import app.page.snap.RecyclerSnapHelper;
import app.page.tab.BaseFragment;
import app.post.text.TextFormatter;
import app.inject.InjectorProvider;
import app.reco.tag.follow.FollowEvent;
import app.ui.finder.FinderPresenter;
import app.ui.play.PlayHelper;

import com.kuaishou.android.model.music.Music;
import com.kuaishou.android.model.music.MusicType;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserVerifiedDetail;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.yxcorp.plugin.tag.music.TagMusicActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.JvmField;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MusicianHeaderPresenter extends FinderPresenter implements InjectorProvider {
    /**
     * Property descriptors for the three delegated views. The getters below index this array as 0
     * header, 1 container, 2 recycler view, so the order here must match them.
     */
    public static final KProperty[] musicianProperties = {JVMObject.newRegisteredTask(MusicianHeaderPresenter.class, "mMusicianHeader", "getMMusicianHeader()Landroid/widget/LinearLayout;", 0), JVMObject.newRegisteredTask(MusicianHeaderPresenter.class, "mMusicianContainer", "getMMusicianContainer()Landroid/widget/LinearLayout;", 0), JVMObject.newRegisteredTask(MusicianHeaderPresenter.class, "mRecyclerView", "getMRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0)};
    /**
     * Each view delegate is read only through its getter, which passes the matching descriptor
     * from musicianProperties to getValue.
     */
    public final ReadOnlyProperty musicianHeader = findViewByIdLegacy(R.id.musician_header);
    public final ReadOnlyProperty musicianContainer = findViewByIdLegacy(R.id.musician_container);
    public final ReadOnlyProperty recyclerView = findViewByIdLegacy(R.id.musician_recycler_view);
    /**
     * Read once when the presenter is constructed; when false, onBind does nothing and leaves the
     * views as inflated.
     */
    public final boolean musicianEnabled = MusicianFeatures.isEnabled();
    /**
     * Supplies the author list, current music, song list and song count. onBind and the
     * FollowEvent handler read it without a null check, so it must be injected before either runs.
     */
    @JvmField
    @Inject
    @Nullable
    public MusicStationModel musicianInfo;
    @JvmField
    @Inject("PageForLog")
    @Nullable
    public BaseFragment pageForLog;
    /**
     * Passed unchanged to MusicianSongAdapter.
     */
    @JvmField
    @Inject("TagPageSource")
    public int tagPageSource;
    @JvmField
    @Inject("MusicMappingMagicFace")
    @Nullable
    @androidx.annotation.Nullable
    public MagicEmoji.MagicFace musicMappingMagicFace;
    /**
     * One player shared by the adapter and this presenter: onBind and the MusicTagEvent handler
     * pause it, and onDestroy releases it.
     */
    public final PlayHelper playHelper = new PlayHelper();
    /**
     * Created anew on each qualifying bind and null until then, so later uses check it first.
     */
    public MusicianSongAdapter adapter;
    /**
     * Null until onBind inflates an author card; updateFollowButton and the FollowEvent handler
     * skip their work while it is null.
     */
    public TextView followButton;
    /**
     * Mirrors the author's follow status. onBind sets it from the user model, FollowEvent updates
     * it, and updateFollowButton renders it.
     */
    public boolean following;

    /**
     * Rebuilds the section on each bind. It shows only when there are authors, the current music
     * is not a SOUNDTRACK, there is exactly one author, more than one song and a non-null count.
     * With several authors or a short list it hides both views and empties any existing adapter;
     * with no authors or a soundtrack it only hides them.
     */
    @Override
    public void onBind() {
        if (this.musicianEnabled) {
            MusicStationModel musicStationModel = this.musicianInfo;
            List<MusicianAuthorInfo> mAuthorInfos = musicStationModel.info.mAuthorInfos;
            // 私密账号不展示
            if (!mAuthorInfos.isEmpty()) {
                MusicianAuthorInfo musicianAuthorInfo = mAuthorInfos.get(0);
                // Only the first author is checked, and this return leaves visibility as it was. A
                // null author or user lets the bind continue.
                if (musicianAuthorInfo != null && musicianAuthorInfo.mUser != null && musicianAuthorInfo.mUser.isPrivate()) {
                    return;
                }
            }

            // Cleared before inflating so that a rebind never stacks a second author card.
            this.getMusicianContainer().removeAllViews();
            MusicStationModel model = this.musicianInfo;
            List authorInfos = model.info.mAuthorInfos;
            model = this.musicianInfo;
            List musicList = model.musicList;
            model = this.musicianInfo;
            Integer count = model.musicCount;
            Object targetMusic = null;
            if (authorInfos != null && !authorInfos.isEmpty()) {
                model = this.musicianInfo;
                Music currentMusic = model.info.mMusic;
                // When currentMusic is null the compared value is null, which differs from
                // SOUNDTRACK, so the section can still show.
                if ((currentMusic != null ? currentMusic.mType : null) != MusicType.SOUNDTRACK) {
                    if (authorInfos.size() == 1 && musicList != null && musicList.size() > 1 && count != null) {
                        this.getMusicianHeader().setVisibility(View.VISIBLE);
                        this.getMusicianContainer().setVisibility(View.VISIBLE);
                        String string = null;
                        MusicianAuthorInfo author = (MusicianAuthorInfo) authorInfos.get(0);
                        // Without a user no card is inflated, but the song list below is still
                        // built.
                        if (author.mUser != null) {
                            View root = ViewInflater.inflate(this.getMusicianContainer(), R.layout.arg_res_0x7f0c1146);
                            KwaiImageView avatarView = root.findViewById(R.id.musician_avatar);
                            User user = author.mUser;
                            if (user != null) {
                                FileUtil.bindAvatar(avatarView, user, AvatarSize.MIDDLE, null, null);
                                MusicStationStat stat = MusicStationStat.INSTANCE;
                                MusicStationModel statModel = this.musicianInfo;
                                // Position 0 is passed because only the first author is ever
                                // shown.
                                stat.logAuthorShow(statModel.info, user, 0);
                            }
                            View nameView = root.findViewById(R.id.musician_name);
                            ((TextView) nameView).setText(TextFormatter.format(author.mName));
                            View verifiedIcon = root.findViewById(R.id.musician_v);
                            ImageView view = (ImageView) verifiedIcon;
                            UserVerifiedDetail userVerifiedDetail = author.mUser.mVerifiedDetail;
                            // Only this one verified type gets a visible, clickable icon; any
                            // other detail, or none, hides it.
                            if (userVerifiedDetail != null && userVerifiedDetail.mType == 11) {
                                verifiedIcon.setVisibility(View.VISIBLE);
                                verifiedIcon.setOnClickListener(new VerifiedIconClickListener(this, author));
                            } else {
                                view.setVisibility(View.GONE);
                            }

                            View songCountView = root.findViewById(R.id.musician_song_count_text);
                            TextView songCountText = (TextView) songCountView;
                            Context context = this.getContext();
                            if (context != null) {
                                // With no context the text stays null, so the count view is
                                // cleared rather than left stale; a count of 12 is passed to the
                                // format as "12".
                                string = context.getString(R.string.arg_res_0x7f0f17bc, String.valueOf(count));
                            }
                            songCountText.setText(string);
                            this.followButton = (TextView) root.findViewById(R.id.musician_follow_button);
                            // The initial state comes from the user model; taps and FollowEvent
                            // change it later.
                            this.following = author.mUser.mFollowStatus == User.FollowStatus.FOLLOWING;
                            this.updateFollowButton();
                            if (this.followButton != null) {
                                followButton.setOnClickListener(new FollowButtonClickListener(this));
                            }

                            // A tap anywhere else on the card goes to this listener; the follow
                            // button and the verified icon have their own.
                            root.setOnClickListener(new MusicianItemClickListener(this, author));
                            this.getMusicianContainer().addView(root);
                        }

                        BaseFragment fragment = this.pageForLog;
                        model = this.musicianInfo;
                        // Built before the list is reordered; the grouped rows are handed over
                        // later through setItems.
                        this.adapter = new MusicianSongAdapter(fragment, model, this.playHelper, this.tagPageSource, this.musicMappingMagicFace);
                        this.getRecyclerView().setAdapter(this.adapter);

                        // 当前音乐移到列表末尾
                        int i;
                        int size;
                        // Scans for the song whose id equals the current music's id. If none
                        // matches, the loop ends with targetMusic holding the last song, so the
                        // move below leaves the order as it was. size keeps the full list length
                        // for the capping step.
                        for (i = 0, size = musicList.size(); i < size; ++i) {
                            Music music = (Music) musicList.get(i);
                            targetMusic = music;
                            String musicId = music.getId();
                            MusicStationModel currentModel = this.musicianInfo;
                            Music item = currentModel.info.mMusic;
                            // Ids are compared with Objects.equals, so two null ids also match; a
                            // null current music never matches.
                            if (item != null && Objects.equals(musicId, item.getId())) {
                                break;
                            }
                        }

                        if (targetMusic != null) {
                            // remove drops the first equal element and add appends it, so [A, cur,
                            // B] becomes [A, B, cur].
                            musicList.remove(targetMusic);
                            musicList.add(targetMusic);
                        }

                        // 最多九首，每三首一组
                        List subList = musicList;
                        int realSize = size;
                        // Because the current song was moved to the end, with more than nine songs
                        // it falls outside the first nine and is not shown.
                        if (size > 9) {
                            subList = musicList.subList(0, 9);
                            realSize = 9;
                        }

                        // Full rows of three come first, and a shorter last row holds the rest.
                        // For example, 7 songs give rowCount 2 and remainder 1, so the rows are
                        // [0,1,2], [3,4,5], [6]. Eleven songs are capped to 9, giving three full
                        // rows and no remainder.
                        int rowCount = realSize / 3;
                        ArrayList result = new ArrayList<>();

                        for (int row = 0; row < rowCount; row = row + 1) {
                            Music[] rowMusics = new Music[3];
                            for (int column = 0; column < 3; column = column + 1) {
                                rowMusics[column] = (Music) subList.get(row * 3 + column);
                            }

                            result.add(rowMusics);
                        }

                        int remainder = realSize % 3;
                        if (remainder != 0) {
                            Music[] lastRow = new Music[remainder];
                            for (int column = 0; column < remainder; column = column + 1) {
                                lastRow[column] = (Music) subList.get(rowCount * 3 + column);
                            }

                            result.add(lastRow);
                        }

                        MusicianSongAdapter songAdapter = this.adapter;
                        if (songAdapter != null) {
                            songAdapter.setItems(result);
                        }

                        // The player is given the fragment before use, and any playback left from
                        // an earlier bind is paused.
                        this.playHelper.fragment = this.pageForLog;
                        if (this.playHelper.isPlaying()) {
                            this.playHelper.pause();
                        }

                        Disposable subscribe = null;
                        BaseFragment lifecycleFragment = this.pageForLog;
                        if (lifecycleFragment != null) {
                            Observable lifecycle = lifecycleFragment.lifecycle();
                            if (lifecycle != null) {
                                // Lifecycle events go to a consumer that holds this presenter;
                                // errors go to a shared consumer instance.
                                subscribe = lifecycle.subscribe(new LifecycleEventConsumer(this), LifecycleErrorConsumer.INSTANCE);
                            }
                        }

                        // The subscription is null when there is no fragment or no lifecycle
                        // observable; in either case it is still handed to disposeSubscription.
                        this.disposeSubscription(subscribe);
                        return;
                    }

                    // Reached with several authors, or with one author but at most one song or no
                    // count.
                    this.getMusicianHeader().setVisibility(View.GONE);
                    this.getMusicianContainer().setVisibility(View.GONE);
                    if (this.adapter != null) {
                        MusicianSongAdapter adapter1 = this.adapter;
                        if (adapter1 != null) {
                            adapter1.setItems(new ArrayList());
                            return;
                        }
                    }

                    return;
                }
            }

            // Reached when there are no authors or the current music is a SOUNDTRACK.
            this.getMusicianHeader().setVisibility(View.GONE);
            this.getMusicianContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Runs before any bind; the EventBus registration made here is undone in onDestroy.
     */
    @Override
    public void onCreate() {
        ((ViewGroup) this.getRecyclerView()).setFocusableInTouchMode(false);
        ((ViewGroup) this.getRecyclerView()).requestFocus();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed, so rows
        // scroll sideways for the snap helper to align.
        this.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        (new RecyclerSnapHelper()).attach(this.getRecyclerView());
        // Needed for both onEventMainThread handlers below to receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the TagMusicActivity's URL, or an empty string when the host activity is another
     * type or the URL is null, so it never returns null.
     */
    public final String getPageUrl() {
        Activity activity = this.getActivity();
        if (!(activity instanceof TagMusicActivity)) {
            activity = null;
        }

        TagMusicActivity activity2 = (TagMusicActivity) activity;
        String pageUrl;
        if (activity2 != null) {
            String url = activity2.getUrl();
            if (url != null) {
                pageUrl = url;
                return pageUrl;
            }
        }

        pageUrl = "";
        return pageUrl;
    }

    public final LinearLayout getMusicianContainer() {
        return (LinearLayout) this.musicianContainer.getValue(this, musicianProperties[1]);
    }

    public final LinearLayout getMusicianHeader() {
        return (LinearLayout) this.musicianHeader.getValue(this, musicianProperties[0]);
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView.getValue(this, musicianProperties[2]);
    }

    /**
     * Picks one of two styles from following, and does nothing while followButton is null. The
     * followed style clears the left compound drawable and the not-followed style sets one; each
     * sets its own background, text color and label. When the context is missing, the label falls
     * back to null.
     */
    public final void updateFollowButton() {
        TextView followButton = this.followButton;
        if (followButton != null) {
            if (this.following) {
                followButton.setBackgroundResource(R.drawable.arg_res_0x7f081428);
                Context context = this.getContext();
                Resources resources;
                Integer color;
                if (context != null) {
                    resources = context.getResources();
                    if (resources != null) {
                        color = resources.getColor(R.color.arg_res_0x7f060977);
                    } else {
                        color = null;
                    }
                } else {
                    color = null;
                }

                followButton.setTextColor(color);
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                Context textContext = this.getContext();
                String string;
                if (textContext != null) {
                    string = textContext.getString(R.string.arg_res_0x7f0f0733);
                } else {
                    string = null;
                }

                followButton.setText(string);
            } else {
                followButton.setBackgroundResource(R.drawable.arg_res_0x7f081426);
                Context context = this.getContext();
                Resources resources;
                Integer color;
                if (context != null) {
                    resources = context.getResources();
                    if (resources != null) {
                        color = resources.getColor(R.color.arg_res_0x7f060975);
                    } else {
                        color = null;
                    }
                } else {
                    color = null;
                }

                followButton.setTextColor(color);
                followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arg_res_0x7f081427, 0, 0, 0);
                Context textContext = this.getContext();
                String string;
                if (textContext != null) {
                    string = textContext.getString(R.string.arg_res_0x7f0f0737);
                } else {
                    string = null;
                }

                followButton.setText(string);
            }
        }
    }

    /**
     * Gives a new MusicianHeaderPresenterInjector for the "injector" tag and null for any other
     * tag.
     */
    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new MusicianHeaderPresenterInjector() : null;
    }

    /**
     * The map always holds exactly one entry keyed by this class; its value is a new injector for
     * "injector" and null otherwise.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<Class, Object>();
        if (tag.equals("injector")) {
            map.put(MusicianHeaderPresenter.class, new MusicianHeaderPresenterInjector());
        } else {
            map.put(MusicianHeaderPresenter.class, null);
        }

        return map;
    }

    /**
     * Clears the list's adapter, releases the shared player and unregisters from EventBus, undoing
     * what onCreate and onBind set up.
     */
    @Override
    public void onDestroy() {
        this.getRecyclerView().setAdapter(null);
        this.playHelper.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(@NotNull FollowEvent followEvent) {
        // Takes isFollowing from a FollowEvent about the musician whose button onBind has shown.
        if (this.followButton == null || !Objects.equals(followEvent.userId, this.musicianInfo.info.mAuthorInfos.get(0).mUser.getId())) {
            return;
        }
        this.following = followEvent.isFollowing;
        this.updateFollowButton();
    }

    // 事件并非来自歌手歌曲时，若正在播放则暂停播放。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(@NotNull MusicTagEvent event) {
        // Exact string match; any other source, including a null one, falls through to the pause
        // check.
        if (Objects.equals(event.source, "MusicianSong")) {
            return;
        }

        if (this.playHelper.isPlaying()) {
            this.playHelper.pause();
        }
    }
}
