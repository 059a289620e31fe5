/*
 * Builds one QPhotoMsgInfo from the launching intent's query parameters and puts two
 * LikeUserDetailsFragment tabs, of type 0 and type 1, into their containers. Each tab reports a
 * count through its countListener. The activity stores that count in counts at the tab's type and
 * rewrites the title with both numbers.
 */
package app.likeusers.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.kuaishou.android.model.user.QPhotoMsgInfo;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * Who liked and who read a message sharing a photo (kwai://likeusers?seqId=&targetId=&targetType=
 * &photoId=&photoType=): the likers' tab over the readers' tab, their counts in the title.
 */
public class LikeUsersActivity extends GifshowActivity {
    /**
     * Indexed by fragment type: counts[0] holds the tab in like_users_likes and counts[1] the tab
     * in like_users_reads. Both start at 0.
     */
    public final int[] counts = new int[2];
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.like_users_activity);
        titleView = findViewById(R.id.like_users_title);
        // Runs before any tab exists, so the title first shows 0 and 0. titleView must already be
        // found or showCounts would fail.
        showCounts();
        Uri data = getIntent().getData();
        QPhotoMsgInfo info = new QPhotoMsgInfo();
        // Without intent data every field keeps its default. A missing or malformed number becomes
        // 0 through parse, so targetType=abc gives 0.
        if (data != null) {
            info.mSeqId = parse(data.getQueryParameter("seqId"));
            info.mTargetId = data.getQueryParameter("targetId");
            // The long is narrowed by a cast, so a value outside int range wraps instead of
            // failing.
            info.mTargetType = (int) parse(data.getQueryParameter("targetType"));
            info.mPhotoId = data.getQueryParameter("photoId");
            info.mPhotoType = (int) parse(data.getQueryParameter("photoType"));
        }
        // commitNow attaches each tab immediately. Both tabs share the same info object.
        getSupportFragmentManager().beginTransaction().replace(R.id.like_users_likes, createTab(info, 0)).commitNow();
        getSupportFragmentManager().beginTransaction().replace(R.id.like_users_reads, createTab(info, 1)).commitNow();
    }

    private LikeUserDetailsFragment createTab(QPhotoMsgInfo info, int fragmentType) {
        LikeUserDetailsFragment tab = new LikeUserDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("msgInfo", info);
        arguments.putInt("fragmentType", fragmentType);
        tab.setArguments(arguments);
        // The lambda captures fragmentType, so a count from the type-1 tab updates only counts[1]
        // before both numbers are shown again.
        tab.countListener = count -> {
            counts[fragmentType] = count;
            showCounts();
        };
        return tab;
    }

    private void showCounts() {
        titleView.setText(getString(R.string.like_users_title, counts[0], counts[1]));
    }

    /**
     * Null maps to 0, and so does any text Long.parseLong rejects, such as an empty string or 12a.
     */
    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
