/*
 * Counts the real-time broadcast items shown on a game detail page and logs them, and opens a
 * sender's profile when an item is tapped. The broadcast view's item-change callback increments
 * the shared detailModel.broadcastShowCount. reportShowEvent sends that count with the game id and
 * current photo id as a show event, then zeroes it. A report runs when a PhotoChangeEvent arrives,
 * before photoId moves on, so the count is charged to the photo it was shown on; another runs on
 * destroy. Event-bus and attach-listener registrations made in onBind are removed in onDestroy.
 */
package app.gamecenter.detail.presenter;

import android.os.SystemClock;
import android.view.View;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.gamecenter.R;
import com.yxcorp.gifshow.gamecenter.view.GameBroadCastView;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import j.a.a.l3.a.AnimatorUtils;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.event.PhotoChangeEvent;
import app.gamecenter.model.GameBroadcastItem;
import app.gamecenter.model.GameInfo;
import app.core.feature.gamecenter.log.StatParams;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.log.ServiceWarmup;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.profile.param.ProfileLaunchParams;
import app.singleton.SingletonRegistry;
import app.utility.StringUtils2;
import app.availability.PluginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;
import io.reactivex.disposables.Disposable;

public class GameBroadcastPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public GameDetailModel detailModel;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<GameAttachListener> attachListeners;
    @Inject("GAME_PHOTO_PAGE")
    public ValueHolder<Integer> pageIndex;

    /**
     * Kept in a field so the same instance can be checked for in onBind and removed in onDestroy;
     * its callbacks do nothing here.
     */
    public GameAttachListener attachListener = new GameAttachListener() {
        @Override
        public void onShow() {
        }

        @Override
        protected void onRefresh() {
        }

        @Override
        protected void onDestroy() {
        }
    };
    public GameBroadCastView broadcastView;
    /**
     * Set only by PhotoChangeEvent; while it is null or empty, both the click log and the show
     * report return without logging.
     */
    public String photoId;
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            reportShowEvent(detailModel.broadcastShowCount);
        }
    };
    /**
     * elapsedRealtime of the last accepted click, used for the 500 ms debounce in onItemClick.
     */
    public long lastClickTime;
    public long reportTimeMillis;
    public Disposable disposable;

    @Override
    public void onBind() {
        // EventBus throws if the same subscriber registers twice, so a repeated onBind must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!attachListeners.contains(attachListener)) {
            attachListeners.add(attachListener);
        }
        broadcastView.setOnClickListener(clickListener);
        broadcastView.setOnItemChangeListener(itemChangeListener);
    }

    public final View.OnClickListener clickListener = view -> onItemClick(view);
    public final GameBroadCastView.OnItemChangeListener itemChangeListener = item -> onItemAdded(item);

    public void onItemClick(View itemView) {

        // Ignored clicks do not move lastClickTime: a click accepted at 1000 ms blocks one at 1300
        // ms (300 < 500), but one at 1500 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        lastClickTime = SystemClock.elapsedRealtime();

        Object obj = itemView.getTag();
        if (obj instanceof GameBroadcastItem) {
            GameBroadcastItem msg = (GameBroadcastItem) obj;
            // The profile opens before the state and id checks below, so navigation happens even
            // when the click cannot be logged.
            ProfileLaunchParams params = ProfileLaunchParams.of(msg.userInfo.toQUser());
            params.sourceView = itemView;
            ProfilePlugin profilePlugin = PluginManager.get(ProfilePlugin.class);
            profilePlugin.startUserProfileActivity((GifshowActivity) getContext(), params);

            GameDetailModel.GameDetailState detailState = detailModel.state;
            if (detailState == null) {
                return;
            }
            final GameInfo gameInfo = detailState.gameInfo;
            if (gameInfo == null) {
                return;
            }
            String gameId = gameInfo.mGameId;
            if (StringUtils2.isEmpty((CharSequence) gameId)) {
               return;
            }
            if (StringUtils2.isEmpty((CharSequence) photoId)) {
                return;
            }
            // Any JSONException from put is swallowed, and the object is logged with whatever keys
            // were already put.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gameid", gameId);
                jsonObject.put("photoid", photoId);
            } catch (JSONException e) {

            }
            AnimatorUtils.logClick("REAL_TIME_BROADCAST", jsonObject, pageIndex.get(), null);
        }
    }

    /**
     * Nothing is sent for a zero or negative count, and the count is then left as it is.
     */
    public final void reportShowEvent(final int itemCount) {
        GameDetailModel.GameDetailState detailState = detailModel.state;
        if (detailState == null) {
            return;
        }
        final GameInfo gameInfo = detailState.gameInfo;
        if (gameInfo == null) {
            return;
        }

        if (itemCount <= 0) {
            return;
        }
        // The reset comes after the count check but before the id checks. A count with a missing
        // game or photo id is therefore dropped, not carried over. For example, with 3 items
        // counted and photoId null, the count becomes 0 and nothing is sent.
        detailModel.broadcastShowCount = 0;
        String gameId = gameInfo.mGameId;
        if (StringUtils2.isEmpty((CharSequence) gameId)) {
            return;
        }
        if (StringUtils2.isEmpty((CharSequence) photoId)) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameid", gameId);
        jsonObject.addProperty("photoid", photoId);
        // The number of items added since the last reset.
        jsonObject.addProperty("num", Integer.valueOf(itemCount));
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "REAL_TIME_BROADCAST";
        elementPackage.params = jsonObject.toString();

        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        urlPackage.page = pageIndex.get();

        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        showEvent.elementPackage = elementPackage;
        showEvent.urlPackage = urlPackage;
        ServiceWarmup serviceWarmup = SingletonRegistry.get(ServiceWarmup.class);
        serviceWarmup.report(showEvent, false, null, StatParams.DEFAULT);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Must run before onBind, which sets listeners on broadcastView.
        broadcastView = (GameBroadCastView) view.findViewById(R.id.broadcast_view);
    }

    /**
     * Returns a new injector for the "injector" tag and null for any other tag; a null tag throws
     * NullPointerException.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new GameBroadcastPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // For any tag other than "injector", the map still has this class as a key, mapped to
        // null.
        HashMap<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(GameBroadcastPresenter.class, new GameBroadcastPresenterInjector());
        } else {
            map.put(GameBroadcastPresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PhotoChangeEvent event) {
        // Reports before replacing photoId, so the pending count is logged against the previous
        // photo.
        reportShowEvent(detailModel.broadcastShowCount);
        photoId = event.photo.mPhotoId;
    }

    public void onItemAdded(GameBroadcastItem msg) {
        // The counter lives on the injected GameDetailModel, so every holder of that model sees
        // the same count.
        detailModel.broadcastShowCount++;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        attachListeners.remove(attachListener);
        // Flushes items counted since the last photo change; runs after unregistering, so no
        // further events arrive.
        reportShowEvent(detailModel.broadcastShowCount);
    }
}
