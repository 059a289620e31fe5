/*
 * The third step of the save-cover chain. It carries the item captured when the menu was opened,
 * not the page current at save time.
 */
package app.story.detail;

import com.tbruyelle.rxpermissions2.Permission;

import app.base.main.model.StoryItem;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Saves the moment's cover once the permission is known. */
public class SaveCoverFunction implements Function<Permission, ObservableSource<Boolean>> {
    private final StoryDetailPresenter presenter;
    private final StoryItem item;

    public SaveCoverFunction(StoryDetailPresenter presenter, StoryItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public ObservableSource<Boolean> apply(Permission permission) throws Exception {
        // The presenter emits false when permission is denied or no cover is found. Otherwise it
        // returns an observable that saves the cover under DCIM.
        return presenter.saveCover(item, permission);
    }
}
