/*
 * Shows a per-game tip banner from detailModel.tipRecords. It tracks how many seconds the tip has
 * been shown across appearances and hides it once mShowSecond is used up. The page listener sets
 * visible and calls showTip or stopCountdown. The EventBus handlers act only while visible is
 * true. showTip posts hideTask on the main handler for the remaining time. Showing logs a show
 * event and posts TipVisibilityEvent(true). hideTask marks the tip fully shown, hides it and posts
 * TipVisibilityEvent(false). Clicks open the tip's URL in a web view and log the click.
 */
package app.gamecenter.detail.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamecenter.GameWebViewActivity;

import app.gamecenter.event.GameVisibilityEvent;
import app.core.feature.gamecenter.event.TipShowEvent;
import app.gamecenter.event.TipVisibilityEvent;
import app.core.feature.gamecenter.log.StatParams;
import app.core.feature.gamecenter.model.GameTips;
import app.core.main.page.PageListener;
import app.gamecenter.detail.model.GameDetailModel;
import app.log.ServiceWarmup;
import j.a.a.l3.a.AnimatorUtils;
import app.post.ResourceHelper;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.singleton.SingletonRegistry;
import app.runtime.AppConfig;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTipPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Static, so every instance shares it. It is 0 until the first showTip computes screen width
     * minus 46dp, and is never recomputed afterwards.
     */
    public static int maxTextWidth;
    public TextView tipText;
    public ImageView iconView;
    public LinearLayout tipContainer;
    @Inject
    public GameDetailModel detailModel;
    @Inject("GAME_PHOTO_PAGE")
    public ValueHolder<Integer> pageIndex;

    /**
     * Set only by the page listener; both EventBus handlers return at once while it is false.
     */
    public boolean visible;
    /**
     * Looked up by game id on the first showTip and then reused, so later calls do not look it up
     * again.
     */
    public GameTips.GameShowRecord tipInfo;
    /**
     * Elapsed-realtime start of the running countdown; 0 means no countdown is running, and
     * stopCountdown adds time only when it is non-zero.
     */
    public long shownStartTime;

    /**
     * Page select makes the tip eligible and shows it; page unselect makes it ineligible and
     * pauses the countdown.
     */
    public final PageListener eventListener = new PageSelectListener(this);

    /**
     * Posted by showTip with the remaining time, and removed by stopCountdown and onDestroy.
     */
    public Runnable hideTask = new HideTipRunnable(this);

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * Holds only game_id, and is empty when tipInfo is null; both the show log and the click log
     * use it.
     */
    public final JSONObject buildTipParams() {
        JSONObject params = new JSONObject();
        if (tipInfo != null) {
            try {
                params.put("game_id", tipInfo.mGameId);
            } catch (JSONException e) {
                Logger.logError("@crash", e);
            }
        }
        return params;
    }

    /**
     * A game id is required, because tip records are keyed by it.
     */
    public void showTip() {
        if (detailModel.detailState == null || detailModel.detailState.gameInfo == null || StringUtils2.isEmpty((CharSequence) detailModel.detailState.gameInfo.mGameId)) {
            return;
        }

        if (tipInfo == null) {
            tipInfo = (GameTips.GameShowRecord) detailModel.tipRecords.get(detailModel.detailState.gameInfo.mGameId);
            if (tipInfo == null) {
                return;
            }
        }

        // The tip is hidden once the seconds shown reach the limit. A negative mShowSecond is
        // never treated as used up, so such a tip shows with no timer. For example, limit 5 with 5
        // already shown hides it, while limit -1 shows it.
        if (tipInfo.mHasShownSecond >= tipInfo.mShowSecond && tipInfo.mShowSecond >= 0) {
            tipContainer.setVisibility(View.GONE);
        } else {
            if (maxTextWidth == 0) {
                maxTextWidth = ResourceHelper.getScreenWidth() - ScreenUtils.dip2px(AppConfig.getApplication(), 46f);
            }

            tipContainer.setVisibility(View.VISIBLE);
            tipText.setText(tipInfo.mText);
            tipText.setMaxWidth(maxTextWidth);
            // An unparseable color string makes parseColor throw; the error is logged and the text
            // keeps its current color.
            if (!StringUtils2.isEmpty((CharSequence) tipInfo.mTextColor)) {
                try {
                    tipText.setTextColor(Color.parseColor(tipInfo.mTextColor));
                } catch (Exception e) {
                    Logger.logError("AbsGameVideoTipPresenter", e);
                }
            }

            tipContainer.setOnClickListener(view -> onTipClick(view));

            iconView.setVisibility(View.VISIBLE);
            Drawable gdDrawable = ContextCompat.getDrawable(AppConfig.getApplication(), 2131233167);
            if (gdDrawable != null) {
                // wrap plus mutate gives this view its own drawable state, so tinting it leaves
                // other users of the same resource unchanged.
                gdDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(gdDrawable).mutate();
                if (!StringUtils2.isEmpty((CharSequence) tipInfo.mTextColor)) {
                    try {
                        androidx.core.graphics.drawable.DrawableCompat.setTint(gdDrawable, Color.parseColor(tipInfo.mTextColor));
                    } catch (Exception e) {
                        Logger.logError("AbsGameVideoTipPresenter", e);
                    }
                }
                iconView.setImageDrawable(gdDrawable);
            }

            // Only the remaining time is scheduled. For example, a limit of 5 with 2 seconds
            // already shown posts hideTask after 3000 ms and records the start time.
            if (tipInfo.mShowSecond > tipInfo.mHasShownSecond) {
                ThreadUtils.mainHandler.postDelayed(hideTask, (tipInfo.mShowSecond - tipInfo.mHasShownSecond) * 1000);
                shownStartTime = SystemClock.elapsedRealtime();
            }

            if (tipInfo != null) {
                ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
                elementPackage.action2 = "GAME_CENTER_TIPS_CARD";
                elementPackage.params = buildTipParams().toString();

                ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
                // pageIndex must hold a value here, because intValue unboxes it.
                urlPackage.page = pageIndex.get().intValue();

                ClientEvent.ShowEvent clickEvent = new ClientEvent.ShowEvent();
                clickEvent.elementPackage = elementPackage;
                clickEvent.urlPackage = urlPackage;

                SingletonRegistry.get(ServiceWarmup.class).logShowEvent(clickEvent, false, null, StatParams.DEFAULT);
            }

            // Posted every time the tip is made visible, carrying the current tab id.
            EventBus.getDefault().post(new TipVisibilityEvent(true, detailModel.tabId));
        }
    }

    /**
     * Adds only whole elapsed seconds, rounded down; for example, 2.7 s adds 2. It resets the
     * start time so the same span is not counted twice, and always cancels any pending hideTask.
     */
    public void stopCountdown() {
        if (tipInfo != null && tipInfo.mShowSecond > tipInfo.mHasShownSecond && shownStartTime != 0) {
            tipInfo.mHasShownSecond += (int) ((float) (SystemClock.elapsedRealtime() - shownStartTime) / 1000f);
            shownStartTime = 0;
        }
        ThreadUtils.mainHandler.removeCallbacks(hideTask);
    }

    @Override
    public void doBindView(View rootView) {
        // The three views are looked up directly after ButterKnife.bind; showTip and onTipClick
        // use these fields.
        ButterKnife.bind(this, rootView);
        tipText = (TextView) rootView.findViewById(2131309835);
        iconView = (ImageView) rootView.findViewById(2131300580);
        tipContainer = (LinearLayout) rootView.findViewById(2131304494);
    }

    /**
     * The click listener is set only in showTip after tipInfo is non-null. The web view opens only
     * with a non-empty jump URL and a live activity, but the click is logged in every case.
     */
    public void onTipClick(View view) {
        if (!StringUtils2.isEmpty((CharSequence) tipInfo.mJumpUrl) && getActivity() != null) {
            Intent startGameWebViewIntent = new Intent(getActivity(), GameWebViewActivity.class);
            startGameWebViewIntent.putExtra("KEY_URL", tipInfo.mJumpUrl);
            getActivity().startActivity(startGameWebViewIntent);
        }
        AnimatorUtils.logElementClick("GAME_CENTER_TIPS_CARD", buildTipParams(), pageIndex.get(), null);
    }

    @Override
    public Object getObjectByTag(String s) {
        if (s.equals("injector")) {
            return new GameTipPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        final Map<Class, Object> objectHashMap = new HashMap<>();
        if (s.equals("injector")) {
            objectHashMap.put(GameTipPresenter.class, new GameTipPresenterInjector());
        } else {
            objectHashMap.put(GameTipPresenter.class, null);
        }
        return objectHashMap;
    }

    @Override
    public void onDestroy() {
        // Removing hideTask keeps it from running after the presenter is destroyed.
        EventBus.getDefault().unregister(this);
        ThreadUtils.mainHandler.removeCallbacks(hideTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameVisibilityEvent event) {
        if (!visible) {
            return;
        }

        if (event.visible) {
            showTip();
        } else {
            if (tipContainer != null) {
                tipContainer.setVisibility(View.GONE);
            }
            stopCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TipShowEvent event) {
        if (!visible) {
            return;
        }

        showTip();
    }

    /**
     * Keeps only a weak reference, so the listener does not keep the presenter alive; every
     * callback does nothing once the presenter has been collected.
     */
    private static class PageSelectListener implements PageListener {
        final WeakReference<GameTipPresenter> presenterRef;

        PageSelectListener(GameTipPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override public void onPageSelect() {
            if (this.presenterRef.get() == null) {
                return;
            }
            this.presenterRef.get().visible = true;
            this.presenterRef.get().showTip();
        }

        @Override public void onPageUnSelect() {
            if (this.presenterRef.get() == null) {
                return;
            }
            this.presenterRef.get().visible = false;
            this.presenterRef.get().stopCountdown();
        }

        @Override public void onPageResume() {
            // nothing
        }

        @Override public void onPagePause() {
            // nothing
        }
    }

    /**
     * Runs when the timer ends. It sets the seconds shown to the limit so later showTip calls hide
     * the tip. stopCountdown then adds no time, because shown no longer falls below the limit, but
     * it still cancels the task. Finally it hides the container and posts
     * TipVisibilityEvent(false).
     */
    private static class HideTipRunnable implements Runnable {
        final WeakReference<GameTipPresenter> presenterRef;

        HideTipRunnable(GameTipPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            if (presenterRef.get() == null) {
                return;
            }
            GameTipPresenter presenter = presenterRef.get();
            // tipInfo is non-null here, because only showTip posts this task and it does so after
            // tipInfo is set.
            presenter.tipInfo.mHasShownSecond = presenter.tipInfo.mShowSecond;
            presenter.stopCountdown();
            if (presenter.tipContainer != null) {
                presenter.tipContainer.setVisibility(View.GONE);
            }
            EventBus.getDefault().post(new TipVisibilityEvent(false, presenter.detailModel.tabId));
        }
    }
}
