/*
 * Handles playback failure on the detail page by showing loading, retrying, and finally showing
 * the player's error panel with continue, retry and back actions. Failures arrive from the
 * player's state listener, or at bind if the player is already in error, and go to onPlayFailed.
 * That method either retries for about two seconds under the enhance-retry experiment or goes
 * straight to handleFailedUi. handleFailedUi sets playFailed, which gates background retries on
 * network change and fragment resume. Those retries and the retry button call
 * dataFlowManager.trigger(4), and onDataFlowStateChanged handles the trigger-4 states that follow.
 */
package app.detail.player.quality;

import com.smile.gifmaker.R;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kwai.feed.player.ui.KwaiXfPlayerView;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.experiment.DetailExperimentUtils;
import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.util.CommonUtils;
import app.detail.dataflow.DataFlowPlayHelper;
import app.detail.mediaplayer.StatefulMediaPlayer;
import app.detail.player.PlayerHolder;
import app.detail.retry.DataFlowRecorder;
import app.dialog.PopupDialog;
import app.popup.BasePopup;
import app.dialog.base.DefaultDialogCallback;
import app.inject.InjectorProvider;
import app.retrofit.network.NetworkMonitor.NetworkChangeEvent;
import app.page.tab.BaseFragment;
import app.player.state.PlayerStateChangeListener;
import app.post.ResourceHelper;
import mvps.presenter.PresenterManager;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.v2.musicstation.PhotoDetailUtils;
import app.view.util.AppUtils;
import app.xfplayer.ui.ErrorPanelViewModel;
import app.xfplayer.ui.XfPlayerViewListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class XfPlayerErrorPresenter extends PresenterManager implements InjectorProvider {
	
	/**
	 * Read from the experiment at each bind. It decides both whether the lifecycle subscription
	 * exists and which path onPlayFailed takes.
	 */
	public boolean enhanceRetryEnabled;
	/**
	 * inEnhanceRetry marks an open retry window whose start, taken from
	 * SystemClock.elapsedRealtime(), is held in enhanceRetryStartTime; resetEnhanceRetryState
	 * clears both.
	 */
	public boolean inEnhanceRetry;
	public long enhanceRetryStartTime;
	/**
	 * Created once and then reused, so that removeCallbacks can cancel the pending retry by
	 * identity.
	 */
	@Nullable
	public Runnable enhanceRetryRunnable;
	
	@Inject
	public PlayerHolder playerController;
	@Inject
	public QPhoto photo;
	@Inject
	public DetailDataFlowManager dataFlowManager;
	@Inject("DETAIL_PHOTO_UPDATED_EVENT")
	public Observable<Boolean> photoUpdatedEvent;
	@Inject("DETAIL_FRAGMENT")
	public BaseFragment detailFragment;
	
	public KwaiXfPlayerView playerView;
	/**
	 * Set by handleFailedUi and by the blocked data-flow state, and cleared by resetPlayState.
	 * Network changes and fragment resume retry only while it is true.
	 */
	public boolean playFailed;
	public final DataFlowRecorder retryHelper = new DataFlowRecorder();
	/**
	 * False when data flow is restricted at bind; bindErrorPanel then does nothing until
	 * onPhotoUpdated sets it back to true.
	 */
	public boolean shouldBindErrorPanel = true;
	public final IMediaPlayer.OnInfoListener playerInfoListener = this::onPlayerInfo;
	public final DetailDataFlowManager.StateListener dataFlowStateListener = this::onDataFlowStateChanged;
	public final PlayerStateChangeListener playerEventListener = new PlayerFailureListener();
	
	/**
	 * Photo from the last allowed data-flow event; checkTimeAndRetry reloads it in preference to
	 * the injected photo.
	 */
	@Nullable
	public QPhoto lastPhoto;
	
	/**
	 * Limits the error-panel log to once. Nothing in this class resets it, so it stays set across
	 * rebinds.
	 */
	public boolean hasReportedErrorShown = false;
	
	@Override
	public Map<Class, Object> getObjectsByTag(String tag) {
		Map<Class, Object> objects = new HashMap<>();
		if (tag.equals("injector")) {
			objects.put(XfPlayerErrorPresenter.class, new XfPlayerErrorInjector());
		} else {
			objects.put(XfPlayerErrorPresenter.class, null);
		}
		return objects;
	}
	
	@Override
	public Object getObjectByTag(String tag) {
		if (tag.equals("injector")) {
			return new XfPlayerErrorInjector();
		} else {
			return null;
		}
	}
	
	@Override
	public void doBindView(View rootView) {
		ButterKnife.bind(this, rootView);
		playerView = (KwaiXfPlayerView) rootView.findViewById(R.id.video_view);
	}
	
	@Override
	public void onBind() {
		// The resume subscription below exists only under the experiment and is released with the
		// other disposables.
		enhanceRetryEnabled = DetailExperimentUtils.isEnhanceRetryEnabled();
		if (enhanceRetryEnabled) {
			Disposable retrySwitch = ((RxFragment) detailFragment).lifecycle().subscribe(this::onLifecycleChanged);
			disposables.add(retrySwitch);
		}
		
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		
		// A player already in the error state before the state listener is added would never report
		// that transition. This check runs the failure handling immediately in that case.
		if (((StatefulMediaPlayer) playerController.getPlayer()).getState() == KwaiMediaPlayer.STATE_ERROR) {
			onPlayFailed();
		}
		dataFlowManager.stateListeners.add(dataFlowStateListener);
		playerController.getPlayer().addOnInfoListener(playerInfoListener);
		((StatefulMediaPlayer) playerController.getPlayer()).addStateChangeListener(playerEventListener);
		
		// The back action is wired even when the rest of the panel stays unbound because of
		// restricted data flow.
		playerView.getErrorPanelViewModel().setBackClickListener(this::onBackClick);
		
		Disposable updatedDisposable = photoUpdatedEvent.subscribe(this::onPhotoUpdated, XfPlayerErrorPresenter::logError);
		disposables.add(updatedDisposable);
		
		// Restricted data flow defers the panel wiring until onPhotoUpdated(true) completes it.
		if (dataFlowManager.isDataFlowRestricted()) {
			shouldBindErrorPanel = false;
		} else {
			shouldBindErrorPanel = true;
			bindErrorPanel();
		}
	}
	
	public final void bindErrorPanel() {
		if (shouldBindErrorPanel) {
			playerView.viewListeners.add(playerStateListener);
			ErrorPanelViewModel errorPanelViewModel = playerView.getErrorPanelViewModel();
			errorPanelViewModel.enabled = true;
			// A show that was requested before the panel was enabled is carried out now.
			if (errorPanelViewModel.pendingShow) {
				errorPanelViewModel.show();
			}
			// Each click listener is stored on the view model and also set on the button if it
			// already exists. This covers both a button inflated later and one that is already on
			// screen.
			ErrorPanelViewModel continueViewModel = playerView.getErrorPanelViewModel();
			View.OnClickListener continueListener = this::onContinueClick;
			continueViewModel.continueClickListener = continueListener;
			TextView continueButton = continueViewModel.continueButton;
			if (continueButton != null) {
				continueButton.setOnClickListener(continueListener);
			}
			ErrorPanelViewModel retryViewModel = playerView.getErrorPanelViewModel();
			View.OnClickListener retryListener = this::onRetryClick;
			View retryView = retryViewModel.retryView;
			if (retryView != null) {
				retryView.setOnClickListener(retryListener);
			}
			retryViewModel.retryClickListener = retryListener;
		} else {
			Logger.info("DetailXfPlayerErrorPane", "no bind error ui, cause free traffic");
		}
	}
	
	public final XfPlayerViewListener playerStateListener = this::reportErrorShown;
	
	@Override
	public void onUnbind() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		dataFlowManager.stateListeners.remove(dataFlowStateListener);
		((StatefulMediaPlayer) playerController.getPlayer()).removeStateChangeListener(playerEventListener);
		playerController.getPlayer().removeOnInfoListener(playerInfoListener);
		playerView.viewListeners.remove(playerStateListener);
		// Cancels any queued enhance retry so that it cannot reload the player after unbind.
		resetEnhanceRetryState();
	}
	
	/**
	 * Dialog decorator that left-aligns the message text and sets its size in pixels from a
	 * dimension resource. A dialog without that view is left unchanged.
	 */
	public static void styleErrorText(PopupDialog popupDialog) {
		TextView textView = (TextView) ((BasePopup) popupDialog).rootView.findViewById(R.id.message_id);
		if (textView != null) {
			textView.setGravity(Gravity.LEFT);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					ResourceHelper.getDimension(R.dimen.kwai_player_smile_notice_font_size));
		}
	}
	
	public void onDataFlowStateChanged(DetailDataFlowManager.DataFlowStateEvent event) {
		// Only events started with trigger code 4, the code this presenter passes to trigger(),
		// are handled here.
		if (event.mTriggerBy != 4) {
			return;
		}
		
		switch (event.state) {
			// State 2 hides the error panel and shows loading. State 3 means playback is allowed:
			// the event's photo is reloaded and kept in lastPhoto, and a RESUME PlayEvent is
			// posted. Other unlisted states are ignored.
			case 2:
				resetPlayState();
				showLoading();
				break;
			case 3:
				retryHelper.onAllowed();
				resetPlayState();
				lastPhoto = event.mPhoto;
				playerController.reloadPhoto(lastPhoto);
				// The reload makes a new player, whose rendering start ends the retry window.
				playerController.getPlayer().addOnInfoListener(playerInfoListener);
				EventBus.getDefault().post(new PlayEvent(photo.getEntity(), PlayEvent.Status.RESUME, 1));
				break;
			case 4:
				// State 4 means playback is blocked. It shows the same failure UI as
				// handleFailedUi, plus a toast.
				retryHelper.onBlocked();
				
				playerView.hideLoading();
				playFailed = true;
				PhotoDetailUtils.logPlayFailed(photo.getPhotoId());
				playerView.showErrorPanel();
				CommonUtils.showToast(R.string.video_invalid_error_message);
				break;
			default:
				
				break;
		}
	}
	
	public final void showLoading() {
		playerView.logState("showLoading");
		playerView.setLoadingState(0, true);
	}
	
	public final void resetPlayState() {
		playFailed = false;
		playerView.hideErrorPanel();
	}
	
	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(NetworkChangeEvent obj) {
		Logger.info("DetailXfPlayerErrorPane", "NetworkChangeEvent change ");
		// With no fragment nothing is retried, and a fragment that is not added also skips the
		// retry.
		if (detailFragment != null) {
			if (!detailFragment.isAdded()) {
				return;
			}
			Logger.info("DetailXfPlayerErrorPane", "doBackgroundRetry");
			// Retries only after a failure was shown. The enhance window is reset so that a later
			// failure measures from a new start.
			if (playFailed) {
				dataFlowManager.trigger(4);
				resetEnhanceRetryState();
			}
		}
	}
	
	public boolean onPlayerInfo(IMediaPlayer mp, int what, int extra) {
		
		switch (what) {
			
			case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
				// The video's first frame ends the retry window and cancels any queued retry.
				// Returning false leaves the event to other listeners.
				resetEnhanceRetryState();
				break;
		}
		return false;
	}
	
	public void onContinueClick(View v) {
		// On Wi-Fi, playback continues at once through DataFlowPlayHelper. Otherwise the click is
		// logged and a Wi-Fi notice dialog is shown, styled by styleErrorText.
		if (AppUtils.isWifiConnected(getContext())) {
			PhotoDetailUtils.logContinueClick(photo.getEntity(), true);
			DataFlowPlayHelper.continuePlay((GifshowActivity) getActivity(), photo);
		} else {
			PhotoDetailUtils.logContinueClick(photo.getEntity(), false);
			PhotoDetailUtils.logDataFlowDialogShown(photo.getEntity());
			PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
			builder.setTitle(R.string.wifi_notice);
			builder.setMessage(R.string.enter_with_fee_hint);
			builder.decorators.add(XfPlayerErrorPresenter::styleErrorText);
			builder.setPositiveText(R.string.go_on_watch);
			CommonUtils.applyStyle(builder);
			builder.positiveCallback = DefaultDialogCallback.INSTANCE;
			builder.build().show();
		}
	}
	
	public void onRetryClick(View v) {
		// The outcome comes back through onDataFlowStateChanged as trigger-4 events.
		dataFlowManager.trigger(4);
		retryHelper.onRetryClicked();
	}
	
	public static void logError(Throwable throwable) throws Exception {
		Logger.error("DetailXfPlayerErrorPane", "", throwable);
	}
	
	public void onPhotoUpdated(Boolean updated) throws Exception {
		// Only a true update enables and wires the panel; false leaves everything as it is.
		if (updated) {
			shouldBindErrorPanel = true;
			bindErrorPanel();
		}
	}
	
	public void onLifecycleChanged(FragmentEvent event) throws Exception {
		// Returning to the fragment retries a shown failure, the same way a network change does.
		if (event == FragmentEvent.RESUME) {
			Logger.info("DetailXfPlayerErrorPane", "doBackgroundRetry");
			if (playFailed) {
				dataFlowManager.trigger(4);
				resetEnhanceRetryState();
			}
		}
	}
	
	
	public void onPlayFailed() {
		Logger.info("DetailXfPlayerErrorPane", "onPlayFailed");
		if (enhanceRetryEnabled) {
			// keep retrying every 500 ms until 2 s have passed, then show the failure panel
			Logger.info("DetailXfPlayerErrorPane", "tryEnhanceRetry");
			resetPlayState();
			showLoading();
			
			// A failure during the window cancels the retry already queued, so at most one retry
			// is pending.
			if (enhanceRetryRunnable != null) {
				ThreadUtils.mainHandler.removeCallbacks(enhanceRetryRunnable);
				
			}
			
			// The start time is taken only on the first failure of a window, so later failures
			// measure from that same start.
			if (!inEnhanceRetry) {
				Logger.info("DetailXfPlayerErrorPane", "enter enhance retry ");
				inEnhanceRetry = true;
				enhanceRetryStartTime = SystemClock.elapsedRealtime();
			}
			
			// Example: a window starts at 10000 ms. A call at 11200 sees 1200 and queues another
			// retry, while a call at 12100 sees 2100, which is over 2000, and shows the failure
			// panel. An elapsed time of exactly 2000 still retries.
			if (SystemClock.elapsedRealtime() - enhanceRetryStartTime > 2000) {
				handleFailedUi();
			} else {
				if (enhanceRetryRunnable == null) {
					enhanceRetryRunnable = this::checkTimeAndRetry;
				}
				ThreadUtils.mainHandler.postDelayed(enhanceRetryRunnable, 500);
			}
		} else {
			// Without the experiment, a failure goes straight to the error panel.
			handleFailedUi();
		}
	}
	
	public final void resetEnhanceRetryState() {
		Logger.info("DetailXfPlayerErrorPane", "resetEnhanceRetryState");
		// Zeroing the start time together with the flag means the next failure opens a new
		// two-second window.
		inEnhanceRetry = false;
		enhanceRetryStartTime = 0;
		if (enhanceRetryRunnable != null) {
			ThreadUtils.mainHandler.removeCallbacks(enhanceRetryRunnable);
		}
	}
	
	/**
	 * Runs on the main handler 500 ms after a failure and checks the same two-second limit again,
	 * since time has passed.
	 */
	public final void checkTimeAndRetry() {
		Logger.info("DetailXfPlayerErrorPane", "checkTimeAndDoEnhanceRetry");
		if (SystemClock.elapsedRealtime() - enhanceRetryStartTime > 2000) {
			handleFailedUi();
		} else {
			Logger.info("DetailXfPlayerErrorPane", "do whole retry ");
			showLoading();
			if (lastPhoto != null) {
				playerController.reloadPhoto(lastPhoto);
			} else {
				playerController.reloadPhoto(photo);
			}
			// The reload replaces the player, so the info listener is added to the new one; its
			// rendering start then ends the window.
			playerController.getPlayer().addOnInfoListener(playerInfoListener);
		}
	}
	
	public final void handleFailedUi() {
		Logger.info("DetailXfPlayerErrorPane", "handleFailedUi");
		playerView.hideLoading();
		// playFailed is what lets later network changes and fragment resumes retry.
		playFailed = true;
		PhotoDetailUtils.logPlayFailed(photo.getPhotoId());
		playerView.showErrorPanel();
	}
	
	private class PlayerFailureListener implements PlayerStateChangeListener {
		PlayerFailureListener() {
		}
		
		@Override
		public void onStateChanged(int state) {
			// Only the error state starts failure handling; every other state is ignored.
			if (state == KwaiMediaPlayer.STATE_ERROR) {
				onPlayFailed();
			}
		}
	}
	
	public void onBackClick(View v) {
		Activity mActivity = getActivity();
		// Does nothing when the presenter has no activity.
		if (mActivity != null) {
			mActivity.onBackPressed();
		}
	}
	
	/**
	 * 上报详情页播放错误弹窗内容／埋点
	 */
	public void reportErrorShown(View playerControlPanelErrorContinueBtnView) {
		// Logs only when the continue button exists and is on screen, and only the first time. The
		// current Wi-Fi state is logged with it.
		View continueButton = playerView.getErrorPanelViewModel().continueButton;
		if (continueButton != null && continueButton.isShown() && !hasReportedErrorShown) {
			PhotoDetailUtils.logErrorPanelShown(photo.getEntity(), AppUtils.isWifiConnected(getContext()));
			hasReportedErrorShown = true;
		}
	}
}
