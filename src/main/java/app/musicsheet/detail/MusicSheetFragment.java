/*
 * Builds the sheet once its view exists: onViewCreated reads the opening intent, creates the page
 * list for the play list id, registers it as slide data under an id tied to this instance, fills
 * SheetContext, binds the presenters to it and reloads. Each finished load runs showSongs, which
 * rebuilds the pager's photos and adapter, moves to the asked-for photo and starts the shared
 * player. As the pages' DetailHost it hands them its play list, tag, player controller and
 * arguments. onResume and onPause tell the visibility listeners, and onDestroyView undoes the
 * bindings and the registration.
 */
package app.musicsheet.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.detail.musicstation.slideplay.pager.MusicPlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.LinkedList;

import app.musicsheet.playlist.MusicPlayList;
import app.musicsheet.tag.MusicTagInfo;
import app.detail.swipe.TubeSwipeMovement;
import app.inject.ValueHolder;
import app.slideplay.player.PlayerController;
import app.kernel.main.detail.music.item.MusicItem;
import app.kernel.main.detail.music.station.data.MusicSheetSlideData;
import app.kernel.main.detail.music.station.data.MusicStationAdapterHost;
import app.kernel.main.detail.music.station.event.MusicSheetPanelEvent;
import app.kernel.main.detail.music.station.model.argument.MusicStationArgumentsParser;
import app.kernel.main.detail.music.station.model.pagelist.MusicSheetPageList;
import app.kernel.main.detail.music.station.presenter.ChannelOpenMovement;
import app.kernel.main.detail.music.station.presenter.sheet.MusicSheetPlayPresenter;
import app.kernel.main.detail.music.station.presenter.sheet.FreeTrafficPresenter;
import app.page.tab.BaseFragment;
import io.reactivex.subjects.PublishSubject;
import j.a.a.k.f5.y.j1.musicsheetguide.MusicSheetSlideGuidePresenter;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;
import player.state.DetailHost;
import player.state.PlayerStateListener;

/**
 * A music sheet: its songs (the play list its screen was opened with, from the server) one a page
 * in a vertical pager, at the photo asked for; the sheet's title shows and hides its panel of
 * songs. The sheet's presenters (panel, free traffic, slide guide) share its objects.
 */
public class MusicSheetFragment extends BaseFragment implements DetailHost {
    public final MusicPlayList playList = new MusicPlayList();
    public final MusicTagInfo tagInfo = new MusicTagInfo();
    /**
     * Built over the play list; the pages reach it through both getPlayerController and
     * getHostState, so both return this one instance.
     */
    public final PlayerController playerController = new PlayerController(playList);
    public final SheetContext sheetContext = new SheetContext();
    public MusicStationArgumentsParser arguments;
    public MusicSheetPageList pageList;
    public MusicPlayViewPager pager;
    public View panel;
    public PresenterManager presenter;
    private ListStateListener songsListener;

    /** What the sheet's presenters inject. */
    public static class SheetContext {
        @Provider
        public final MusicStationAdapterHost adapterHost = new MusicStationAdapterHost();
        @Provider("MUSIC_STATION_ARGUMENTS_PARSER")
        public MusicStationArgumentsParser argumentsParser;
        @Provider("MUSIC_SHEET_LOG_CACHE")
        public final LinkedList<Runnable> logCache = new LinkedList<>();
        @Provider("MUSIC_CHANNEL_OPEN_MOVEMENT")
        public final ChannelOpenMovement channelOpenMovement = new ChannelOpenMovement();
        @Provider("TUBE_SWIPE_TO_SIDE_FEED_MOVEMENT")
        public final TubeSwipeMovement swipeMovement = new TubeSwipeMovement();
        @Provider
        public MusicPlayViewPager pager;
        @Provider("MUSIC_SHEET_SLIDE_PLAY_ID")
        public final ValueHolder<String> slidePlayId = new ValueHolder<>(null);
        @Provider("SLIDE_PLAY_PAGE_LIST")
        public MusicSheetPageList pageList;
        @Provider("DETAIL_PHOTO_UPDATED_EVENT")
        public final PublishSubject<Boolean> photoUpdated = PublishSubject.create();
        /** Told when the sheet becomes visible to the viewer (true) or stops being. */
        @Provider("MUSIC_SHEET_VISIBLE_TO_USER_LISTENERS")
        public final LinkedList<PlayerStateListener> visibleToUserListeners = new LinkedList<>();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.music_sheet_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the activity's intent, so the fragment must be attached when its view is created.
        arguments = new MusicStationArgumentsParser(getActivity().getIntent());
        playList.id = arguments.playListId;
        pageList = new MusicSheetPageList(arguments.playListId);
        // Ties the slide id to this instance; onDestroyView removes the slide data by the same id,
        // read back from adapterHost.
        String slideId = "music_sheet_" + System.identityHashCode(this);
        MusicSheetSlideData.put(new MusicSheetSlideData(slideId, pageList));
        pager = view.findViewById(R.id.music_sheet_view_pager);
        panel = view.findViewById(R.id.music_sheet_panel);
        // These must be set before the bind below, since the presenters get sheetContext there.
        sheetContext.argumentsParser = arguments;
        sheetContext.pager = pager;
        sheetContext.pageList = pageList;
        sheetContext.slidePlayId.set(slideId);
        sheetContext.adapterHost.slidePlayId = slideId;
        // Toggles: while the panel is not VISIBLE (GONE or INVISIBLE) a tap shows it, otherwise
        // the tap hides it.
        view.findViewById(R.id.music_sheet_title).setOnClickListener(title -> showPanel(panel.getVisibility() != View.VISIBLE));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps adapterHost's position in step with the pager after swipes; showSongs sets
                // it for the initial page.
                sheetContext.adapterHost.currentPosition = position;
            }
        });
        songsListener = new ListStateListener() {
            @Override
            public void onFinishLoading(boolean firstPage, boolean fromCache) {
                showSongs();
            }
        };
        // Added before the reload at the end, so the first load's finish is not missed.
        pageList.addObserver(songsListener);
        presenter = new PresenterManager();
        presenter.add(new MusicSheetPlayPresenter());
        presenter.add(new FreeTrafficPresenter());
        presenter.add(new MusicSheetSlideGuidePresenter());
        presenter.create(view);
        presenter.bind(sheetContext, getActivity());
        pageList.reload();
    }

    /** Shows (true) or hides the sheet's panel of songs, and tells the sheet's parts. */
    public void showPanel(boolean show) {
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        // Posted on the default bus on each call, even when the visibility does not change.
        EventBus.getDefault().post(new MusicSheetPanelEvent(show));
    }

    /** One page a song, the pager at the photo asked for (else the first); the sheet plays. */
    private void showSongs() {
        playList.name = pageList.sheetName;
        ((TextView) getView().findViewById(R.id.music_sheet_title)).setText(pageList.sheetName);
        // Cleared first so a reload replaces the pages rather than appending to them.
        pager.photos.clear();
        // Stays 0 when no item matches, so the first song is shown; items whose photo id is null
        // are never matched.
        int current = 0;
        for (MusicItem item : pageList.items) {
            // current takes the size before the add, which is the new photo's index: with ids a,
            // b, c and b asked for, current is 1; if several match, the last one wins.
            if (item.photo.getPhotoId() != null && item.photo.getPhotoId().equals(arguments.photoId)) {
                current = pager.photos.size();
            }
            pager.photos.add(item.photo);
        }
        sheetContext.adapterHost.currentPosition = current;
        // A new adapter is set on each load; it reads pager.photos for both its count and its
        // items.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                PhotoDetailParam photoParam = new PhotoDetailParam(pager.photos.get(position));
                // The same position goes to the log index and to KEY_INDEX_IN_VIEW_PAGER, which
                // the page compares with the pager's selection.
                photoParam.mPhotoIndexByLog = position;
                args.putParcelable("PHOTO", Parcels.wrap(photoParam));
                args.putInt("KEY_INDEX_IN_VIEW_PAGER", position);
                MusicSheetSongPageFragment page = new MusicSheetSongPageFragment();
                page.setArguments(args);
                page.setViewPager(pager);
                return page;
            }

            @Override
            public int getCount() {
                return pager.photos.size();
            }
        });
        // Moves to the chosen photo before the controller takes the pager's current photo and
        // starts playing.
        pager.setCurrentItem(current);
        playerController.setPhoto(pager.getCurrPhoto());
        playerController.play();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Iterates a copy so a listener may add or remove listeners while being told.
        for (PlayerStateListener listener : new ArrayList<>(sheetContext.visibleToUserListeners)) {
            listener.onPlayingChanged(true);
        }
    }

    @Override
    public void onPause() {
        for (PlayerStateListener listener : new ArrayList<>(sheetContext.visibleToUserListeners)) {
            listener.onPlayingChanged(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated never ran, so teardown is skipped for what was never set.
        if (presenter != null) {
            presenter.unbind();
            presenter.destroy();
        }
        if (pageList != null && songsListener != null) {
            pageList.removeObserver(songsListener);
        }
        // Removes the slide data put in onViewCreated, under the id kept in adapterHost.
        MusicSheetSlideData.remove(sheetContext.adapterHost.slidePlayId);
        super.onDestroyView();
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public boolean isPlaying() {
        return playerController.playing;
    }

    @Override
    public MusicPlayList getMusicPlayList() {
        return playList;
    }

    @Override
    public MusicTagInfo getMusicTagInfo() {
        return tagInfo;
    }

    /**
     * The pages store this as their bag's hostState, so it is the same controller that
     * getPlayerController returns.
     */
    @Override
    public Object getHostState() {
        return playerController;
    }

    /**
     * The arguments parser, null until onViewCreated runs; the pages store it as hostConfig.
     */
    @Override
    public Object getHostConfig() {
        return arguments;
    }

    @Override
    public PlayerController getPlayerController() {
        return playerController;
    }
}
