package com.kuaishou.live.core.voiceparty.theater.tube.playlist;

import android.os.Bundle;

import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kwai.framework.model.user.User;

import app.network.ResponseMapper;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import j.c.a.a.d.jb.w.adapter.PlaylistAdapter;
import live.base.api.LiveApi;

import java.util.List;

/**
 * The voice party theater's play list page: the episodes queued in a live stream's theater,
 * for a keyword, shown in a mode (2: with a play button on each episode).
 */
public class VoicePartyTheaterPlayListFragment extends RecyclerFragment<VoicePartyTheaterPlayListResponse.PlayListItem> {
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_LIVE_STREAM_ID = "liveStreamId";
    public static final String KEY_MODE = "mode";

    /** The page the list is shown in; told of the taps. */
    public PlayListCallback callback;

    /** What a tap on an episode of the list asks for. */
    public interface PlayListListener {
        void onEpisodePlay(VoicePartyTheaterPlayListResponse.PlayListItem item);

        void onUserClick(User user);

        void onAuthorNameClick(String name);
    }

    /** The page that hosts the list: its title and what the taps ask for. */
    public interface PlayListCallback extends PlayListListener {
        String getTitle();
    }

    public static VoicePartyTheaterPlayListFragment newInstance(String keyword, String liveStreamId, int mode) {
        VoicePartyTheaterPlayListFragment fragment = new VoicePartyTheaterPlayListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, keyword);
        args.putString(KEY_LIVE_STREAM_ID, liveStreamId);
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PagedList<?, VoicePartyTheaterPlayListResponse.PlayListItem> onCreatePageList() {
        String liveStreamId = getArguments().getString(KEY_LIVE_STREAM_ID);
        String keyword = getArguments().getString(KEY_KEYWORD);
        return new NetworkPagedList<VoicePartyTheaterPlayListResponse, VoicePartyTheaterPlayListResponse.PlayListItem>() {
            @Override
            public Observable<VoicePartyTheaterPlayListResponse> createRequest() {
                return ResponseMapper.unwrap(LiveApi.get().voicePartyTheaterPlayList(liveStreamId, keyword));
            }

            @Override
            public void onPageLoaded(VoicePartyTheaterPlayListResponse page,
                    List<VoicePartyTheaterPlayListResponse.PlayListItem> items) {
                items.clear();
                if (page.mItems != null) {
                    items.addAll(page.mItems);
                }
            }

            @Override
            public boolean hasMoreItems(VoicePartyTheaterPlayListResponse page) {
                return false;
            }
        };
    }

    @Override
    public RecyclerPageAdapter<VoicePartyTheaterPlayListResponse.PlayListItem> onCreateAdapter() {
        return new PlaylistAdapter(getArguments().getInt(KEY_MODE), callback);
    }
}
