/*
 * Collects items under a key from the caller's key function, keeping first-seen order, and
 * separately turns a list of melody items into one batch package of music details for logging.
 */
package app.karaoke.logging;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import io.reactivex.functions.Function;
import ktv.tune.model.MelodyItemModel;

/**
 * The search results shown since the last log, each once (by its key).
 */
public class SearchItemStore<T> {
    public final Function<T, String> keyFunction;
    public final Map<String, T> shown = new LinkedHashMap<>();
    /**
     * A live view of the map's values, not a copy, so it follows later adds in insertion order.
     */
    public final java.util.Collection<T> items = shown.values();

    public SearchItemStore(Function<T, String> keyFunction) {
        this.keyFunction = keyFunction;
    }

    public void add(T item) {
        try {
            // A repeated key replaces the stored item but keeps its first position, as
            // LinkedHashMap keeps order on re-put; a key function that throws drops the item.
            shown.put(keyFunction.apply(item), item);
        } catch (Exception ignored) {
            // an item without a key is not logged
        }
    }

    public static ClientContent.BatchMusicDetailPackage toBatchMusicDetailPackage(List<MelodyItemModel> items) {
        ClientContent.BatchMusicDetailPackage batch = new ClientContent.BatchMusicDetailPackage();
        // One array slot per item, filled in list order; an empty list gives an empty array.
        batch.musicDetailPackage = new ClientContent.MusicDetailPackage[items.size()];
        for (int i = 0; i < items.size(); i++) {
            batch.musicDetailPackage[i] = app.biz.feed.game.router.GameZoneRouter.buildMusicDetailPackage(items.get(i).mMusic);
        }
        return batch;
    }
}
