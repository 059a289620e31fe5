package app.live.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.yxcorp.gifshow.live.widget.LivePlayTextureView;

import app.inject.ValueHolder;
import app.live.player.LivePlayer;
import app.runtime.AppConfig;
import app.utility.ScreenUtils;

/**
 * The app's floating live window: whether it is showing, and the live player it plays (a room
 * leaving keeps its player when the window has it).
 */
public class FloatingWindowManager {
    private static final FloatingWindowManager INSTANCE = new FloatingWindowManager();

    /** Whether the window is showing. */
    public final ValueHolder<Boolean> showingState = new ValueHolder<>(false);
    /** The player the window plays; null when it plays none. */
    public Object player;
    /** The window's view over the app: the player's picture on the room's dark ground. */
    public View windowView;

    public static FloatingWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return Boolean.TRUE.equals(showingState.value);
    }

    /** Shows the window over the app, playing the player. */
    public void show(Object player) {
        if (windowView != null) {
            windowManager().removeView(windowView);
            windowView = null;
        }
        if (this.player != null && this.player != player) {
            ((LivePlayer) this.player).release();
        }
        this.player = player;
        showingState.value = true;
        Context context = AppConfig.getAppContext();
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(0xFF101018);
        LivePlayTextureView textureView = new LivePlayTextureView(context);
        frame.addView(textureView);
        ((LivePlayer) player).setTextureView(textureView, false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ScreenUtils.dpToPx(context, 108),
                ScreenUtils.dpToPx(context, 192), WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager().addView(frame, params);
        windowView = frame;
    }

    /** Hides the window; it lets go of its player, which no room holds any more. */
    public void hide() {
        showingState.value = false;
        if (windowView != null) {
            windowManager().removeView(windowView);
            windowView = null;
        }
        if (player != null) {
            ((LivePlayer) player).release();
        }
        player = null;
    }

    private static WindowManager windowManager() {
        return (WindowManager) AppConfig.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
