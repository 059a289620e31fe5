package app.gamezone.home2;

import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.ArrayList;
import java.util.List;

/**
 * The game zone home's list of every game, as its tab presenter keeps it for the games panel.
 */
public class TabListHolder {
    public final GameZoneHomeFragment fragment;
    public final Cache cache = new Cache();

    public TabListHolder(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    /** The games last served. */
    public static class Cache {
        public List<GameZoneModels.GameInfo> items = new ArrayList<>();
    }
}
