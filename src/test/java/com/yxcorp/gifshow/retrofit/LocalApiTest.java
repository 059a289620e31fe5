/*
 * Runs KwaiApiService, made by RetrofitInitModule, against the local DataStore loaded from a
 * temporary start.data file that holds a current user and user u1 with 5 fans.
 * ResponseMapper.unwrap yields each response's payload or throws. The tests check that a follow
 * changes what the next profile request returns, and that following an unknown user gives a 404
 * KwaiException.
 */
package com.yxcorp.gifshow.retrofit;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;
import com.yxcorp.retrofit.model.KwaiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.network.ResponseMapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LocalApiTest {
    private KwaiApiService api;

    @Before
    public void setUp() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"currentUser\":{\"user_id\":\"42\",\"user_name\":\"Ada\"},\"users\":[{\"user_id\":\"u1\",\"user_name\":\"Ann\",\"owner_count\":{\"fan\":5}}]}"
                .getBytes(StandardCharsets.UTF_8));
        // The property is set before the reset, so the store reads this temporary file; the file
        // is removed when the JVM exits.
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        api = RetrofitInitModule.create(KwaiApiService.class);
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aFollowIsSeenByTheNextRequest() throws Exception {
        assertNotNull(ResponseMapper.unwrap(api.addFavoriteFollow("u1")).blockingFirst());
        // A second follow of the same user is not counted again: the fans go from 5 to 6, not 7.
        ResponseMapper.unwrap(api.addFavoriteFollow("u1")).blockingFirst();
        User user = ResponseMapper.unwrap(api.userProfileV2("u1", true, RequestTiming.DEFAULT))
                .blockingFirst().mUserProfile.mProfile;
        assertEquals(User.FollowStatus.FOLLOWING, user.getFollowStatus());
        assertTrue(user.mFavorited);
        assertEquals(6, user.mOwnerCount.mFan);
    }

    @Test
    public void anUnknownUserIsAServerError() {
        try {
            ResponseMapper.unwrap(api.addFavoriteFollow("nobody")).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            // blockingFirst rethrows the error wrapped in a RuntimeException, so the KwaiException
            // is its cause.
            KwaiException error = (KwaiException) e.getCause();
            assertEquals(404, error.errorCode);
            assertEquals("no user nobody", error.errorMessage);
        }
    }
}
