package app.gamecenter.homepage.viewmodel;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;

/**
 * A failed load of a game's friends is logged; the page shows none.
 */
public final class RelationLoadErrorConsumer implements Consumer<Throwable> {
    public static final RelationLoadErrorConsumer INSTANCE = new RelationLoadErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Logger.error("ZtGameRelationDialog", error);
    }
}
