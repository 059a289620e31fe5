/*
 * Renders one task card (icon, title, description, action button) and, when the action is tapped,
 * navigates to the task's schema URL. Navigation avoids piling up duplicate topic pages. If the
 * target is the current topic page, it just dismisses the popup. If the target is the previous
 * page's topic, it finishes the current page and tells that page to close its popup. Otherwise it
 * opens the target. After each navigation that starts an activity, a TaskRefreshEvent is emitted.
 */
package j.a.b.q.n.tagtask.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.plugin.tag.model.TagRankInfo;
import com.yxcorp.plugin.tag.topic.TopicDetailActivity;

import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.framework.router.UriRouter;
import app.main.plugin.tag.detail.popup.task.vote.TagVoteState;
import app.main.plugin.tag.detail.popup.task.vote.action.TagJumpAction;
import app.main.plugin.tag.detail.popup.task.vote.event.TaskJumpEvent;
import app.main.plugin.tag.detail.popup.task.vote.event.TaskRefreshEvent;
import app.main.plugin.tag.model.TagTaskInfo;
import app.music.feature.MusicianFeatures;
import app.core.plugin.tag.util.TagMusicReporter;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;

public class TagTaskCardPresenter extends PresenterManager implements InjectorProvider {
  public KwaiImageView iconView;

  public TextView titleView;

  public TextView descView;

  public TextView actionView;

  @Inject("tag_rank_info")
  public TagRankInfo rankInfo;

  @Inject
  public TagTaskInfo taskInfo;

  @Inject
  public TagVoteState votePresenter;

  /**
   * Emitted after each branch of jumpToSchema that starts a new activity, but not when the popup
   * is only dismissed or the page goes back.
   */
  @Inject("tag_task_refresh_event")
  public PublishSubject<TaskRefreshEvent> refreshSubject;

  public TagTaskCardPresenter() {
  }

  @Override
  public void onBind() {
    MusicianFeatures.bindImage(iconView, taskInfo.mIconUrl, null);
    titleView.setText(taskInfo.mTaskName);
    titleView.getPaint().setFakeBoldText(true);
    descView.setText(taskInfo.mDescription);

    // A completed task gets a disabled button with the completed text; an open one shows the
    // schema text.
    if (!taskInfo.isTaskCompleted()) {
      actionView.setText(taskInfo.mSchemaText);
    } else {
      actionView.setEnabled(false);
      actionView.setText(taskInfo.mCompletedText);
    }

    actionView.getPaint().setFakeBoldText(true);
    actionView.setOnClickListener(this::onActionClick);
  }

  /**
   * These two hooks are empty here: onStateChange reports which navigation branch was taken, and
   * onBeforeJump sees the intent just before it is started.
   */
  public void onStateChange(@NonNull TagJumpAction event, @NonNull String jumpTagId) {
  }

  public void onBeforeJump(@NonNull Intent intent) {
  }

  public void jumpToSchema() {
    UriRouter router = SingletonRegistry.get(UriRouter.class);
    Intent intent = router.createIntent(getContext(), Uri.parse(taskInfo.mSchemaUrl));
    // When the router cannot build an intent for the URL, the tap does nothing.
    if (intent == null) {
      return;
    }

    boolean isTopicDetailPage = false;
    Uri uri = intent.getData();
    // The intent counts as a topic page when its host is "tagdetail", or when its host is "tag"
    // and its path starts with "/topic" (for example "/topic/abc"). The empty check keeps
    // startsWith from running on a null path.
    if ((uri != null) && (StringUtils2.equalsText(uri.getHost(), "tagdetail")
            || (StringUtils2.equalsText(uri.getHost(), "tag") &&
            !StringUtils2.isEmpty(uri.getPath())) && uri.getPath().startsWith("/topic"))) {

      isTopicDetailPage = true;
    }

    if (!isTopicDetailPage) {
      getActivity().startActivity(intent);
      refreshSubject.onNext(new TaskRefreshEvent());
      return;
    }

    String jumpTopicId = TopicDetailActivity.getTopicIdFromIntent(intent);

    // 当前页面
    Activity activity = getActivity();
    boolean isLiveTopicPage = false;
    // A match needs the current activity to be a TopicDetailActivity with a non-empty topic id
    // equal to the target's id.
    if (activity instanceof TopicDetailActivity) {
      String topicDetailId = TopicDetailActivity.getTopicIdFromIntent(activity.getIntent());
      if (!StringUtils2.isEmpty(topicDetailId)) {
        isLiveTopicPage = topicDetailId.equals(jumpTopicId);
      }
    }

    // Already on the target topic: no navigation, just hide the popup.
    if (isLiveTopicPage) {
      onStateChange(TagJumpAction.HIDE_POPUP, jumpTopicId);
      votePresenter.dismiss(4);
      return;
    }

    String liveParentTopicId = TopicDetailActivity.getTopicIdOf(MusicianFeatures.getPreviousActivity());
    // The previous page shows the target topic, so the code goes back to it instead of stacking a
    // copy. It posts that page's hash so its TagTaskPresenter dismisses its popup, then finishes
    // this page.
    if (StringUtils2.equalsText(liveParentTopicId, jumpTopicId)) {
      // Falls back to -1 when there is no previous activity.
      int liveParentIndex = Optional.fromNullable(MusicianFeatures.getPreviousActivity())
              .transform(page -> page.hashCode()).or(-1);
      EventBus.getDefault().post(new TaskJumpEvent(liveParentIndex));
      getActivity().finish();
      onStateChange(TagJumpAction.BACK, jumpTopicId);
      return;
    }

    // Any other target opens as a new page, after the pre-jump hook.
    onBeforeJump(intent);
    getActivity().startActivity(intent);
    refreshSubject.onNext(new TaskRefreshEvent());
    onStateChange(TagJumpAction.JUMP, jumpTopicId);
  }

  @Override
  public void doBindView(View root) {
    ButterKnife.bind(this, root);
    iconView = (KwaiImageView) root.findViewById(2131306589);
    titleView = (TextView) root.findViewById(2131306591);
    descView = (TextView) root.findViewById(2131306588);
    actionView = (TextView) root.findViewById(2131306592);
  }

  public void onActionClick(View view) {
    // The click is logged before navigating. jumpToSchema dispatches dynamically, so a subclass
    // override replaces the navigation but keeps the logging.
    TagMusicReporter.logTaskClick(rankInfo, taskInfo);
    jumpToSchema();
  }

  @Override
  public Object getObjectByTag(String tag) {
    if (tag.equals("injector"))
      return new TagTaskCardPresenterInjector();

    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    // A new map is built per call; other tags map the class to null.
    Map<Class, Object> map = new HashMap<Class, Object>();
    if (tag.equals("injector")) {
      TagTaskCardPresenterInjector injector = new TagTaskCardPresenterInjector();
      map.put(TagTaskCardPresenter.class, injector);
      return map;
    } else {
      map.put(TagTaskCardPresenter.class, null);
      return map;
    }
  }

}
