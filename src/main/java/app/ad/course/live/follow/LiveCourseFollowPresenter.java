/*
 * Drives the follow button of one live-course row. On bind it registers with the event bus and
 * renders the button from the injected model's follow flag and live status, and on unbind it
 * unregisters. updateFollowButton either hides the button or picks one of three states (live
 * entry, disabled followed label, clickable follow) and installs the matching click handler. A
 * follow click sends the request, switches the button to the followed state at once and shows a
 * dialog, and a later FollowEvent for the same user writes the flag back into the model and
 * re-renders. Both click paths log the row position and a button name.
 */
package app.ad.course.live.follow;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.ad.course.model.BusinessCourseLiveModel;

import app.post.EventBusHelper;
import app.common.core.social.FollowUserHelper;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.ad.course.log.BusinessCourseLogger;
import app.utility.StringUtils2;
import app.popup.BasePopup;
import app.dialog.PopupDialog;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.Uri;

/**
 * Also acts as its own injector provider, handing out a LiveCourseFollowPresenterInjector for the
 * tag "injector".
 */
public class LiveCourseFollowPresenter extends PresenterManager implements Injector, InjectorProvider {
  @Inject
  public BusinessCourseLiveModel liveModel;

  /**
   * Row index from the adapter, logged as the index of both click events.
   */
  @Inject("ADAPTER_POSITION")
  public int adapterPosition;

  public TextView followView;

  /**
   * Built on the first follow click and reused by later clicks on this presenter.
   */
  public PopupDialog loadingDialog;

  @Override
  public void onBind() {
    Activity activity = getActivity();
    // Returning here skips both the event-bus registration and the first render, so the button
    // keeps whatever state the layout gave it.
    if (activity == null) {
      return;
    }
    // Registration has to happen before a follow change elsewhere for onEventMainThread to receive
    // it; onUnbind undoes it.
    EventBusHelper.register(this);
    updateFollowButton(activity, followView, this.liveModel.mFollowing, this.liveModel.mLiveStatus);
  }

  public final void updateFollowButton(final Activity activity, final TextView textView, final boolean following, final int liveStatus) {
    // The button shows in live status 3 or when the course user is not the signed-in user, and is
    // hidden for the user's own course in any other status. For example, own course with status 3
    // shows the live-entry text, while own course with status 1 is hidden.
    if (liveStatus == 3 || !QCurrentUser.ME.getId().equals(this.liveModel.mUser.mUserId)) {
      textView.setVisibility(View.VISIBLE);
      final Context context = getContext();
      if (context == null) {
        // Visibility was set to VISIBLE first, so a missing context still leaves the button
        // hidden.
        textView.setVisibility(View.GONE);
      } else if (liveStatus == 3) {
        // Status 3 takes priority over the follow flag: the button opens the live entry whether or
        // not the user is followed.
        textView.setText(context.getString(2131689933));
        textView.setEnabled(true);
        textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            LiveCourseFollowPresenter.this.onLiveEntryClick(textView, activity, liveStatus, following, view);
          }
        });
      } else if (following) {
        textView.setText(context.getString(2131691315));
        textView.setEnabled(false);
        // Clearing the listener stops a recycled view from keeping an earlier follow handler.
        textView.setOnClickListener(null);
      } else {
        textView.setText(context.getString(2131691262));
        textView.setEnabled(true);
        textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The captured following value (false on this branch) is what the click logs, not any
            // later model value.
            LiveCourseFollowPresenter.this.onFollowButtonClick(textView, context, activity, liveStatus, following, view);
          }
        });
      }
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onUnbind() {
    EventBusHelper.unregister(this);
  }

  /**
   * Delivered on the main thread because the handler changes the view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FollowEvent followEvent) {
    // Only an event about this course's user concerns the row.
    if (!StringUtils2.isEqual((CharSequence) this.liveModel.mUser.mUserId, (CharSequence) followEvent.userId)) {
      return;
    }
    // Writing the flag back keeps a later re-bind consistent with the event.
    this.liveModel.mFollowing = followEvent.following;
    updateFollowButton(getActivity(), this.followView, this.liveModel.mFollowing, this.liveModel.mLiveStatus);
  }

  @Override
  public void doBindView(View view) {
    ButterKnife.bind(this, view);
    // followView carries no binding annotation, so it is looked up by id explicitly after the
    // ButterKnife bind.
    followView = (TextView) view.findViewById(R.id.follow_icon);
  }

  public void onLiveEntryClick(TextView textView, Activity activity, int liveStatus, boolean following, View view) {
    textView.setEnabled(true);
    String str = this.liveModel.mUser.mUserId;
    // The view intent is sent only when there is an activity and a non-empty user id; for example,
    // id "123" gives a URI ending in "/~123". Logging runs in either case.
    if (!(activity == null || StringUtils2.isEmpty((CharSequence) str))) {
      StringBuilder sb = new StringBuilder();
      sb.append("kwai://live/play/~");
      sb.append(str);
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
    }
    ClientContent.CustomV2 customV2 = new ClientContent.CustomV2();
    customV2.index = String.valueOf(this.adapterPosition);
    customV2.btnName = BusinessCourseLogger.getButtonName(liveStatus, following);
    BusinessCourseLogger.logClick("CLICK_BUSINESS_CLASS_LIVE", null, customV2, null);
  }

  public void onFollowButtonClick(TextView textView, final Context context, Activity activity, int liveStatus, boolean following, View view) {
    // The page path comes from the presenter's own activity, cast to the app's base activity type;
    // the activity parameter is used only for the dialog.
    GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
    if (gifshowActivity == null) {
      return;
    }
    // Builds the followed user from the model's id, name and avatar, with the page path as the
    // source.
    FollowUserHelper.Builder request = new FollowUserHelper.Builder(new User(this.liveModel.mUser.mUserId, this.liveModel.mUser.mName, "U", this.liveModel.mUser.mAvatar, null), gifshowActivity.getPagePath());
    request.referUrl = CommonHelper.appendActivityUrl(gifshowActivity, new StringBuilder(), "#follow");
    request.showToast = true;
    ActionDispatcher.follow(request.build(), null);
    // The button moves to the followed state right after dispatching, without waiting for a
    // result; the FollowEvent handler re-renders it later from the event's flag.
    textView.setText(context.getString(2131691315));
    textView.setEnabled(false);
    textView.setOnClickListener(null);
    // The dialog is built once and shown again on later clicks.
    if (this.loadingDialog == null) {
      PopupDialog.Builder builder = new PopupDialog.Builder(activity);
      builder.title = (activity.getString(2131689931));
      builder.message = (activity.getString(2131689932));
      builder.positiveText = activity.getString(2131695899);
      CommonUtils.decorateFooterItem(builder);
      this.loadingDialog = builder.build();
    }
    ((BasePopup) this.loadingDialog).show();
    ClientContent.CustomV2 customV2 = new ClientContent.CustomV2();
    customV2.index = String.valueOf(this.adapterPosition);
    customV2.btnName = BusinessCourseLogger.getButtonName(liveStatus, following);
    BusinessCourseLogger.logClick("CLICK_BUSINESS_CLASS_LIVE", null, customV2, null);
  }

  @Override
  public Object getObjectByTag(String str) {
    // Answers only the tag "injector"; any other tag gives null.
    return str.equals("injector") ? new LiveCourseFollowPresenterInjector() : null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String str) {
    // Unlike getObjectByTag, any other tag still yields a one-entry map whose value is null.
    HashMap hashMap = new HashMap();
    if (str.equals("injector")) {
      hashMap.put(LiveCourseFollowPresenter.class, new LiveCourseFollowPresenterInjector());
    } else {
      hashMap.put(LiveCourseFollowPresenter.class, null);
    }
    return hashMap;
  }
}
