package com.yxcorp.gifshow.moment.aggregation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.moment.list.OwnerMomentFragment;
import app.profile.PhotoParam;
import app.profile.ProfilePageInfo;

/** The signed-in user's moments on a screen of their own. */
public class MomentListActivity extends GifshowActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MomentListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        if (savedInstanceState == null) {
            QCurrentUser me = QCurrentUser.ME;
            ProfilePageInfo pageInfo = new ProfilePageInfo();
            pageInfo.mUser = new User(me.getId(), me.getName(), null, me.getAvatar(), me.getAvatars());
            OwnerMomentFragment fragment = new OwnerMomentFragment();
            fragment.setPhotoParam(new PhotoParam(pageInfo.mUser, pageInfo));
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commitNow();
        }
    }
}
