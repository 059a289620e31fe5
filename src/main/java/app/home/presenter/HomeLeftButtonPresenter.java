/*
 * Drives the home toolbar's left button, choosing between a game-center play icon and a "me" icon
 * from the shared HOME_GAME_ICON_SHOW flag. onBind shows the play icon when the flag is set and
 * publishes iconUpdater, built around this presenter, through HOME_TOOL_BAR_LEFT_BUTTON_UPDATE,
 * while refreshIcon picks the icon from the flag's current value. A GameIconHideEvent clears the
 * flag and either passes the redraw to the injected avatar updater or falls back to the me icon.
 * The presenter joins EventBus in onCreate and leaves in onDestroy, and doBindView must run first
 * so that leftButton is set before any icon call.
 */
package app.home.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.plugin.impl.gamecenter.GameCenterPlugin;
import com.yxcorp.gifshow.widget.IconifyImageButton;

import app.core.main.home.IconUpdater;
import app.core.main.home.gamecenter.GameIconHideEvent;
import app.core.main.startup.StartupFlagService;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class HomeLeftButtonPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Found by id in doBindView; every icon change casts it to KwaiImageView, so the view with
     * that id has to be one.
     */
    public IconifyImageButton leftButton;

    @Inject("HOME_LEFT_NAV_AVATAR_UPDATE")
    public ValueHolder<IconUpdater> avatarUpdate;
    /**
     * Shared flag where true means the play icon is showing. onBind tolerates a missing holder,
     * but the hide handler and refreshIcon need it injected.
     */
    @Inject("HOME_GAME_ICON_SHOW")
    public ValueHolder<Boolean> gameIconShow;
    @Inject("HOME_TOOL_BAR_LEFT_BUTTON_UPDATE")
    public ValueHolder<IconUpdater> leftButtonUpdate;

    /**
     * Built once with this presenter and handed to leftButtonUpdate in onBind, but only when the
     * game icon is shown.
     */
    public final IconUpdater iconUpdater = new LeftButtonIconUpdater(this);

    @Override
    public void onBind() {
        // The button switches to the play icon only when the holder exists and holds true;
        // otherwise onBind changes nothing.
        if (gameIconShow != null && gameIconShow.get().booleanValue()) {
            ((KwaiImageView) leftButton).setImageResource(R.drawable.game_center_index_play_btn);
            leftButtonUpdate.set(iconUpdater);
            // When the game-center plugin reports that the startup flag needs clearing, the stored
            // showGameIconForStartUp flag is cleared too; the empty consumers drop both the result
            // and any error.
            if (PluginManager.get(GameCenterPlugin.class).clearShowGameIconForStartUpIfNeed()) {
                SingletonRegistry.get(StartupFlagService.class).clearFlag("showGameIconForStartUp").subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
            }
            gameIconShow.set(Boolean.valueOf(true));
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameIconHideEvent event) {
        // Acts only while the play icon is marked as shown, so hide events after the first do
        // nothing.
        if (gameIconShow.get().booleanValue()) {
            gameIconShow.set(Boolean.valueOf(false));
            // An injected avatar updater takes over the redraw; without one the button falls back
            // to the me icon.
            if (avatarUpdate.get() != null) {
                avatarUpdate.get().onUpdate();
            } else {
                ((KwaiImageView) leftButton).setImageResource(R.drawable.game_center_index_me_btn);
            }
        }
    }

    public final void refreshIcon() {
        if (gameIconShow.get().booleanValue()) {
            ((KwaiImageView) leftButton).setImageResource(R.drawable.game_center_index_play_btn);
        } else {
            ((KwaiImageView) leftButton).setImageResource(R.drawable.game_center_index_me_btn);
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        leftButton = (IconifyImageButton) view.findViewById(R.id.left_button);
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the "injector" tag yields an object, a new LeftButtonInjector on each call; any
        // other tag gives null.
        if (s.equals("injector")) {
            return new LeftButtonInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectsByTag = new HashMap();
        // Always returns a one-entry map keyed by this class; the value is null for tags other
        // than "injector".
        if (s.equals("injector")) {
            objectsByTag.put(HomeLeftButtonPresenter.class, new LeftButtonInjector());
        } else {
            objectsByTag.put(HomeLeftButtonPresenter.class, null);
        }
        return objectsByTag;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
