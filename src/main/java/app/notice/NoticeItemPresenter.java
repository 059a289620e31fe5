/*
 * Fills one notice row. render sets the text and follow button from the notice, and onBind runs it
 * once and again on each change the notice reports, so doBindView must have set both views first.
 */
package app.notice;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.notice.data.model.Notice;

import app.follow.FollowRequest;
import app.inject.FieldInjector;
import app.main.client.helper.FollowHelper;
import mvps.presenter.PresenterManager;

/**
 * A notice's row: its first sender's name and its text, and the follow button of that sender
 * (none when the notice offers no follow); a tap follows the sender, or unfollows a followed one.
 */
public class NoticeItemPresenter extends PresenterManager {
    @Inject
    public Notice notice;
    public TextView textView;
    public TextView followView;

    @Override
    public void doBindView(View view) {
        textView = view.findViewById(R.id.notice_text);
        followView = view.findViewById(R.id.notice_follow);
    }

    @Override
    public void onBind() {
        render();
        disposables.add(notice.observable().subscribe(changed -> render()));
    }

    public void render() {
        // Only the first sender shows; a null or empty mFromUsers leaves the text as just mText.
        User sender = notice.mFromUsers != null && notice.mFromUsers.length > 0 ? notice.mFromUsers[0] : null;
        textView.setText((sender == null ? "" : sender.getName() + " ") + (notice.mText == null ? "" : notice.mText));
        // mCanFollowStatus 0 hides the button, 1 shows it selected as following, and any other
        // value shows it as follow; for example, 2 gives a visible, unselected follow label.
        followView.setVisibility(sender == null || notice.mCanFollowStatus == 0 ? View.GONE : View.VISIBLE);
        followView.setText(notice.mCanFollowStatus == 1 ? R.string.notice_following : R.string.notice_follow);
        followView.setSelected(notice.mCanFollowStatus == 1);
        // Each render sets a new listener, so a click uses the sender from the latest render.
        followView.setOnClickListener(v -> {
            FollowRequest.Builder builder = new FollowRequest.Builder(sender, "notice");
            // This is read on click: status 1 sends an unfollow, any other value a follow.
            builder.unfollow = notice.mCanFollowStatus == 1;
            disposables.add(FollowHelper.execute(builder.build()).subscribe(user -> { },
                    error -> ExceptionHandler.handleException(getActivity(), error)));
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
