/*
 * Hosts a FollowTabFragment for one user: createIntent packs the user id and a list mode name as
 * extras, and onCreate turns them into a UserListParam in the fragment's arguments before placing
 * it in the page container.
 */
package app.follow.tab.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.relation.user.model.UserListParam;

import java.util.Locale;

import app.follow.mode.UserListMode;

/** A user's fans, followings and friends under their tabs (extras "userId", "type": a mode's name, as "follower_in_group"). */
public class FollowTabActivity extends GifshowActivity {
    public static Intent createIntent(Context context, String type, String userId) {
        return new Intent(context, FollowTabActivity.class).putExtra("type", type).putExtra("userId", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // Runs only on first creation; after a recreation the fragment manager restores the
        // existing page, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("type");
            Bundle args = new Bundle();
            args.putSerializable("userListParam", new UserListParam(getIntent().getStringExtra("userId"),
                    UserListMode.valueOf(type == null ? "FOLLOWER_IN_GROUP" : type.toUpperCase(Locale.US))));
            FollowTabFragment page = new FollowTabFragment();
            page.setArguments(args);
            page.setUserVisibleHint(true);
            // commitNow runs the replace at once, so the page is attached before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.page_container, page).commitNow();
        }
    }
}
