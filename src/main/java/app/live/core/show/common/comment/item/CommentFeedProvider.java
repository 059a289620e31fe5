/*
 * Draws a comment feed as the sender's name followed by the text, and hands taps to
 * openRedPackets. A tap opens something only for a red packet send message shown in a
 * FragmentActivity whose live_play_container holds a LiveBaseFragment. In that case, a
 * RedPacketDetailFragment for that room's stream is added over the whole content, and a back-press
 * interceptor takes it off on the next Back.
 */
package app.live.core.show.common.comment.item;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.live.core.message.CommentFeed;
import app.live.core.show.context.fragment.LiveBaseFragment;
import app.live.redpacket.detail.RedPacketDetailFragment;
import j.a.a.listeners.BackPressListener;
import live.redpack.audience.RedPackSendMessage;

/**
 * A line about a viewer: the name, then the text. A tap on a sent red packet's line opens the
 * room's red packets (RedPacketDetailFragment) over the room; while they show, Back takes them off first.
 */
public class CommentFeedProvider extends TextItemProvider<CommentFeed> {
    public CommentFeedProvider(CommentItemConfig config) {
        super(config, CommentFeedProvider::openRedPackets);
    }

    @Override
    public CharSequence getText(TextView view, CommentFeed item) {
        return withName(item.mUser, item.mContent);
    }

    static void openRedPackets(View view, CommentFeed item) {
        // A tap on any other feed, or from a context that is not a FragmentActivity, has no
        // effect.
        if (!(item instanceof RedPackSendMessage) || !(view.getContext() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) view.getContext();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.live_play_container);
        if (!(room instanceof LiveBaseFragment)) {
            return;
        }
        RedPacketDetailFragment detail = new RedPacketDetailFragment();
        // The detail is keyed by the stream of the room found in the play container, with
        // "comment" as its source.
        detail.bizId = ((LiveBaseFragment) room).basicContext.liveStreamId;
        detail.source = "comment";
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, detail, "RED_PACKET_DETAIL").commitAllowingStateLoss();
        ((GifshowActivity) activity).addBackPressInterceptor(new BackPressListener() {
            @Override
            public boolean onBackPressed() {
                ((GifshowActivity) activity).removeBackPressInterceptor(this);
                if (!detail.isAdded()) {
                    return false;
                }
                activity.getSupportFragmentManager().beginTransaction().remove(detail).commitAllowingStateLoss();
                return true;
            }
        });
    }
}
