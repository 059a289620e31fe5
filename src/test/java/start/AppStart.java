package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import api.server.DataStore;

import static org.junit.Assert.assertNotNull;

/**
 * The app's start under Robolectric: launches the launcher Activity (or the screen that
 * -Dstart.route names: the app's intent URI, or an activity class with "?key=value" extras),
 * then writes target/start/screenshot.png and target/start/views.txt of what it shows.
 * -Dstart.data names a JSON data file that the API stand-ins of stubs/ serve; its "currentUser" is
 * signed in before the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = open(System.getProperty("start.route", ""));
        View root = activity.getWindow().getDecorView();
        assertNotNull(root);

        File dir = new File("target/start");
        dir.mkdirs();
        int width = 720;
        int height = 1480;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screenshot.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "views.txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            dump(root, "", out);
        }
    }

    /**
     * Opens the route's screen (the launcher's without one) on a device presented as a phone is:
     * external storage mounted, the data file's user signed in, the startup config answered. As on a
     * phone, a plain start's launcher comes up while the app's startup config is asked for, so what
     * that answer starts finds the home open; a route's screen opens once the answer is in and stored.
     * A failed answer stops the start with its reason.
     */
    public static Activity open(String route) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn();
        StartupListener startup = new StartupListener();
        EventBus.getDefault().register(startup);
        Intent intent = routeIntent(route);
        Class<? extends Activity> activityClass = activityClass(intent);
        ActivityController<? extends Activity> controller =
                route.isEmpty() ? Robolectric.buildActivity(activityClass, intent).setup() : null;
        // the app's start requests (its startup config) come back, however long its answer takes
        for (int i = 0; i < 10 || !startup.answered; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        EventBus.getDefault().unregister(startup);
        if (startup.failed) {
            List<ShadowLog.LogItem> told = ShadowLog.getLogsForTag("StartUpConfig");
            throw new AssertionError("the startup config's request failed: " + (told.isEmpty() ? "" : told.get(told.size() - 1).msg));
        }
        if (controller != null && homeChangedBy(controller.get())) {
            // the launcher picks its home at its creation: the app's next start shows the one the kept config names
            controller.pause().stop().destroy();
            controller = null;
        }
        if (controller == null) {
            controller = Robolectric.buildActivity(activityClass, intent).setup();
        }
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        // A screen that only hands on to another (a launch link's) is followed to the one it opened.
        Intent next;
        while (activity.isFinishing()
                && (next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Whether the startup config's answer names another home (slide-play or not) than the launcher shows. */
    private static boolean homeChangedBy(Activity launcher) {
        boolean slide = app.config.RemoteConfig.getInt("thanosHomeType", 0) > 0;
        return launcher instanceof androidx.fragment.app.FragmentActivity
                && slide != ((androidx.fragment.app.FragmentActivity) launcher).getSupportFragmentManager()
                        .findFragmentById(com.smile.gifmaker.R.id.home_container) instanceof app.home.slide.SlideHomeTabHostFragment;
    }

    /** Hears the startup config's answer (or its failure). */
    public static class StartupListener {
        volatile boolean answered;
        volatile boolean failed;

        @Subscribe
        public void onEvent(StartUpConfig.StartupRequestStateEvent event) {
            answered |= event.mState != StartUpConfig.STATE_REQUESTING;
            failed |= event.mState == StartUpConfig.STATE_FAILED;
        }
    }

    /** The data file's "currentUser" is the user signed in at the start; without one nobody is. */
    private static void signIn() {
        JsonObject current = DataStore.get().getObject("currentUser");
        if (current != null) {
            QCurrentUser.ME.login(new Gson().fromJson(current, User.class), "start-token", "start-api-service-token");
        }
    }

    private static Intent routeIntent(String route) throws Exception {
        if (route.isEmpty()) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.smile.gifmaker");
        }
        if (route.contains("://") || route.startsWith("intent:")) {
            return Intent.parseUri(route, Intent.URI_INTENT_SCHEME);
        }
        String[] parts = route.split("\\?", 2);
        Intent intent = new Intent();
        intent.setClassName("com.smile.gifmaker", parts[0]);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = org.robolectric.RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(intent, 0);
            assertNotNull("no activity for " + intent, info);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void dump(View view, String indent, PrintWriter out) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" id=").append(view.getId());
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
