/*
 * Plain JUnit tests, run without Robolectric, that parse data/example.json with Gson into feed
 * models and check QPhoto's accessors. The first test reads the first photo as a VideoFeed and
 * checks ids, counts, cover, music, type and a 9/16 ratio. The second reads the first image as an
 * atlas of three pictures, then sets a 300×1200 cover: the real ratio is 300/1200 = 0.25, while
 * the display ratio is held at 9/16 = 0.5625. The third shows that follow status fired from one
 * User copy reaches another copy only while that copy's lifecycle is live.
 */
package com.yxcorp.gifshow.entity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kuaishou.android.model.feed.ImageFeed;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kwai.framework.model.user.User;
import io.reactivex.subjects.PublishSubject;
import model.feed.base.FeedType;

import org.junit.Test;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QPhotoTest {
    private static final Gson GSON = new Gson();

    /**
     * Reads the whole file fresh for each call; try-with-resources closes the reader.
     */
    private static JsonObject example() throws Exception {
        try (Reader reader = new FileReader("data/example.json")) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    @Test
    public void photoFromTheDataFileAnswersFromItsMetas() throws Exception {
        VideoFeed feed = GSON.fromJson(example().getAsJsonArray("photos").get(0), VideoFeed.class);
        feed.afterDeserialize();
        QPhoto photo = new QPhoto(feed);

        assertEquals("5001", photo.getPhotoId());
        assertEquals("5001", feed.mCommonMeta.mId);
        assertEquals("1001", photo.getUserId());
        assertEquals("Mira Stone", photo.getUser().getName());
        assertEquals(342, photo.numberOfLike());
        assertEquals(18, photo.numberOfComments());
        assertEquals(5210, photo.numberOfReview());
        assertEquals("http://localhost/covers/5001.jpg", photo.getCoverThumbnailUrl());
        assertEquals("Morning Air", photo.getMusic().mName);
        assertEquals(FeedType.VIDEO.toInt(), photo.getType());
        assertTrue(photo.isVideoType());
        assertEquals(9f / 16f, photo.getDetailRealAspectRatio(), 1e-6);
    }

    @Test
    public void detailRatioIsTheRealOneNoNarrowerThanNineBySixteen() throws Exception {
        JsonObject data = example();
        ImageFeed atlas = GSON.fromJson(data.getAsJsonArray("images").get(0), ImageFeed.class);
        QPhoto photo = new QPhoto(atlas);
        assertTrue(photo.isAtlasPhotos());
        assertFalse(photo.isSinglePhoto());
        assertEquals(3, photo.getAtlasList().size());

        photo.getCoverMeta().mWidth = 300;
        photo.getCoverMeta().mHeight = 1200;
        assertEquals(0.25f, photo.getDetailRealAspectRatio(), 1e-6);
        assertEquals(9f / 16f, photo.getDetailDisplayAspectRatio(), 1e-6);

        LiveStreamFeed live = GSON.fromJson(data.getAsJsonArray("liveStreams").get(0), LiveStreamFeed.class);
        assertEquals("7001", new QPhoto(live).getLiveStreamId());
        assertTrue(new QPhoto(live).isLiveStream());
    }

    @Test
    public void followSetOnOneCopyReachesTheCopiesOnOpenPages() throws Exception {
        JsonObject data = example();
        User onPage = GSON.fromJson(data.getAsJsonArray("users").get(0), User.class);
        User elsewhere = GSON.fromJson(data.getAsJsonArray("users").get(0), User.class);
        // The subject supplies lifecycle events; onPage takes in other copies' changes until
        // "DESTROY" is emitted.
        PublishSubject<String> lifecycle = PublishSubject.create();
        onPage.startSyncWithFragment(lifecycle);
        List<User.FollowStatus> seen = new ArrayList<>();
        onPage.observable().subscribe(user -> seen.add(user.getFollowStatus()));

        // The change is made on the other copy and broadcast by fireSync; onPage must pick it up
        // and emit exactly once to its observer.
        elsewhere.setFollowStatus(User.FollowStatus.FOLLOWING);
        elsewhere.fireSync();
        assertTrue(onPage.isFollowingOrFollowRequesting());
        assertEquals(1, seen.size());

        // After "DESTROY", onPage stops listening, so the later UNFOLLOW does not reach it and it
        // stays following.
        lifecycle.onNext("DESTROY");
        elsewhere.setFollowStatus(User.FollowStatus.UNFOLLOW);
        elsewhere.fireSync();
        assertTrue(onPage.isFollowingOrFollowRequesting());
    }
}
