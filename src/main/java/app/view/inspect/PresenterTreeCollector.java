package app.view.inspect;

import java.util.List;

import kotlin.Pair;
import mvps.presenter.PresenterManager;

/** Collects a presenter tree: each presenter under its class's simple name. */
public final class PresenterTreeCollector {
    private PresenterTreeCollector() {
    }

    public static void collect(PresenterManager presenter, List<Pair<Object, Object>> sinks) {
        sinks.add(new Pair<>(presenter.getClass().getSimpleName(), presenter));
        for (PresenterManager child : presenter.getChildren()) {
            collect(child, sinks);
        }
    }
}
