/*
 * A comment panel fragment that builds its presenter set from config and experiment flags, and
 * delays loading comments until an enter event unless it opens auto-expanded. It measures how long
 * the panel is visible and on screen: a start stamp when it becomes visible while resumed, stop
 * events on pause or hide, and the total reported in a reco log on destroy. It also reports a reco
 * log when a comment is sent on the same photo. Its CommentSourcePresenter is created in onCreate,
 * hooked up in onViewCreated and released in onDestroyView, each step only when that presenter's
 * source is non-null.
 */
package detail.comment.panel;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment;
import com.yxcorp.gifshow.comment.log.CommentStayTimeLogPresenter;
import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.CommentResponse;

import app.post.PostUtils;
import app.post.StayTimeTracker;
import app.post.EventBusHelper;
import comment.edit.CommentEditPresenter;
import app.comment.panel.presenter.CommentReplyPresenter;
import app.comment.panel.presenter.CommentHintPresenter;
import app.comment.panel.presenter.CommentEmotionPresenter;
import app.comment.panel.presenter.CommentSendPresenter;
import app.comment.panel.presenter.CommentScrollPresenter;
import app.comment.panel.presenter.CommentEditOptPresenter;
import app.comment.CommentExperiments;
import app.comment.style.CommentPanelConfig;
import app.detail2.CommentPresenter;
import app.detail.touch.CommentEvent;
import app.detail.touch.CommentEvent.CommentEventType;
import app.recycler.RecyclerPageList;
import app.recycler.presenter.CommentDataPresenter;
import app.recycler.presenter.CommentErrorPresenter;
import app.recycler.presenter.CommentTipPresenter;
import app.gamezone.proto.GameZoneRecord;
import app.helper.CommonHelper;
import app.prefs2.AppPreferences;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import detail.comment.panel.presenter.CommentAudioPresenter;
import j.a.a.detail.comment.editor.CommentCountPresenter;
import detail.comment.panel.presenter.CommentInitPresenter;
import detail.comment.panel.presenter.CommentInputPresenter;
import detail.comment.panel.presenter.CommentFooterPresenter;
import detail.comment.panel.presenter.CommentGuidePresenter;
import detail.comment.panel.presenter.CommentSourcePresenter;
import detail.comment.panel.presenter.CommentViewPresenter;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public final class CommentPanelFragment extends CommentsPanelFragment implements InjectorProvider {
    /**
     * Source value passed with every reco log report this class sends.
     */
    public int logSource;
    /**
     * Created in onCreate; its bus registration, action listener and subscriptions follow the view
     * lifecycle, not the fragment's.
     */
    public CommentSourcePresenter commentPresenter;
    /**
     * Latest page of the initial page list, or null; updateCommentCount compares the current page
     * against it by identity.
     */
    public CommentResponse commentResponse = null;
    /**
     * Started by startStayTimeLogging, stopped on pause or hide, and read once in onDestroy for
     * the reported stay time.
     */
    public StayTimeTracker stayTimeTracker = new StayTimeTracker();
    /**
     * Last value given to setUserVisibleHint; onResume starts stay-time logging only when it is
     * true.
     */
    public boolean userVisible = false;
    /**
     * Starts equal to autoExpand and becomes true on the first enter event; loadPendingComments
     * does nothing until it is true.
     */
    public boolean commentsLoaded;

    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenterManager = new PresenterManager();
        presenterManager.add(new CommentTipPresenter());
        presenterManager.add(new CommentDataPresenter(this));
        presenterManager.add(new CommentErrorPresenter(this));
        presenterManager.add(new CommentSendPresenter());
        presenterManager.add(new CommentHintPresenter());
        presenterManager.add(new CommentInputPresenter());
        presenterManager.add(new CommentEmotionPresenter());
        // Exactly one edit presenter is added, chosen by the editor-optimisation flag.
        if (this.config.mEnableEditorOpt) {
            presenterManager.add(new CommentEditOptPresenter(true));
        } else {
            presenterManager.add(new CommentEditPresenter());
        }
        presenterManager.add(new CommentAudioPresenter());
        presenterManager.add(new CommentReplyPresenter());
        presenterManager.add(new CommentScrollPresenter());
        presenterManager.add(new CommentInitPresenter());
        // The guide presenter is added only when this preference returns false.
        if (!AppPreferences.showCommentGifEmotionGuideBubbleV2()) {
            presenterManager.add(new CommentGuidePresenter());
        }
        if (!CommentExperiments.isFooterHidden()) {
            presenterManager.add(new CommentFooterPresenter());
        }
        presenterManager.add(new CommentCountPresenter());
        presenterManager.add(new CommentPresenter());
        presenterManager.add(new CommentStayTimeLogPresenter());
        return presenterManager;
    }

    @Override
    public int getLayoutResId() {
        return 2131497386;
    }

    @Override
    public int getThemeResId() {
        return 2131755341;
    }

    @Override
    public void loadPendingComments() {
        // Before the panel counts as loaded this is a no-op, so an unexpanded panel fetches
        // nothing until the enter event arrives.
        if (this.commentsLoaded) {
            refresh();
        }
    }

    @Override
    public void updateCommentCount(boolean noNetWork, boolean success) {
        // Captured before the superclass update so the original count can be put back below; 0
        // when there is no photo.
        int currentCommentCount = this.photo == null ? 0 : this.photo.numberOfComments();
        super.updateCommentCount(noNetWork, success);
        // Only when the current page is the same object as the initial latest page, the activity
        // is attached and the photo exists, the pre-update count is restored and an UPDATE event
        // keyed by the activity's hashCode is posted.
        if ((this.pagedList.getCurrentPage() instanceof CommentResponse) && this.pagedList.getCurrentPage() == this.commentResponse && getActivity() != null && this.photo != null) {
            this.photo.setNumberOfComments(currentCommentCount);
            EventBus.getDefault().post(new CommentEvent(getActivity().hashCode(), this.photo, this.selectedComment.mComment, CommentEventType.UPDATE));
        }
    }

    @Override
    public RecyclerPageList createPageList() {
        return new CommentPanelPageList(this, this, this.photo, this.style.pageListParams);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Adds this fragment's class as a key mapped to null to whatever the superclass returns.
        Map objectsByTag = super.getObjectsByTag(str);
        objectsByTag.put(CommentPanelFragment.class, null);
        return objectsByTag;
    }

    @Override
    public int getPanelThemeResId() {
        return 2131755304;
    }

    @Override
    public CommentPanelConfig createPanelConfig() {
        // The like effect is enabled as the inverse of the disable flag, so mDisableLikeEffect
        // true gives false.
        return new PanelConfig(this.config.mEnableCommentEmotion, !this.config.mDisableLikeEffect, this.config.mEnableCommentStamp);
    }

    public final void startStayTimeLogging() {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the stay time; code 1
        // marks a start here and code 2 marks a stop in onPause and setUserVisibleHint.
        this.stayTimeTracker.startTime = SystemClock.elapsedRealtime();
        EventBus.getDefault().post(new CommentStayTimeEvent(this.photo, 1));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Null when there is no initial page list; set before super.onCreate runs.
        this.commentResponse = this.initialPageList == null ? null : this.initialPageList.latestPage;
        super.onCreate(bundle);
        // Registers the two @Subscribe handlers below; onDestroy unregisters them.
        EventBusHelper.register(this);
        this.commentsLoaded = this.autoExpand;
        // Built after super.onCreate, using the photo and the style's comment helper and
        // observable.
        this.commentPresenter = new CommentSourcePresenter(this, this.photo, this.style.commentHelper, this.style.commentObservable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The stay time travels in the record's followerCount, with kind 20 and stage 2.
        long stayTime = this.stayTimeTracker.getStayTime();
        String sequenceId = PostUtils.getPhotoListLoadSequenceId(this.photo);
        GameZoneRecord record = CommonHelper.buildPhotoExtra(this.photo);
        record.followerCount = stayTime;
        record.kind = 20;
        record.stage = 2;
        PostUtils.reportRecoLog("ks-reco-zt", this.logSource, sequenceId, record);
    }

    @Override
    public void onDestroyView() {
        // Signals destruction before the source presenter is torn down and before the superclass
        // destroys the view.
        this.style.destroyedSubject.onNext(true);
        CommentSourcePresenter commentSourcePresenter = this.commentPresenter;
        // Undoes exactly what onViewCreated did, under the same non-null source check.
        if (commentSourcePresenter.source != null) {
            EventBusHelper.unregister(commentSourcePresenter);
            commentSourcePresenter.disposables.dispose();
            // A disposed CompositeDisposable disposes anything added later, so it is replaced to
            // let the next onViewCreated subscribe again.
            commentSourcePresenter.disposables = new CompositeDisposable();
            commentSourcePresenter.commentHelper.actionListeners.remove(commentSourcePresenter.actionListener);
            EventBus eventBus = EventBus.getDefault();
            // Posts a destroy event carrying the presenter's payload once its listeners are
            // removed.
            eventBus.post(new CommentDestroyEvent(commentSourcePresenter.payload));
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DetailAndCommentDialog.EnterEvent enterEvent) {
        // Only the first enter event triggers loading: with autoExpand false, the first event
        // flips the flag and refreshes, and later events do nothing more.
        boolean wasLoaded = this.commentsLoaded;
        this.commentsLoaded = true;
        if (!wasLoaded) {
            loadPendingComments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        // Reacts only to SEND events for a photo equal to this panel's photo.
        if (commentEvent.photo != null && commentEvent.photo.equals(this.photo) && commentEvent.type == CommentEventType.SEND) {
            QPhoto qPhoto = this.photo;
            String commentText = null;
            if (commentEvent.comment != null) {
                // The label stays null when the event carries no comment.
                commentText = commentEvent.comment.mComment;
            }
            int source = this.logSource;
            String sequenceId = PostUtils.getPhotoListLoadSequenceId(qPhoto);
            GameZoneRecord record = CommonHelper.buildPhotoExtra(qPhoto);
            // Kind 14 with the comment text as label and stage 2, sent with this panel's log
            // source.
            record.kind = 14;
            record.label = commentText;
            record.stage = 2;
            PostUtils.reportRecoLog("ks-reco-zt", source, sequenceId, record);
        }
    }

    @Override
    public void onPause() {
        // Stops timing and posts a stop event before the superclass pauses.
        this.stayTimeTracker.stop();
        EventBus.getDefault().post(new CommentStayTimeEvent(this.photo, 2));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing resumes only if the panel was last marked visible; a hidden panel is started
        // later by setUserVisibleHint.
        if (this.userVisible) {
            startStayTimeLogging();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        CommentSourcePresenter commentSourcePresenter = this.commentPresenter;
        if (commentSourcePresenter.source != null) {
            EventBusHelper.register(commentSourcePresenter);
            commentSourcePresenter.commentHelper.actionListeners.add(commentSourcePresenter.actionListener);
            // CommentViewPresenter handles each emitted item, errors go to an empty consumer that
            // ignores them, and the subscription is kept in disposables for onDestroyView.
            commentSourcePresenter.disposables.add(commentSourcePresenter.commentObservable.subscribe(new CommentViewPresenter(commentSourcePresenter), Functions.emptyConsumer()));
        }
        // Signals creation only after the source presenter is wired up.
        this.style.createdSubject.onNext(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before anything else so onResume sees the latest value.
        this.userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // While not resumed nothing is logged here; onResume starts timing if the panel is visible
        // by then.
        if (isResumed()) {
            if (isVisibleToUser) {
                startStayTimeLogging();
                return;
            }
            this.stayTimeTracker.stop();
            EventBus.getDefault().post(new CommentStayTimeEvent(this.photo, 2));
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Returns null for every tag.
        return null;
    }
}
