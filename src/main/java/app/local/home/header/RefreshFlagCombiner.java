package app.local.home.header;

import io.reactivex.functions.BiFunction;

/** A refresh flag is due and the page shows. */
public final class RefreshFlagCombiner implements BiFunction<Boolean, Boolean, Boolean> {
    public static final RefreshFlagCombiner INSTANCE = new RefreshFlagCombiner();

    @Override
    public Boolean apply(Boolean flagged, Boolean showing) throws Exception {
        return LocalRefreshPresenter.combineFlags(flagged, showing);
    }
}
