package com.kwai.feed.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.smile.gifmaker.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.xfplayer.ui.ErrorPanelViewModel;
import app.xfplayer.ui.XfPlayerViewListener;

/**
 * A detail page's player view: the video's surface, a loading spinner, the controls and the error
 * panel over it. Its listeners hear when the error panel shows.
 */
public class KwaiXfPlayerView extends FrameLayout {
    public final TextureView textureView;
    public final ProgressBar loadingView;
    public final KwaiXfControlPanel controlPanel;
    public final ErrorPanelViewModel errorPanelViewModel;
    public final List<XfPlayerViewListener> viewListeners = new CopyOnWriteArrayList<>();
    private final Runnable showLoading = () -> loadingView().setVisibility(View.VISIBLE);

    public KwaiXfPlayerView(Context context) {
        this(context, null);
    }

    public KwaiXfPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setId(R.id.player_texture_view);
        // No frame is rendered into it here, and the host draws a TextureView as a blank hole over
        // the cover under it: it stays invisible, as an empty surface shows the cover on a device.
        textureView.setVisibility(View.INVISIBLE);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setId(R.id.player_loading);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controlPanel = new KwaiXfControlPanel(context);
        addView(controlPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorPanelViewModel = new ErrorPanelViewModel(context);
        addView(errorPanelViewModel.panelView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View loadingView() {
        return loadingView;
    }

    public KwaiXfControlPanel getControlPanel() {
        return controlPanel;
    }

    public ErrorPanelViewModel getErrorPanelViewModel() {
        return errorPanelViewModel;
    }

    public void showErrorPanel() {
        hideLoading();
        errorPanelViewModel.show();
        if (errorPanelViewModel.isShowing()) {
            for (XfPlayerViewListener listener : viewListeners) {
                listener.onErrorPanelShown(errorPanelViewModel.continueButton);
            }
        }
    }

    public void hideErrorPanel() {
        errorPanelViewModel.hide();
    }

    /** Shows the spinner after the delay (ms), or hides it. */
    public void setLoadingState(int delayMs, boolean loading) {
        removeCallbacks(showLoading);
        if (!loading) {
            loadingView.setVisibility(View.GONE);
        } else if (delayMs <= 0) {
            showLoading.run();
        } else {
            postDelayed(showLoading, delayMs);
        }
    }

    public void hideLoading() {
        setLoadingState(0, false);
    }

    public void logState(String state) {
        Log.d("KwaiXfPlayerView", state);
    }
}
