/*
 * Drives the title area of a game-center video detail page: author name, description, game card
 * and the bottom container margins. doBindView must run first, because onBind fills and wires the
 * views it finds. The shared attach-listener list calls updateLayout when the item becomes
 * visible, and EventBus events toggle the game card and the top padding. needsTopPadding is the
 * shared state between these paths. Click handlers open the profile, the game detail popup or the
 * gift page and report analytics events plus, when a reco request id exists, a serialized
 * RecoAction package.
 */
package app.gamecenter.detail.presenter;

import com.smile.gifmaker.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kuaishou.proto.reco.nano.CommonRecoClientLog;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.gamecenter.GameWebViewActivity;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.widget.EmojiTextView;

import app.game.info.ui.GameDetailPopupPresenter;
import j.a.a.v3.g0.attach.GameAttachListener;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.event.GameVisibilityEvent;
import app.gamecenter.event.TipVisibilityEvent;
import app.gamecenter.model.GameShowConfig;
import app.gamecenter.model.PhotoModel;
import app.gamecenter.util.ClickGuard;
import j.a.a.l3.a.AnimatorUtils;
import app.profile.param.ProfileLaunchParams;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.runtime.AppConfig;
import app.widget.dialog.DialogBuilder;
import log.reco.proto.RecoAction;
import log.reco.proto.RecoTarget;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 游戏中心视频详情页title视图
 */
public class GamePhotoInfoPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public PhotoModel photo;
    @Inject
    public GameDetailModel gamePhotoModel;
    /**
     * Supplies the page value passed to most reporting calls and to the game dialog.
     */
    @Inject("GAME_PHOTO_PAGE")
    public ValueHolder<Integer> pageSubject;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;
    /**
     * Gates TipVisibilityEvent handling; while false those events are ignored.
     */
    public boolean isEventEnabled;
    public boolean isInitialized;
    /**
     * When true, updateLayout adds 22 dp to the card and bottom-container margins; the attach
     * listener's doVisible, beforeRemove and tip events are what change it.
     */
    public boolean needsTopPadding;
    public TextView titleView;
    public View containerView;
    public TextView userNameView;
    public EmojiTextView descriptionView;
    public TextView actionTextView;
    public View bottomContainer;
    public KwaiImageView coverImage;
    public ImageView arrowIcon;
    public View cardView;
    public TextView tagView;
    /**
     * 屏幕上显示游戏入口变化监听
     */
    public GameAttachListener attachListener = new ViewPager2RvGameAttachListener() {
        @Override
        protected void doVisible() {
            GamePhotoInfoPresenter.this.updateLayout(true);
        }

        // Clearing the flag on removal means the next doVisible decides padding afresh from the
        // show record.
        @Override
        protected void beforeRemove() {
            GamePhotoInfoPresenter.this.needsTopPadding = false;
        }
    };

    /**
     * EventBus registration and the attach listener are guarded against duplicates because unbind
     * does not undo them; only onDestroy does.
     */
    @Override
    public void onBind() {
        if (!EventBus.getDefault().isRegistered(this)) {
           EventBus.getDefault().register(this);
        }
        if (!attachListeners.contains(attachListener)) {
            attachListeners.add(attachListener);
        }
        // A missing user info leaves the name view empty instead of showing a bare "@".
        String user = "";
        if (photo.mUserInfo != null) {
            user = '@' + photo.mUserInfo.mUserName;
        }
        userNameView.setText(StringUtils2.emptyIfNull(user));
        descriptionView.getKSTextDisplayHandler().setDisplayType(2);
        descriptionView.getKSTextDisplayHandler().maxLength = -1;
        descriptionView.setTextSizeAdjustable(false);
        // An empty description hides the view so it takes no space.
        if (!StringUtils2.isEmpty((CharSequence) photo.mVideoDescription)) {
            descriptionView.setText(photo.mVideoDescription);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // Each listener holds this presenter, so clicks reach presenter state.
        userNameView.setOnClickListener(new UserNameClickListener(this));
        cardView.setOnClickListener(new CardClickListener(this));
        actionTextView.setOnClickListener(new ActionClickListener(this));

    }

    /**
     * Returns an empty object when the model, detail state or game info is missing, otherwise
     * {key: gameId} with a null id stored as empty. A JSON failure is logged and the object built
     * so far is still returned.
     */
    public final JSONObject buildGameIdJson(String key) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (gamePhotoModel == null || gamePhotoModel.detailState == null || gamePhotoModel.detailState.gameInfo == null) {
                return jSONObject;
            }
            jSONObject.put(key, StringUtils2.emptyIfNull(gamePhotoModel.detailState.gameInfo.mGameId));
        } catch (Exception e) {
            Logger.error("GamePhotoInfoViewPresen", e);
        }
        return jSONObject;
    }

    /**
     * Sends nothing unless the model's photo exists and has a non-empty reco request id. Otherwise
     * it wraps a RecoAction with action type 17 in a RecoReportEvent, serializes it as the payload
     * of a "RecoAction" custom event and reports it.
     */
    public final void reportRecoAction() {
        if (!(gamePhotoModel.photo == null || StringUtils2.isEmpty((CharSequence) gamePhotoModel.photo.getRecoRequestId()))) {
            ClientStat.StatPackage sp = new ClientStat.StatPackage();
            sp.customProtoEvent = new ClientStat.CustomProtoEvent();
            sp.customProtoEvent.type = "RecoAction";
            RecoAction recoAction = new RecoAction();
            recoAction.requestId = gamePhotoModel.photo.getRecoRequestId();
            recoAction.photoId = gamePhotoModel.photo.getId();
            recoAction.actionType = 17;
            CommonRecoClientLog.RecoReportEvent event = new CommonRecoClientLog.RecoReportEvent();
            event.setAction(recoAction);
            sp.customProtoEvent.payload = MessageNano.toByteArray(event);
            AnimatorUtils.reportStatPackage(sp);
        }
    }

    /**
     * The game counts as hidden when detail state or game info is missing, or when game info
     * reports quality-select or hide-game-detail.
     */
    public final boolean isGameHidden() {
        return gamePhotoModel.detailState == null || gamePhotoModel.detailState.gameInfo == null || gamePhotoModel.detailState.gameInfo.isQualitySelect() || gamePhotoModel.detailState.gameInfo.isHideGameDetail();
    }

    /**
     * findViewById is applied after ButterKnife for every view field except isolated ones, so
     * these fields do not depend on ButterKnife bindings.
     */
    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        titleView = view.findViewById(R.id.game_photo_title);
        containerView = view.findViewById(R.id.container);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        bottomContainer = view.findViewById(R.id.bottom_container);
        descriptionView = (EmojiTextView) view.findViewById(R.id.description);
        actionTextView = (TextView) view.findViewById(R.id.btn_download);
        coverImage = (KwaiImageView) view.findViewById(R.id.cover_image);
        arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
        cardView = view.findViewById(R.id.card_view);
        tagView = (TextView) view.findViewById(R.id.tag);
    }

    /**
     * Computes margins in dp and converts them to pixels. With a bottom bar and padding the card
     * gets 63+22=85 dp and the bottom container 147+22=169 dp; without either they get 11 and 95
     * dp.
     */
    public void updateLayout(boolean isDauTrackEnabled) {
        boolean gameHidden = isGameHidden();
        if (isDauTrackEnabled && gamePhotoModel.detailState != null && gamePhotoModel.detailState.gameInfo != null) {
            GameShowConfig.GameShowRecord record = gamePhotoModel.showRecords.get(gamePhotoModel.detailState.gameInfo.mGameId);
            // A record sets padding when it has shown fewer seconds than allowed, e.g. 2 of 5, or
            // when mShowSecond is negative. This branch only ever sets the flag true, never false.
            if (record != null && (record.mHasShownSecond < record.mShowSecond || record.mShowSecond < 0)) {
                this.needsTopPadding = true;
            }
        }
        int padding = this.needsTopPadding ? 22 : 0;

        // A hidden game only adjusts goneBottomMargin, which ConstraintLayout applies when the
        // constrained-to view is GONE: 67 dp with a bottom bar, 15 dp without.
        if (gameHidden) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) containerView.getLayoutParams();
            lp.goneBottomMargin = ScreenUtils.dpToPx(AppConfig.getApplication(), gamePhotoModel.hasBottomBar ? 67 : 15);
            containerView.setLayoutParams(lp);
        }

        // Update cardView layout params
        ConstraintLayout.LayoutParams cardParamsTyped = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        cardParamsTyped.bottomMargin = ScreenUtils.dpToPx(AppConfig.getApplication(), gamePhotoModel.hasBottomBar ? 63 + padding : 11 + padding);
        cardView.setLayoutParams(cardParamsTyped);

        // Update bottomContainer layout params
        ConstraintLayout.LayoutParams bottomParamsTyped = (ConstraintLayout.LayoutParams) bottomContainer.getLayoutParams();
        bottomParamsTyped.bottomMargin = ScreenUtils.dpToPx(AppConfig.getHost().getApplication(), gamePhotoModel.hasBottomBar ? 147 + padding : 95 + padding);
        bottomContainer.setLayoutParams(bottomParamsTyped);
        bottomContainer.setVisibility(View.VISIBLE);

        // Without a game card the description may use 5 lines instead of 3.
        descriptionView.setMaxLines(gameHidden ? 5 : 3);
    }

    /**
     * Requires gamePhotoModel.detailState.gameInfo to be non-null. The dismiss callback holds this
     * presenter so it can react when the dialog closes.
     */
    public void showGameDialog(View view) {
        DialogBuilder builder = AnimatorUtils.buildGameDialog(
                (FragmentActivity) getActivity(), gamePhotoModel.detailState.gameInfo.toZtGame(), AnimatorUtils.buildPageParams(getActivity(), gamePhotoModel.pageSource),
                pageSubject.get(), gamePhotoModel.pageSource);
        builder.onDismissCallback = new GameDialogCallback(this);
        builder.build().show();
    }

    /**
     * Does nothing without an activity, game info or non-empty gift link. Otherwise it opens a web
     * page and then reports GET_GIFT_BUTTON with the game id.
     */
    public void onGiftClick(View view) {
        if (getActivity() != null && gamePhotoModel.detailState != null && gamePhotoModel.detailState.gameInfo != null && !StringUtils2.isEmpty((CharSequence) gamePhotoModel.detailState.gameInfo.mGiftLink)) {
            Intent intent = new Intent(getActivity(), GameWebViewActivity.class);
            // The URL is the gift link plus the game id as a query parameter, e.g. link "L" and id
            // 42 give "L?gameId=42".
            StringBuilder url = new StringBuilder();
            url.append(gamePhotoModel.detailState.gameInfo.mGiftLink);
            url.append("?gameId=");
            url.append(gamePhotoModel.detailState.gameInfo.mGameId);
            intent.putExtra("KEY_URL", url.toString());
            getActivity().startActivity(intent);
            if (!(gamePhotoModel.detailState == null || gamePhotoModel.detailState.gameInfo == null)) {
                try {
                    JSONObject parms = new JSONObject();
                    parms.put("gameid", gamePhotoModel.detailState.gameInfo.mGameId);
                    AnimatorUtils.reportEvent("GET_GIFT_BUTTON", parms, pageSubject.get(), null);
                } catch (Exception e) {
                    Logger.warn("GamePhotoInfoViewPresen", e);
                }
            }
        }
    }

    /**
     * Tag "injector" yields a fresh GamePhotoInfoInjector; other tags yield null.
     */
    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new GamePhotoInfoInjector();
        }
        return null;
    }

    /**
     * The map always has one entry keyed by this class, null for tags other than "injector".
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (str.equals("injector")) {
            objectMap.put(GamePhotoInfoPresenter.class, new GamePhotoInfoInjector());
        } else {
            objectMap.put(GamePhotoInfoPresenter.class, null);
        }
        return objectMap;
    }

    /**
     * Runs only with a photo and user info. It opens the profile with the clicked view as source,
     * reports a username-click event, then optionally a reco action.
     */
    public void onUserClick(View view) {
        if (photo != null && photo.mUserInfo != null) {
            ProfileLaunchParams launchParams = ProfileLaunchParams.from(photo.mUserInfo.toQUser());
            launchParams.sourceView = view;
            PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) getActivity(), launchParams);
            JSONObject jSONObject = buildGameIdJson("game_id");
            if (photo != null) {
                try {
                    jSONObject.put("photo_id", StringUtils2.emptyIfNull(photo.mPhotoId));
                } catch (Exception e) {
                    Logger.error("GamePhotoInfoViewPresen", e);
                }
            }
            // Sends game_id plus photo_id; a JSON error on photo_id is logged and the event still
            // goes out with game_id only.
            AnimatorUtils.reportEvent("GAME_CENTER_VIDEO_TAB_USERNAME", jSONObject, 30279, AnimatorUtils.buildPageParams(getContext(), gamePhotoModel.pageSource));
            // Only photos with a reco request id get a RecoAction: action type 15, target type 9
            // and a RecoTarget carrying the author's user id, serialized as the custom event
            // payload.
            if (!StringUtils2.isEmpty((CharSequence) photo.getRecoRequestId())) {
                ClientStat.StatPackage pkg = new ClientStat.StatPackage();
                pkg.customProtoEvent = new ClientStat.CustomProtoEvent();
                pkg.customProtoEvent.type = "RecoAction";
                RecoAction recoAction = new RecoAction();
                recoAction.requestId = photo.getRecoRequestId();
                recoAction.photoId = photo.getId();
                recoAction.actionType = 15;
                RecoTarget userId = new RecoTarget();
                userId.userId = photo.mUserId;
                recoAction.targetType = 9;
                recoAction.target = userId;
                CommonRecoClientLog.RecoReportEvent revent = new CommonRecoClientLog.RecoReportEvent();
                revent.setAction(recoAction);
                pkg.customProtoEvent.payload = MessageNano.toByteArray(revent);
                AnimatorUtils.reportStatPackage(pkg);
            }
        }
    }

    /**
     * Throttled by ClickGuard. It opens the game detail popup, reports a card-click event keyed
     * "gameid", then sends the reco action.
     */
    public void onGameCardClick(View view) {
        if (!ClickGuard.isFastClick()) {
            GameDetailPopupPresenter.openGameDetail((FragmentActivity) getActivity(), gamePhotoModel, false);
            AnimatorUtils.reportEvent("GAME_CENTER_VIDEO_TAB_GAME_CARD", buildGameIdJson("gameid"), pageSubject.get(), AnimatorUtils.buildPageParams(getContext(), gamePhotoModel.pageSource));
            reportRecoAction();
        }
    }

    /**
     * Same flow as the card click, but with the GAME_DETAILS event and a "game_id" key.
     */
    public void onGameDetailsClick(View view) {
        if (!ClickGuard.isFastClick()) {
            GameDetailPopupPresenter.openGameDetail((FragmentActivity) getActivity(), gamePhotoModel, false);
            AnimatorUtils.reportEvent("GAME_DETAILS", buildGameIdJson("game_id"), pageSubject.get(), AnimatorUtils.buildPageParams(getContext(), gamePhotoModel.pageSource));
            reportRecoAction();
        }
    }

    /**
     * Unregisters EventBus and the attach listener that onBind left registered across unbinds; the
     * null check covers a destroy before injection.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (attachListeners != null) {
            attachListeners.remove(attachListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameVisibilityEvent gameVisibilityEvent) {
        // The card is VISIBLE only for a visible event when the game is not hidden. Otherwise
        // it is GONE.
        if (gameVisibilityEvent.visible) {
            int visibility;
            View view = cardView;
            if (isGameHidden()) {
                // 8 and 0 are View.GONE and View.VISIBLE.
                visibility = 8;
            } else {
                visibility = 0;
            }
            view.setVisibility(visibility);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to this item's position while events are enabled. The flag follows the tip's
     * visibility, and updateLayout(false) skips the show-record check, so a hidden tip drops the
     * padding to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TipVisibilityEvent billboardVisibilityEvent) {
        if (isEventEnabled && billboardVisibilityEvent.position == gamePhotoModel.position) {
            this.needsTopPadding = billboardVisibilityEvent.visible;
            this.updateLayout(false);
        }
    }
}
