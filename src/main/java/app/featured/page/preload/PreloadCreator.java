/*
 * Supplies the preloader's task factory lazily: each invoke returns the presenter's data source as
 * it is at that call, not at construction.
 */
package app.featured.page.preload;

import com.yxcorp.gifshow.entity.QPhoto;

import app.preload.TaskFactory;
import kotlin.jvm.functions.Function0;

/** Creates the preloader's tasks: the presenter's data source. */
public class PreloadCreator implements Function0<TaskFactory<QPhoto>> {
    public final PreloadPresenter presenter;

    public PreloadCreator(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public TaskFactory<QPhoto> invoke() {
        return presenter.getPreloadDataSource();
    }
}
