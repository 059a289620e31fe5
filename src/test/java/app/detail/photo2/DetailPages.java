package app.detail.photo2;

import android.content.Intent;
import android.net.Uri;

import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;

/** Opens photo 5001's detail page, as its link does, on a data file holding that one photo. */
public final class DetailPages {
    /** The page last opened, to pause, resume or close it. */
    public static ActivityController<PhotoDetailActivity> page;

    private DetailPages() {
    }

    /** photoFields: extra fields of the photo's "photo" part (for example "\"karaoke\":{}"). */
    public static PhotoDetailActivity open(String photoFields) throws IOException {
        return open(photoFields, "");
    }

    /** more: further top-level parts of the data file (for example "\"comments\":[...]"). */
    public static PhotoDetailActivity open(String photoFields, String more) throws IOException {
        return open(photoFields, more, "");
    }

    /** feedFields: further parts of the photo's feed (for example "\"cover\":{...}"). */
    public static PhotoDetailActivity open(String photoFields, String more, String feedFields) throws IOException {
        return open("kwai://work/5001", photoFields, more, feedFields);
    }

    /** link: the page's link (for example "kwai://musicstation?photoIds=5001", a slide page). */
    public static PhotoDetailActivity open(String link, String photoFields, String more, String feedFields) throws IOException {
        File data = File.createTempFile("detail", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},"
                + "\"photo\":{\"photo_id\":\"5001\"" + (photoFields.isEmpty() ? "" : "," + photoFields) + "},"
                + (feedFields.isEmpty() ? "" : feedFields + ",")
                + "\"video\":{\"duration\":30000,\"main_mv_urls\":[{\"cdn\":\"localhost\",\"url\":\"http://localhost/videos/5001.mp4\"}]}}]"
                + (more.isEmpty() ? "" : "," + more) + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        page = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return page.get();
    }

    /** Closes the page (its presenters let go of the event bus) and forgets the data file. */
    public static void close() {
        if (page != null) {
            page.pause().stop().destroy();
            page = null;
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }
}
