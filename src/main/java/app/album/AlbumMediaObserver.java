package app.album;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.camera.effects.record.TakePictureEvent;

/**
 * The device's photos and videos as the album shows them: read again on update(), and when the
 * camera takes a picture (while it listens on the bus).
 */
public class AlbumMediaObserver {
    public final Activity activity;
    public final List<String> media = new ArrayList<>();
    public int updates;

    public AlbumMediaObserver(Activity activity) {
        this.activity = activity;
    }

    public void clear() {
        media.clear();
    }

    /** Reads the device's media again, the newest first. */
    public void update() {
        updates++;
        media.clear();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (1, 3)", null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                media.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no media provider: the album shows no media
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TakePictureEvent event) {
        media.add(0, event.path);
    }
}
