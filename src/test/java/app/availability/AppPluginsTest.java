/*
 * Drives three plugin interfaces obtained from PluginManager against a Robolectric activity and
 * reads back, through the activity's shadow, the intent each one started. The live and tag plugins
 * start named activities for a result and carry their arguments as extras under the plugin
 * classes' own keys. The profile plugin instead resolves a kwai scheme link through the package
 * manager. It picks that link by whether the target user is the logged-in one. The profile test
 * logs a user in through the shared QCurrentUser.ME and logs out at its end.
 */
package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;
import com.yxcorp.gifshow.plugin.impl.live.LivePluginImpl;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.plugin.impl.tag.TagPlugin;
import com.yxcorp.gifshow.plugin.impl.tag.TagPluginImpl;
import com.yxcorp.plugin.tag.music.TagMusicActivity;
import com.kuaishou.android.model.music.Music;

import app.profile.param.ProfileParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's own plugins handed out by PluginManager open the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AppPluginsTest {
    @Test
    public void theLivePluginOpensTheLiveRoomWithItsParam() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).get();
        LiveAudienceParam param = new LiveAudienceParam();
        param.mLiveStreamId = "s1";
        LivePlugin live = PluginManager.get(LivePlugin.class);
        // A plugin with an implementation reports itself available, unlike the unregistered ones
        // in PluginManagerTest.
        assertTrue(live.isAvailable());
        live.startLivePlayActivityForResult(activity, param, 1025);

        // Pops the latest startActivityForResult call, so the request code and the intent are
        // checked from the same launch.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1025, started.requestCode);
        assertEquals(LivePlayActivity.class.getName(), started.intent.getComponent().getClassName());
        // The param travels as a serializable extra, and reading mLiveStreamId back shows the
        // field set above arrived.
        LiveAudienceParam sent = (LiveAudienceParam) started.intent.getSerializableExtra(
                LivePluginImpl.EXTRA_AUDIENCE_PARAM);
        assertEquals("s1", sent.mLiveStreamId);
    }

    @Test
    public void theProfilePluginRoutesToTheProfileLinks() {
        // a screen declaring the profile links (the app has no profile screen yet)
        ComponentName screen = new ComponentName(org.robolectric.RuntimeEnvironment.getApplication(),
                HomeActivity.class);
        // The filter matches VIEW intents with scheme kwai and host profile or myprofile, and
        // registering it lets the plugin's link resolve to HomeActivity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("kwai");
        filter.addDataAuthority("profile", null);
        filter.addDataAuthority("myprofile", null);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(screen, filter);
        // User 1 becomes the current user, which is what makes the second call below choose the
        // myprofile link.
        QCurrentUser.ME.login(new User("1", "me", "F", null, null), "t", "a");

        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).get();
        ProfilePlugin profile = PluginManager.get(ProfilePlugin.class);
        // get and getPlugin hand out the same instance.
        assertSame(profile, PluginManager.getPlugin(ProfilePlugin.class));
        profile.startUserProfileActivity(activity, ProfileParams.of(new User("7", "u", "M", null, null)));
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals("kwai://profile/7", other.getDataString());
        assertEquals(screen, other.getComponent());

        profile.startUserProfileActivity(activity, ProfileParams.of(new User("1", "me", "F", null, null)));
        // For the logged-in user's own id the link carries no id at all.
        assertEquals("kwai://myprofile", shadowOf(activity).getNextStartedActivity().getDataString());

        // no user: nothing opens
        profile.startUserProfileActivity(activity, new ProfileParams());
        // Params holding no user start nothing, so no next started activity is left on the shadow.
        assertNull(shadowOf(activity).getNextStartedActivity());
        QCurrentUser.ME.logout();
    }

    @Test
    public void theTagPluginOpensTheMusicTagPage() {
        GifshowActivity activity = Robolectric.buildActivity(GifshowActivity.class).get();
        Music music = new Music();
        music.mId = "m1";
        // 1025 comes back as the request code and "p9" as the photo id extra.
        PluginManager.get(TagPlugin.class).goToMusicTag(activity, music, 3, 1025, "p9");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1025, started.requestCode);
        assertEquals(TagMusicActivity.class.getName(), started.intent.getComponent().getClassName());
        // The Music object travels as a serializable extra, and its id is read back.
        assertEquals("m1", ((Music) started.intent.getSerializableExtra(TagPluginImpl.EXTRA_MUSIC)).mId);
        assertEquals("p9", started.intent.getStringExtra(TagPluginImpl.EXTRA_PHOTO_ID));
    }
}
