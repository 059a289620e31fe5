package app.core.feature.camera.record.frame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smile.gifmaker.R;

import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;

/**
 * Fits the record page to its frame mode (0: full screen, 1: 3:4, 2: 1:1): the offsets the page's
 * bars move by (frameMode: how far the frame's top is from the screen's; displayMode: how far
 * the content moves), the mask over what the frame leaves out, and the placeholder of the tabs.
 */
public class AdaptiveFrameController extends BaseGuidePresenter {
    public static final String KEY_FRAME_MODE = "frame_mode";
    public int currentFrameMode;
    /** The bars' and the content's offsets for the frame mode (px). */
    public int frameMode;
    public int displayMode;
    public View maskView;
    public final PlaceHolderTabHelper placeHolderTabHelper = new PlaceHolderTabHelper();
    public final TabFrameController.TabSwitcher tabSwitcher = new TabFrameController.TabSwitcher();
    public TabFrameController.FrameListener listener;
    public boolean switchLocked;

    public AdaptiveFrameController(@NonNull RecordType recordType, @NonNull RecordFragmentContext fragment) {
        super(recordType, fragment);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        maskView = view.findViewById(R.id.frame_mask_view);
        placeHolderTabHelper.placeHolderTabStub = view.findViewById(R.id.frame_placeholder_tab_stub);
        listener = createListener();
        Intent intent = ((Activity) activity).getIntent();
        changeFrameMode(isFrameModeEnabled() ? intent.getIntExtra(KEY_FRAME_MODE, 0) : 0);
    }

    public TabFrameController.FrameListener createListener() {
        return null;
    }

    /** Switches to the frame mode: the offsets follow, the page's views are fitted. */
    public void changeFrameMode(int mode) {
        currentFrameMode = mode;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int frameHeight = mode == 1 ? screenWidth * 4 / 3 : mode == 2 ? screenWidth : 0;
        frameMode = mode == 0 || !isAdaptionEnabled() ? 0 : getStatusBarHeight();
        displayMode = frameHeight == 0 ? 0 : frameMode / 2;
        if (listener != null) {
            listener.onFrameModeChanged(mode);
        }
        onTabContainerAdjust();
        updateTabVisibility();
    }

    /** The page's tab container has been fitted to the frame. */
    public void onTabContainerAdjust() {
    }

    public void onPageHidden() {
    }

    public boolean shouldShowCover() {
        return true;
    }

    public boolean isAdaptionEnabled() {
        return false;
    }

    /** The page offers frame modes (a finished recording keeps its own). */
    public boolean isFrameModeEnabled() {
        return true;
    }

    public boolean isSwitchLocked() {
        return switchLocked || isRecording();
    }

    public void updateTabVisibility() {
        tabSwitcher.setSwitchEnabled(!isSwitchLocked());
    }

    public int getStatusBarHeight() {
        return 0;
    }

    @Nullable
    public View getTopView() {
        return null;
    }

    /** The colour of the mask over what the frame leaves out. */
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageHidden();
    }
}
