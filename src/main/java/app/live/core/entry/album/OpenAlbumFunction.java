/*
 * Turns the storage-permission result into a stream of the cover file: it loads media through the
 * album plugin and maps the first item's path to a File.
 */
package app.live.core.entry.album;

import com.yxcorp.gifshow.util.rx.AlbumPlugin;

import java.io.File;

import app.availability.PluginManager;
import app.gallery.AlbumOptions;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Takes the album's newest picture (the album's pictures, one picked) as the cover. */
public class OpenAlbumFunction implements Function<Boolean, ObservableSource<File>> {
    public final CoverAlbumPicker picker;
    public final AlbumOptions options;

    public OpenAlbumFunction(CoverAlbumPicker picker, AlbumOptions options) {
        this.picker = picker;
        this.options = options;
    }

    @Override
    public ObservableSource<File> apply(Boolean granted) {
        // The granted flag is not read. An empty media list is filtered out, so nothing is emitted
        // and no cover is taken.
        return PluginManager.get(AlbumPlugin.class).load(picker.activity.getApplication(), 1, 1)
                .filter(media -> !media.isEmpty())
                .map(media -> new File(media.get(0).path));
    }
}
