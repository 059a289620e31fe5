package app.live.core.base.common.cover.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import app.runtime.AppConfig;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The live entry's last cover and caption, kept between entries: the cover file's path and the
 * caption in preferences; a new cover or caption is handed to those who listen.
 */
public class LiveEntryCache {
    public final SharedPreferences preferences =
            AppConfig.getHost().getContext().getSharedPreferences("live_entry_cache", Context.MODE_PRIVATE);
    public final PublishSubject<String> captionUpdates = PublishSubject.create();
    /** The kept caption, if any, then each caption saved while subscribed. */
    public final Observable<String> captionObservable = Observable.defer(() -> {
        String caption = preferences.getString("caption", null);
        return caption == null ? Observable.<String>empty() : Observable.just(caption);
    }).concatWith(captionUpdates);
    public final PublishSubject<File> coverFiles = PublishSubject.create();

    public File getCoverFile() {
        String path = preferences.getString("cover", null);
        return path == null ? null : new File(path);
    }

    public void saveCover(File cover) {
        preferences.edit().putString("cover", cover.getPath()).apply();
        coverFiles.onNext(cover);
    }

    public void saveCaption(String caption) {
        preferences.edit().putString("caption", caption).apply();
        captionUpdates.onNext(caption);
    }
}
