/*
 * Watches activity events on the main thread to keep the warm-up service's activity stack and
 * launch source up to date. For each activity event, the activity is added to the stack unless its
 * intent opts out. The router then looks at the launching intent: a bare `kwai` or `ks` deep link
 * with an exact flag value is marked as a URI launch. After that, the static parsers are tried in
 * order. Stack-list events are forwarded to the same service without any processing.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import app.event.ActivityEvent;
import app.event.StackListEvent;
import app.router.parser.DefaultIntentUriParser;
import app.router.parser.FallbackIntentUriParser;
import app.runtime.ActivityUtils;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.log.ServiceWarmup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityIntentRouter {
    /**
     * The default parser is tried before the fallback; this order decides which parser's result
     * sets the source.
     */
    public static List<IntentUriParser> intentHandlers;

    static {
        intentHandlers = new ArrayList<>();
        intentHandlers.add(DefaultIntentUriParser.INSTANCE);
        intentHandlers.add(FallbackIntentUriParser.INSTANCE);
    }

    public ActivityIntentRouter() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityEvent event) {
        try {
            Intent intent = event.activity.getIntent();
            // A null intent, or an intent without the extra, counts as opting in, because the
            // extra defaults to true.
            if (intent == null || CommonUtils.getBooleanExtraSafe(intent, "kwai_add_stack_list", true)) {
                SingletonRegistry.get(ServiceWarmup.class).addActivity(event.activity);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        Activity activity = event.activity;
        // An invalid activity still had its chance to be stacked above, but its intent is not
        // examined.
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        Intent intent2 = activity.getIntent();
        if (intent2 != null) {
            String scheme = intent2.getData() != null ? intent2.getData().getScheme() : null;
            boolean isToHome = "kwai".equals(scheme) || "ks".equals(scheme);
            // This requires no extras and one of two exact flag values, so any additional flag
            // skips the marking.
            if (isToHome && intent2.getExtras() == null
                    && (intent2.getFlags() == 272629760 || intent2.getFlags() == 268435456)) {
                // The parser loop below can still replace this "URI" source if a parser returns a
                // value.
                SingletonRegistry.get(ServiceWarmup.class).setSource("URI", false);
            }
            // the first parser that recognizes the intent decides the source
            for (IntentUriParser parser : intentHandlers) {
                String uri = parser.parse(intent2);
                if (uri != null) {
                    SingletonRegistry.get(ServiceWarmup.class).setSource(uri, false);
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StackListEvent event) {
        SingletonRegistry.get(ServiceWarmup.class).onStackListEvent(event.data);
    }
}
