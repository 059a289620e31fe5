package app.core.main.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.feed.HotChannel;

import app.feed.exposure.HomeHotFragment;

/**
 * A top tab of the home page for one of the user's hot channels: its page is the hot feed page
 * (its arguments name the channel).
 */
public class HotChannelTabHolder extends TabHolder {
    public final HotChannel channel;

    public HotChannelTabHolder(TabRegistry registry, HotChannel channel) {
        super(registry);
        this.channel = channel;
        arguments.putString("channel_id", channel.mId);
    }

    @Override
    public String getTabId() {
        return channel.mId;
    }

    @Override
    public CharSequence getTitle(boolean withOperationTab) {
        return channel.mName;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return HomeHotFragment.class;
    }

    @Override
    public Bundle getArguments() {
        return arguments;
    }
}
