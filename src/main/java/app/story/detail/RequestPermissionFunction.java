/*
 * The second step of the save-cover chain. It receives whether the storage permission is already
 * held.
 */
package app.story.detail;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Asks for the storage permission unless it is held. */
public class RequestPermissionFunction implements Function<Boolean, ObservableSource<Permission>> {
    private final StoryDetailPresenter presenter;

    public RequestPermissionFunction(StoryDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<Permission> apply(Boolean granted) throws Exception {
        // When the permission is held, the presenter emits a granted Permission without prompting.
        // Otherwise it requests the permission.
        return presenter.requestStoragePermission(granted);
    }
}
