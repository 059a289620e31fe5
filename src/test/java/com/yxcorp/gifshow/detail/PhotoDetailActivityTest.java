/*
 * Tests how PhotoDetailActivity opens from an intent and when it finishes. The first test builds
 * the intent with createIntent around a minimal VideoFeed, checks the photo shown, then feeds
 * swipeLayout a rightward drag and expects the activity to finish. The second test writes a
 * one-photo data file, points start.data at it and resets DataStore. It then opens the app's work
 * links: a known id shows its photo, while an unknown id or an intent without data finishes at
 * once. Its finally block clears the property and resets the store again, so later tests start
 * without that file.
 */
package com.yxcorp.gifshow.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    @Test
    public void opensThePhotoOfItsIntentAndARightSwipeClosesIt() {
        // A minimal feed: only the photo id and an empty User are set.
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "5001";
        feed.mUser = new com.kwai.framework.model.user.User();
        Intent intent = PhotoDetailActivity.createIntent(RuntimeEnvironment.getApplication(),
                new PhotoDetailParam(new QPhoto(feed)), null);
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("5001", activity.getCurrentPhoto().getPhotoId());

        // Both events share one down time; the move comes 10 ms later at x = 300 from x = 10, a
        // 290 px horizontal drag with no vertical travel at y = 300.
        long now = SystemClock.uptimeMillis();
        activity.swipeLayout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        activity.swipeLayout.onInterceptTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAppsLinkOpensThePhotoFromTheServerAndAnUnknownOneFinishes() throws Exception {
        java.io.File data = java.io.File.createTempFile("start", ".json");
        data.deleteOnExit();
        // The file holds only photo 5001, so the link for work 404 below names a photo the store
        // does not have.
        java.nio.file.Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"caption\":\"c\"},\"ext\":{\"type\":1},"
                + "\"photo\":{\"photo_id\":\"5001\"},\"user\":{\"user_id\":\"1\"}}]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        api.server.DataStore.reset();
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("kwai://work/5001"));
            link.setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
            PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, link).setup().get();
            assertFalse(activity.isFinishing());
            assertEquals("5001", activity.getCurrentPhoto().getPhotoId());

            Intent unknown = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("kwai://work/404"));
            unknown.setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
            assertTrue(Robolectric.buildActivity(PhotoDetailActivity.class, unknown).setup().get().isFinishing());
            // This intent names only the class, with no data URI or extras.
            Intent nothing = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
            assertTrue(Robolectric.buildActivity(PhotoDetailActivity.class, nothing).setup().get().isFinishing());
        } finally {
            System.clearProperty("start.data");
            api.server.DataStore.reset();
        }
    }
}
