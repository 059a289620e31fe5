/*
 * Backs a game download button: it finds or builds the download record for the game, builds the
 * button label, and logs clicks and recommendation actions. It also asks the server for game
 * details, with a flag that drops overlapping requests. Every method reads the injected
 * mDetailModel, whose detailState.gameInfo may be null. The presenter registers with EventBus in
 * onCreate and unregisters in onDestroy. Game events arrive on the main thread and call the
 * subclass's updateProgressView and updateButtonView. Type 1 events also set free-traffic styling
 * on a GamePhotoPresenter's downloadView. mIsRequesting is set by fetchGameDetail and cleared by
 * whichever of the two consumers runs.
 */
package app.gamecenter.detail.presenter;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.security.KSecurity;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.proto.reco.nano.CommonRecoClientLog;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import j.a.a.v3.d0.GameEvent;
import app.core.feature.gamecenter.log.StatParams;
import app.gamecenter.model.GameInfo;
import app.gamecenter.model.PhotoModel;
import app.gamecenter.detail.model.GameDetailModel;
import app.log.ServiceWarmup;
import j.a.a.l3.a.AnimatorUtils;
import app.view.util.AppUtils;
import app.core.util.DeviceUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import common.freetraffic.FreeTrafficConfig;
import log.reco.proto.RecoAction;
import log.reco.proto.RecoTarget;
import net.jaldazo.ThreadPools;
import app.runtime.AppConfig;
import app.download.concurrency.GameDownloadManager;
import app.helper.CommonHelper;
import mvp.core.ViewBinder;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;

public abstract class GameDownloadPresenter extends PresenterManager implements ViewBinder, InjectorProvider {
	@Inject
	public GameDetailModel mDetailModel;
	/**
	 * reportClickEvent unboxes this holder's value with intValue, so it must hold a non-null
	 * Integer there; fetchGameDetail checks for null before using it.
	 */
	@Inject("GAME_PHOTO_PAGE")
	public ValueHolder<Integer> mPhotoPageSource;

	/**
	 * True from the moment fetchGameDetail sends a request until the success or error consumer
	 * runs; while true, further fetchGameDetail calls return at once.
	 */
	public boolean mIsRequesting = false;
	/**
	 * The record last returned by obtainDownloadInfo for a non-empty game id; the early-return
	 * path for a missing id does not change it.
	 */
	public ZtGameDownloadInfo mDownloadInfo;

	@Override public void onCreate() {
		// The isRegistered check makes repeated onCreate calls harmless, since EventBus throws if
		// the same subscriber is registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The manager's existing task for the game id is preferred; only when none exists is a new
	 * record filled from gameInfo, and that record is not handed to the manager here.
	 */
	public ZtGameDownloadInfo obtainDownloadInfo(GameInfo gameInfo) {
		// A null gameInfo or empty id yields a fresh, blank record that is not stored in
		// mDownloadInfo.
		if (gameInfo == null || StringUtils2.isEmpty((CharSequence) gameInfo.mGameId)) {
			return new ZtGameDownloadInfo();
		}

		mDownloadInfo = GameDownloadManager.getInstance().getTaskByGameId(gameInfo.mGameId);
		if (mDownloadInfo == null) {
			mDownloadInfo = new ZtGameDownloadInfo();
			mDownloadInfo.setGameId(gameInfo.mGameId)
					.setPackageName(gameInfo.mIdentifier)
					.setUrl(gameInfo.mDownloadUrl)
					.setTotalBytes(gameInfo.mPackageRealSize)
					.setGameName(gameInfo.mName)
					.setGameIcon(gameInfo.mIconUrl)
					.setSignature(gameInfo.mSignature)
					.setMd5(gameInfo.mMd5);
		}
		return mDownloadInfo;
	}

	public String buildButtonText(Context context) {
		// All four conditions must hold; a null detailState or gameInfo makes this false without
		// calling the config.
		boolean useFreeTrafficDownload = mDetailModel.detailState != null && mDetailModel.detailState.gameInfo != null && mDetailModel.detailState.gameInfo.isFreeTrafficCdn && SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficEnabled();
		String content = "";
		// The free-traffic prefix is added only off Wi-Fi, so on Wi-Fi the content stays empty and
		// only the main text follows.
		if (useFreeTrafficDownload && !AppUtils.isWifiConnected(AppConfig.getHost().getContext())) {
			// 免流可下载时显示文案
			content = context.getString(2131698470);
		}

		// Release status 4 selects the beta label; any other status falls through to the default
		// label below.
		boolean openBeta = mDetailModel.detailState != null && (mDetailModel.detailState.gameInfo != null && mDetailModel.detailState.gameInfo.mReleaseStatus ==
				4);
		if(openBeta) {
			String betaText = mDetailModel.detailState != null && (mDetailModel.detailState.gameInfo != null) ? mDetailModel.detailState.gameInfo.mBetaDownloadButtonText : "";
			// Server-supplied beta text wins when non-empty. For example, free traffic off Wi-Fi
			// with beta text "Play" gives the prefix followed by "Play".
			if(!StringUtils2.isEmpty((CharSequence) betaText)){
				StringBuilder builder = CommonHelper.newBuilderFromString(content);
				builder.append(mDetailModel.detailState != null && (mDetailModel.detailState.gameInfo != null) ? mDetailModel.detailState.gameInfo.mBetaDownloadButtonText : "");
				return builder.toString();
			} else {
				StringBuilder builder = CommonHelper.newBuilderFromString(content);
				builder.append(context.getString(2131698473));
				return builder.toString();
			}
		}

		// Reached for every release status other than 4, giving the optional prefix plus the
		// default resource string.
		StringBuilder builder = CommonHelper.newBuilderFromString(content);
		builder.append(context.getString(2131698466));
		return builder.toString();

	}

	/**
	 * Builds a click event from an element package (action, game id as name, status, JSON params)
	 * and a URL package (page, identity, source, tab, extras), then passes it to the ServiceWarmup
	 * logger; it does nothing when there is no game id.
	 */
	public final void reportClickEvent(int elementAction, int status, String photoId) {
		if (mDetailModel.detailState == null || mDetailModel.detailState.gameInfo == null
				|| StringUtils2.isEmpty((CharSequence) mDetailModel.detailState.gameInfo.mGameId)) {
			return;
		}

		ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
		elementPackage.action = elementAction;
		elementPackage.name = StringUtils2.emptyIfNull(mDetailModel.detailState.gameInfo.mGameId);
		elementPackage.status = status;
		JsonObject params = new JsonObject();
		// Flowfree is 1 only when the game uses the free-traffic CDN, the config enables it and
		// the device is not on Wi-Fi; otherwise it is 0, the same test buildButtonText uses.
		CommonHelper.putIntAndToStringB((mDetailModel.detailState.gameInfo.isFreeTrafficCdn && SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficEnabled() && !AppUtils.isWifiConnected(AppConfig.getHost().getContext())) ? 1 : 0, params, "Flowfree");
		params.addProperty("deviceid", StringUtils2.emptyIfNull(DeviceUtils.getDeviceId(AppConfig.application)));
		params.addProperty("oaid", StringUtils2.emptyIfNull(KSecurity.getOAID()));
		params.addProperty("photoid", photoId);
		if (mDetailModel.detailState.topTabGameInfo != null && !StringUtils2.isEmpty((CharSequence) mDetailModel.detailState.topTabGameInfo.mGameId)) {
			params.addProperty("TopTabGameId", mDetailModel.detailState.topTabGameInfo.mGameId);
		}
		elementPackage.params = params.toString();

		ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
		urlPackage.page = mPhotoPageSource.get().intValue();
		StringBuilder paramStringBuilder = new StringBuilder();
		// Whatever buildUrlParams returns for the page identity and page source is followed by
		// "&tabid=" and the tab id.
		paramStringBuilder.append(AnimatorUtils.buildUrlParams(getPageIdentity(), mDetailModel.pageSource));
		paramStringBuilder.append("&tabid=");
		paramStringBuilder.append(mDetailModel.tabId);
		urlPackage.params = paramStringBuilder.toString();
		// The base getExtraParams returns null, so nothing is appended. An override returning
		// "a=1" turns "...&tabid=5" into "...&tabid=5&a=1".
		if (getExtraParams() != null) {
			StringBuilder urlParams = CommonHelper.newBuilderFromString(urlPackage.params);
			urlParams.append("&");
			urlParams.append(getExtraParams());
			urlPackage.params = urlParams.toString();
		}

		ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
		clickEvent.elementPackage = elementPackage;
		clickEvent.type = 1;
		clickEvent.extraMessage = "";
		clickEvent.direction = 0;
		clickEvent.urlPackage = urlPackage;
		SingletonRegistry.get(ServiceWarmup.class).logClickEvent(clickEvent, false, null, StatParams.DEFAULT);
	}

	/**
	 * Builds the same keys as reportClickEvent's params, but as org.json. Any exception, such as a
	 * null detailState, is swallowed and the object is returned holding whatever was put before
	 * the failure.
	 */
	public final JSONObject buildStatParams(String photoId) {
		JSONObject params = new JSONObject();
		try {
			params.put("Flowfree", mDetailModel.detailState.gameInfo.isFreeTrafficCdn && SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficEnabled() && !AppUtils.isWifiConnected(AppConfig.getHost().getContext()) ? 1 : 0);
			params.put("deviceid", StringUtils2.emptyIfNull(DeviceUtils.getDeviceId(AppConfig.application)));
			params.put("oaid", StringUtils2.emptyIfNull(KSecurity.getOAID()));
			params.put("photoid", photoId);
			if (mDetailModel.detailState.topTabGameInfo != null && !StringUtils2.isEmpty((CharSequence) mDetailModel.detailState.topTabGameInfo.mGameId)) {
				params.put("TopTabGameId", mDetailModel.detailState.topTabGameInfo.mGameId);
			}
		} catch (Exception ignored) {
		}
		return params;
	}

	public abstract void updateButtonView();

	public abstract void updateProgressView();

	/**
	 * Nothing is sent without game info or while a previous request is still pending.
	 */
	public void fetchGameDetail() {
		if (mDetailModel.detailState == null) {
			return;
		}
		if (mDetailModel.detailState.gameInfo == null) {
			return;
		}
		if (this.mIsRequesting) {
			return;
		}

		this.mIsRequesting = true;

		// The game id goes under the key "gameId", alongside TopTabGameId and photoid when
		// available.
		JSONObject params = buildBaseParams("gameId");
		try {
			params.put("refer", "gamecenter");
			// ext.url_page is sent only when the page holder has a value. A JSON failure is logged
			// and the request is still sent with the fields added so far.
			if (mPhotoPageSource.get() != null) {
				JSONObject ext = new JSONObject();
				ext.put("url_page", String.valueOf(mPhotoPageSource.get()));
				params.put("ext", ext);
			}
		} catch (JSONException e) {
			Logger.logError("AbsGameDownloadViewPresenter", e);
		}
		// Results are observed on ThreadPools.trivialScheduler. Both consumers only reset
		// mIsRequesting, so the response body is not used here. The disposable is kept in the
		// inherited disposables collection.
		Disposable disposable = AnimatorUtils.getGameApi().requestGameDetail(
				params.toString()
		).observeOn(ThreadPools.trivialScheduler).subscribe(
				new DetailSuccessConsumer(this),
				new GameDownloadPresenter.DetailErrorConsumer(this));
		this.disposables.add(disposable);
	}

	/**
	 * A non-null detailState with a null gameInfo throws here; the exception is logged, the
	 * photoid step is skipped, and the partly filled object is returned.
	 */
	public final JSONObject buildBaseParams(String gameIdKey) {
		JSONObject params = new JSONObject();
		try {
			if (mDetailModel.detailState != null) {
				params.put(gameIdKey, StringUtils2.emptyIfNull(mDetailModel.detailState.gameInfo.mGameId));
				if (mDetailModel.detailState.topTabGameInfo != null && !StringUtils2.isEmpty((CharSequence) mDetailModel.detailState.topTabGameInfo.mGameId)) {
					params.put("TopTabGameId", mDetailModel.detailState.topTabGameInfo.mGameId);
				}

			}
			if (mDetailModel.photo != null) {
				params.put("photoid", mDetailModel.photo.getId());
			}
		} catch (Exception e) {
			Logger.logError("AbsGameDownloadViewPresenter", e);
		}
		return params;
	}

	/**
	 * The page's identity in click logs: the video's id.
	 */
	public String getPageIdentity() {
		return mDetailModel.photo != null ? mDetailModel.photo.getId() : "";
	}

	/**
	 * Hook for subclasses; a non-null value is appended to the click URL params after "&".
	 */
	public String getExtraParams() {
		return null;
	}

	/**
	 * Logs only when the photo carries a recommendation request id and game info exists. It sends
	 * a RecoAction with source 13, action type 8 and the game id as target, serialized into a
	 * custom proto event of type "RecoAction".
	 */
	public final void reportRecoAction() {
		PhotoModel photo = mDetailModel.photo;
		if (photo != null && !StringUtils2.isEmpty((CharSequence) photo.getRecoRequestId())) {
			if (mDetailModel.detailState == null || mDetailModel.detailState.gameInfo == null)
				return;
			ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
			statPackage.customProtoEvent = new ClientStat.CustomProtoEvent();
			statPackage.customProtoEvent.type = "RecoAction";

			RecoAction recoAction = new RecoAction();
			recoAction.requestId = mDetailModel.photo.getRecoRequestId();
			recoAction.photoId = mDetailModel.photo.getId();
			recoAction.source = 13;
			RecoTarget recoTarget = new RecoTarget();
			recoTarget.id = mDetailModel.detailState.gameInfo.mGameId;
			recoAction.actionType = 8;
			recoAction.target = recoTarget;

			CommonRecoClientLog.RecoReportEvent eventBasic = new CommonRecoClientLog.RecoReportEvent();
			eventBasic.setAction(recoAction);

			// MessageNano.toByteArray serializes the whole report event as the payload bytes.
			statPackage.customProtoEvent.payload = MessageNano.toByteArray(eventBasic);
			AnimatorUtils.logStatPackage(statPackage);
		}
	}

	public boolean isFollowButtonShown() {
		return mDetailModel.detailState != null && mDetailModel.detailState.gameInfo != null && mDetailModel.detailState.gameInfo.mIsButtonShowFollow;
	}

	@Override
	public Object getObjectByTag(final String s) {
		// Only the "injector" tag yields an object; each call creates a new injector.
		if (s.equals("injector")) {
			return new GameDownloadPresenterInjector();
		}
		return null;
	}

	@Override
	public Map<Class, Object> getObjectsByTag(String s) {
		final Map<Class, Object> objectHashMap = new HashMap<>();
		if (s.equals("injector")) {
			objectHashMap.put(GameDownloadPresenter.class, new GameDownloadPresenterInjector());
		} else {
			objectHashMap.put(GameDownloadPresenter.class, null);
		}

		return objectHashMap;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GameEvent event) {
		if (event.type == 3) {
			updateProgressView();
			updateButtonView();
		} else if (event.type == 2) {
			updateProgressView();
		} else if (event.type == 1) {
			updateProgressView();
			updateButtonView();
            GameDetailModel.GameDetailState  gameState  = mDetailModel.detailState;
            // Free-traffic styling is turned on only for release status 4 or 2 with the
            // free-traffic conditions met; every other case clears both fields. The casts require
            // this presenter to be a GamePhotoPresenter at runtime.
            if(gameState != null && gameState.gameInfo != null &&( gameState.gameInfo.mReleaseStatus == 4 ||  gameState.gameInfo.mReleaseStatus == 2) ){
                if(mDetailModel.detailState.gameInfo.isFreeTrafficCdn && SingletonRegistry.get(FreeTrafficConfig.class).isFreeTrafficEnabled() && !AppUtils.isWifiConnected(AppConfig.getHost().getContext())){
                    // The color is resolved from a resource at the moment each type 1 event
                    // arrives.
                    int color = CommonHelper.getColorResource(2131100271);
                    ((GamePhotoPresenter)this).downloadView.mFreeTrafficEnabled = true;
                    ((GamePhotoPresenter)this).downloadView.mFreeTrafficColor = color;
                }else{
                    ((GamePhotoPresenter)this).downloadView.mFreeTrafficEnabled = false;
                    ((GamePhotoPresenter)this).downloadView.mFreeTrafficColor = 0;
                }

            }else{
                ((GamePhotoPresenter)this). downloadView.mFreeTrafficEnabled = false;
                ((GamePhotoPresenter)this). downloadView.mFreeTrafficColor = 0;
            }
		}
	}

	/**
	 * Holds a direct reference to the presenter, despite the field's name, and only clears the
	 * in-flight flag so a later fetch can proceed.
	 */
	private static class DetailSuccessConsumer implements Consumer<Object> {
		final  GameDownloadPresenter WeakReference;
		DetailSuccessConsumer(GameDownloadPresenter presenter) {
			this.WeakReference = presenter;
		}

		@Override
		public void accept(Object response) {
			// The field is final and set once in the constructor, so it is null only if the
			// consumer was built with null.
			if (WeakReference == null) {
				return;
			}
			WeakReference.mIsRequesting = false;

		}
	}

	/**
	 * Failure handling mirrors success: the error is not inspected, and clearing the flag lets a
	 * later fetch retry.
	 */
	private static class DetailErrorConsumer implements Consumer<Throwable> {
		final GameDownloadPresenter WeakReference;
		DetailErrorConsumer(GameDownloadPresenter presenter) {
			this.WeakReference = presenter;
		}

		@Override
		public void accept(Throwable throwable) {
			if (WeakReference == null) {
				return;
			}
			WeakReference.mIsRequesting = false;

		}
	}
}
