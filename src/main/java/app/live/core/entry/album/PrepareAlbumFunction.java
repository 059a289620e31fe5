package app.live.core.entry.album;

import app.post.PermissionHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Before the album opens the storage permission is asked; the pick goes on once granted. */
public class PrepareAlbumFunction implements Function<Object, ObservableSource<Boolean>> {
    public final CoverAlbumPicker picker;

    public PrepareAlbumFunction(CoverAlbumPicker picker) {
        this.picker = picker;
    }

    @Override
    public ObservableSource<Boolean> apply(Object trigger) {
        return PermissionHelper.request(picker.activity, "android.permission.READ_EXTERNAL_STORAGE")
                .map(permission -> permission.granted)
                .filter(granted -> granted);
    }
}
