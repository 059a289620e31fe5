/*
 * Shows a one-time reminder bubble once the startup request reaches state 2. Several conditions
 * must all hold: the user is logged in, a bubble text is stored, the ExpTagHelper flag is off, the
 * stored last-show time is old enough, and the shared CityMapper flag is unset. The bubble is
 * anchored to a view found in doBindView, so that binding must happen before the event arrives.
 * Tapping it opens the reminder notice screen through ReminderPlugin and logs an element event.
 * Event-bus registration lasts from onCreate to onDestroy.
 */
package app.home.presenter;

import android.content.SharedPreferences;
import android.view.View;

import app.R;
import app.ad.log.ExpTagHelper;
import app.helper.CommonHelper;
import app.inject.TagObjectProvider;
import app.log.ClientLogger;
import mvps.presenter.PresenterManager;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.prefs.AppPrefs;
import lib.base.app.reduce.helper.CityMapper;
import kit.ui.popup.bubble.Bubble;
import app.ui.popup.bubble.BubbleUtils;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.widget.bubble.AppBubbleBuilder;

import butterknife.ButterKnife;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.ReminderPlugin;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReminderBubblePresenter extends PresenterManager implements TagObjectProvider {

    @Inject("FRAGMENT")
    public BaseFragment pageContext;

    public View bubbleAnchor;

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    @Override
    public void doBindView(View root) {
        ButterKnife.bind(this, root);
        // Stored for the bubble builder; if no view with this id is found, the builder receives a
        // null anchor.
        bubbleAnchor = root.findViewById(R.id.bubble_anchor_removable_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartUpConfig.StartupRequestStateEvent event) {
        // Events in any other state are ignored.
        if (event.mState == 2) {
            boolean success = false;

            // 已登录、有气泡文案、距上次展示超过7天且本次未展示过
            if (QCurrentUser.me().isLogined()
                    && !StringUtils2.isEmpty((CharSequence) AppPrefs.getBackToAppBubbleText())
                    && !ExpTagHelper.isEnabled()
                    && System.currentTimeMillis() - AppPrefs.preferences.getLong("home_last_back_to_app_bubble_show_time", 0L)
                    > 604800000L
                    && !CityMapper.reminderBubbleShown) {
                success = true;
            }

            if (success) {
                AppBubbleBuilder builder = new AppBubbleBuilder(getActivity());
                builder.setBubbleId(10304);
                builder.text = AppPrefs.getBackToAppBubbleText();
                builder.anchorView = bubbleAnchor;
                // Negative offsets of 10 dp and 8 dp, converted to pixels by ResourceHelper, shift
                // the bubble relative to the anchor.
                builder.xOffset = -ResourceHelper.dpToPx(10.0F);
                builder.yOffset = -ResourceHelper.dpToPx(8.0F);
                // Both listeners receive this presenter; the bubble stays up for 5000 ms.
                builder.clickListener = new ReminderBubbleClickListener(this);
                builder.showDuration = 5000L;
                builder.visibilityListener = new ReminderBubbleVisibilityListener(this);

                // The shared flag and the saved time are both written before the bubble is shown.
                // The flag blocks later events until it is cleared, and the time blocks the bubble
                // after a restart until the interval has passed.
                CityMapper.reminderBubbleShown = true;
                long currentTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = AppPrefs.preferences.edit();
                editor.putLong("home_last_back_to_app_bubble_show_time", currentTime);
                // apply writes the preference asynchronously, so the event handler does not block
                // on disk.
                editor.apply();
                BubbleUtils.show(builder);
            }
        }
    }

    /**
     * The host activity is cast to GifshowActivity, which it must be for the launch to succeed.
     * The event is logged after the screen is started.
     */
    public void onBubbleClick(Bubble bubble, View view) {
        PluginManager.get(ReminderPlugin.class).startReminderNoticeActivity((GifshowActivity) getActivity());
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PROMPT_BUBBLE";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        // ParamsBuilder's json is passed together with the builder itself to CommonHelper to build
        // the params string.
        elementPackage.params = CommonHelper.buildParams("PROFILE_VISIT", paramsBuilder.json, "prompt_type", paramsBuilder);
        ClientLogger.logElementEvent("2428563", pageContext, 7, elementPackage, null, null);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Other tags return null; each "injector" call creates a new injector.
        if (tag.equals("injector")) {
            return new ReminderBubblePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(ReminderBubblePresenter.class, new ReminderBubblePresenterInjector());
            return objects;
        }
        // Unmatched tags still return a one-entry map with a null value.
        objects.put(ReminderBubblePresenter.class, null);
        return objects;
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreate.
        EventBusHelper.unregister(this);
    }
}
