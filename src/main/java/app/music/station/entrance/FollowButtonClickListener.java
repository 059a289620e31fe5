package app.music.station.entrance;

import android.view.View;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.follow.FollowRequest;
import app.music.model.MusicianAuthorInfo;
import app.reco.tag.follow.ActionDispatcher;

/**
 * A tap on the musician's follow button follows the musician, or stops following; the button
 * changes when the FollowEvent of the answer comes.
 */
public class FollowButtonClickListener implements View.OnClickListener {
    public final MusicianHeaderPresenter presenter;

    public FollowButtonClickListener(MusicianHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        User user = presenter.musicianInfo.info.mAuthorInfos.get(0).mUser;
        GifshowActivity activity = (GifshowActivity) presenter.getActivity();
        FollowRequest.Builder builder = new FollowRequest.Builder(user, activity.getPagePath(view));
        builder.url = presenter.getPageUrl();
        builder.unfollow = presenter.following;
        ActionDispatcher.dispatch(builder.build(), null);
    }
}
