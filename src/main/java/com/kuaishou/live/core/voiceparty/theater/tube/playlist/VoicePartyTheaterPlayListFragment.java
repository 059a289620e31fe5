package com.kuaishou.live.core.voiceparty.theater.tube.playlist;

import android.os.Bundle;

import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kwai.framework.model.user.User;

import app.page.tab.BaseFragment;

/**
 * The voice party theater's play list page: the episodes queued in a live stream's theater,
 * for a keyword, shown in a mode (2: with a play button on each episode).
 */
public class VoicePartyTheaterPlayListFragment extends BaseFragment {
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
}
