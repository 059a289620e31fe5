/*
 * Sizes and positions the live video texture to fit the page once the player reports the video
 * size, hides the cover image as soon as a surface texture is ready, and stops or restarts play
 * when a conversation event changes visibility. It builds on LivePlayPresenter: the base onBind
 * calls onInit, which adds the play-state listener, and the base player listener forwards size
 * changes to onVideoSizeChanged. onCreate registers for event bus delivery and onDestroy
 * unregisters. The fitting rule depends on orientation, large-screen mode, and the video ratio
 * compared with the target area's ratio.
 */
package app.live.autofit;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.R;
import app.post.ActivityStateUtils;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.singleton.SingletonRegistry;
import app.live.play.base.LivePlayPresenter;
import app.feed.event.FeedEventRegistry;
import app.event.KwaiConversation;
import app.media.player.PlayerCallbacks.PlayStateListener;
import app.core.utility.Logger;
import app.live.autofit.helper.AutoFitHelper;
import app.inject.InjectorProvider;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class LiveAutoFitPresenter extends LivePlayPresenter implements InjectorProvider {

    public static final String TAG = "j0";

    public KwaiImageView coverImageView;

    /**
     * Hides the cover once the player has a surface to draw on; it is added in onInit and dropped
     * in removePlayListener, which the base detach listener calls.
     */
    public PlayStateListener playStateListener = new PlayStateListener() {
        @Override
        public void onSurfaceTextureAvailable() {
            LiveAutoFitPresenter.this.coverImageView.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Read once in onCreate; here it only appears in the log line of onVideoSizeChanged.
     */
    public int screenHeight;

    /**
     * Created on the first size change and reused for later ones, so its target size is
     * overwritten on each call.
     */
    public AutoFitHelper autoFitHelper;

    @Override
    public void onInit() {
        FeedEventRegistry registry = SingletonRegistry.get(FeedEventRegistry.class);
        registry.register(detailFragment);

        livePlayModule.playStateListeners.add(playStateListener);
    }

    @Override
    public void onBind() {
        super.onBind();
    }

    @Override
    public void onCreate() {
        // A non-opaque texture lets whatever lies behind it show where the video does not draw.
        playTextureView.setOpaque(false);
        screenHeight = ResourceHelper.screenHeight();
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        // Removes only the attach listener that the base onBind added.
        attachListeners.remove(attachListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KwaiConversation event) {
        // Events on a page the user cannot see are ignored; startPlay still requires the fragment
        // to be resumed as well.
        if (!isVisibleToUser) {
            return;
        } else if (event.visible) {
            stopPlay();
            return;
        } else {
            startPlay();
            return;
        }
    }

    @Override
    public int getPlayViewId() {
        return R.id.cover_view2;
    }

    @Override
    public int getTextureViewId() {
        return R.id.texture_view2;
    }

    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        coverImageView = (KwaiImageView) rootView.findViewById(R.id.cover_image_view);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // For example, 1280x720 gives 1.78 and 720x1280 gives 0.5625; a zero height with a
        // positive width gives Infinity, which takes the wide-video branches.
        float videoSizeRatio = ((float) width) / height;
        if (this.autoFitHelper == null) {
            this.autoFitHelper = new AutoFitHelper(getActivity(), playTextureView);
        }
        AutoFitHelper autoFitHelper = this.autoFitHelper;
        int screenHeight = this.screenHeight;
        View rootView = rootHolder.view;
        // Falls back to a default height when the root view is not available.
        int targetLiveHeight = rootView != null ? rootView.getHeight() : ResourceHelper.defaultHeight();
        int bottomHeight = 0;
        Activity activity = ActivityContext.instance.getCurrentActivity();
        // Without a current activity, the layout is treated as portrait.
        boolean isLandscape = activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Logger.info("b", "LivePlayAutoFitScreenHelper autoFitPlayView  " + ImmutableMap.of("targetSizeRatio = ", videoSizeRatio,
                "  size = ", screenHeight + "  x = " + targetLiveHeight, "  bottom = ", bottomHeight, " landscape = ",
                isLandscape));
        // The screen width is used as the target width, so targetRatio is screenWidth /
        // targetLiveHeight.
        int screenWidth = ResourceHelper.getScreenWidth();
        autoFitHelper.targetWidth = screenWidth;
        autoFitHelper.targetHeight = targetLiveHeight;
        // For example, a 1080-wide screen and a 1920-high root give 0.5625.
        float targetRatio = (float) screenWidth / targetLiveHeight;
        // gravity 48 is top, 17 is center
        if (!isLandscape && videoSizeRatio > 1.0F) {
            autoFitHelper.adjustPlayView(48, videoSizeRatio);
            return;
        }
        // Reached only in landscape, or in portrait with a video ratio of at most 1.
        if (ActivityStateUtils.isLargeScreen(autoFitHelper.activity)) {
            if (videoSizeRatio > 1.0F) {
                autoFitHelper.adjustPlayView(17, videoSizeRatio);
                return;
            }
            // fill the width and shift the overflowing part up by a third of it
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) autoFitHelper.playView.getLayoutParams();
            int targetWidth = autoFitHelper.targetWidth;
            layoutParams.width = targetWidth;
            // For example, a width of 1080 and a ratio of 0.5625 give 1920; with a target height
            // of 1600, the overflow is 320 and topMargin is -320/3 = -106. A video shorter than
            // the target gets a margin of 0 through Math.min.
            int scaledHeight = (int) (targetWidth / videoSizeRatio);
            layoutParams.height = scaledHeight;
            layoutParams.gravity = 48;
            layoutParams.topMargin = Math.min(-(scaledHeight - autoFitHelper.targetHeight) / 3, 0);
            autoFitHelper.playView.setLayoutParams(layoutParams);
            return;
        }
        // On normal screens, a video at least as wide as the target area fills it in portrait and
        // is centered in landscape; narrower videos get the reverse handling below.
        if (videoSizeRatio >= targetRatio) {
            if (isLandscape) {
                autoFitHelper.adjustPlayView(17, videoSizeRatio);
                return;
            }
            autoFitHelper.fillPlayView(videoSizeRatio);
            return;
        }
        if (isLandscape) {
            autoFitHelper.fillPlayView(videoSizeRatio);
            return;
        }
        autoFitHelper.adjustPlayView(17, videoSizeRatio);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return super.getObjectByTag(tag);
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The cast holds because the base getObjectsByTag always builds a HashMap; this class is
        // added as a key with a null value.
        Map<Class, Object> map = super.getObjectsByTag(tag);
        ((HashMap<Class, Object>) map).put(LiveAutoFitPresenter.class, null);

        return map;
    }

    @Override
    public void removePlayListener() {
        // Called by the base detach listener before onUnbind.
        livePlayModule.removeListener(playStateListener);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

}
