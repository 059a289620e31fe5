/*
 * Checks PhotoLikePresenter on a hand-built view tree. setUp writes a temporary data file holding
 * user 42 and photo 7 with 4 likes, points start.data at it and resets the store. The presenter is
 * bound to a QPhoto with the same id and like count. A first tap marks the photo liked, selects
 * the button, shows 5 and stores liked in the data. A second tap takes the like back to 4.
 */
package app.detail.slide.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class PhotoLikePresenterTest {
    @Before
    public void setUp() throws Exception {
        // The temporary file is deleted when the JVM exits; its path becomes start.data, and the
        // reset makes DataStore load from it.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"photos\":[{\"photo\":{\"photo_id\":\"7\",\"like_count\":4}}]}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aTapLikesThePhotoOnTheServerAndASecondTakesItBack() {
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "7";
        feed.mPhotoMeta.mLikeCount = 4;
        QPhoto photo = new QPhoto(feed);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View button = new View(root.getContext());
        // The presenter is created over root and is expected to find the button and the count by
        // these two ids.
        button.setId(R.id.like_button);
        TextView count = new TextView(root.getContext());
        count.setId(R.id.like_count);
        root.addView(button);
        root.addView(count);
        PhotoLikePresenter presenter = new PhotoLikePresenter();
        presenter.create(root);
        presenter.bind(photo);
        // Right after bind, the count shows the photo's 4 likes.
        assertEquals("4", count.getText().toString());

        button.performClick();
        // Idling lets the like request and its result reach the views.
        ShadowLooper.idleMainLooper();
        assertTrue(photo.isLiked());
        assertTrue(button.isSelected());
        assertEquals("5", count.getText().toString());
        // Photo 7 is the only entry in the stored photos list, so index 0 is its record.
        JsonObject kept = DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo");
        assertTrue(kept.get("liked").getAsBoolean());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(photo.isLiked());
        assertEquals("4", count.getText().toString());
        // unbind comes before destroy, the reverse of create then bind.
        presenter.unbind();
        presenter.destroy();
    }
}
