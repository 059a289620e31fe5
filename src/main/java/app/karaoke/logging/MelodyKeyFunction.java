package app.karaoke.logging;

import io.reactivex.functions.Function;
import ktv.tune.model.MelodyItemModel;

/**
 * A song's key in the logs: its music's id.
 */
public class MelodyKeyFunction implements Function<MelodyItemModel, String> {
    public static final MelodyKeyFunction INSTANCE = new MelodyKeyFunction();

    @Override
    public String apply(MelodyItemModel item) {
        return item.mMusic.mId;
    }
}
