package kwai.profile.mytab;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.profile.activity.MyProfileActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {
    @After
    public void signOut() {
        QCurrentUser.ME.logout();
    }

    @Test
    public void myProfileLinkShowsTheSignedInUsersProfile() {
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://myprofile"));
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class, link).setup().get();
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.profile_user_name)).getText().toString());
    }

    @Test
    public void badgeShowsWhileANewFollowerOrFriendIsUnread() {
        ProfileMessageHelper helper = new ProfileMessageHelper();
        List<Boolean> shown = new ArrayList<>();
        helper.stateSubject.subscribe(shown::add);
        helper.state.receiveNewFollowerMessage(helper);
        helper.onNoticeCountChanged(1, 3);
        helper.state.consumeNewFollowerMessage(helper);
        helper.onNoticeCountChanged(1, 0);
        assertEquals(ProfileMessageHelper$State.NONE, helper.state);
        assertEquals("[true, true, true, false]", shown.toString());
    }
}
