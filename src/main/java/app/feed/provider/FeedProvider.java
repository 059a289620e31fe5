package app.feed.provider;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What a feed page offers its cards: whether its last refresh has finished, and the players its
 * cards play in (stopped when the page searches again).
 */
public class FeedProvider {
    public final AtomicBoolean refreshFinished = new AtomicBoolean(true);
    public final List<AutoPlayCardPlayerManager> playerManagers = new ArrayList<>();
}
