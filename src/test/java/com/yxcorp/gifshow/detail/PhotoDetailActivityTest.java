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
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "5001";
        Intent intent = PhotoDetailActivity.createIntent(RuntimeEnvironment.getApplication(),
                new PhotoDetailParam(new QPhoto(feed)), null);
        PhotoDetailActivity activity = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("5001", activity.getCurrentPhoto().getPhotoId());

        long now = SystemClock.uptimeMillis();
        activity.swipeLayout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        activity.swipeLayout.onInterceptTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 300, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPhotoItFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        assertTrue(Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get().isFinishing());
    }
}
