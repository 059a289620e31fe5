/*
 * Hosts the bottom progress bar over a player and tracks which entry of qualityList is selected,
 * showing that entry's label on the bar's quality button. Callers fill qualityList and set
 * qualityListPanel and qualitySwitchTip, then send button presses to toggleQualityPanel and list
 * picks to onQualityPicked. Those two paths tell every PanelListener. setSelectedQuality and
 * selectQualityIndex only update the label and notify nobody.
 */
package com.kwai.feed.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.player.representation.RepresentationListener;
import lib.player.ui.model.QualityItem;
import lib.player.ui.widget.BottomProgressView;
import lib.player.ui.widget.QualityListPanel;
import lib.player.ui.widget.QualitySwitchTip;

/**
 * The controls over a player view: the progress bar with its quality button, and the quality list
 * that button opens. A pick is told to the panel's listeners, which switch the player.
 */
public class KwaiXfControlPanel extends FrameLayout {
    /** Told when the quality list opens or closes and when the user picks a quality. */
    public interface PanelListener {
        /**
         * Empty defaults let a listener implement only the callbacks it needs.
         */
        default void onQualityPanelShow() {
        }

        default void onQualityPanelDismiss() {
        }

        default void onQualityPicked(QualityItem item) {
        }
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    public final List<PanelListener> panelListeners = new CopyOnWriteArrayList<>();
    public final BottomProgressView bottomProgressView;
    /** The quality button, as some callers name it. */
    public final TextView qualityView;
    /**
     * selectedQualityIndex points into this list, so replacing the list without reselecting leaves
     * the index pointing at whatever item now sits there.
     */
    public List<QualityItem> qualityList = new ArrayList<>();
    public QualitySwitchTip qualitySwitchTip;
    public QualityListPanel qualityListPanel;
    public RepresentationListener representationListener;
    /**
     * -1 means nothing is selected yet; selectQualityIndex only stores an index that was valid for
     * the list at that time.
     */
    public int selectedQualityIndex = -1;
    public boolean landscape;
    private View.OnClickListener qualitySwitchClickListener;

    public KwaiXfControlPanel(Context context) {
        this(context, null);
    }

    public KwaiXfControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(R.id.player_control_panel);
        bottomProgressView = new BottomProgressView(context);
        addView(bottomProgressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Same view as the bar's button, not a copy: text set through qualityView shows on the
        // progress bar.
        qualityView = bottomProgressView.qualityButton;
    }

    public BottomProgressView getBottomProgressView() {
        return bottomProgressView;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setQualitySwitchClickListener(View.OnClickListener listener) {
        qualitySwitchClickListener = listener;
    }

    public void logError(String message) {
        Log.e("KwaiXfControlPanel", message);
    }

    public void selectQualityIndex(int index) {
        // Out-of-range indexes, including -1 and any index on an empty list, are ignored and keep
        // the old selection and label.
        if (index < 0 || index >= qualityList.size()) {
            return;
        }
        selectedQualityIndex = index;
        bottomProgressView.setQualityLabel(qualityList.get(index).label);
    }

    /** Marks the quality of the type as the selected one. */
    public void setSelectedQuality(int qualityType) {
        // If two items share a type, the first one wins; a type not in the list changes nothing.
        for (int i = 0; i < qualityList.size(); i++) {
            if (qualityList.get(i).qualityType == qualityType) {
                selectQualityIndex(i);
                return;
            }
        }
    }

    public void toggleQualityPanel(View button) {
        // Until a caller sets qualityListPanel, the button does nothing and no listener hears of
        // it.
        if (qualityListPanel == null) {
            return;
        }
        if (qualityListPanel.isShowing()) {
            qualityListPanel.dismiss();
            for (PanelListener listener : panelListeners) {
                listener.onQualityPanelDismiss();
            }
            return;
        }
        qualityListPanel.show();
        // The click listener runs only when the list opens, after show, and gets the button that
        // was pressed.
        if (qualitySwitchClickListener != null) {
            qualitySwitchClickListener.onClick(button);
        }
        for (PanelListener listener : panelListeners) {
            listener.onQualityPanelShow();
        }
    }

    /** The user picked a quality from the list. */
    public void onQualityPicked(QualityItem item) {
        // indexOf relies on QualityItem equality. An item that isn't found keeps the previous
        // selection, yet the tip and the listeners below are still told of the pick.
        int index = qualityList.indexOf(item);
        if (index >= 0) {
            selectQualityIndex(index);
        }
        if (qualitySwitchTip != null) {
            qualitySwitchTip.showSwitching(item.label);
        }
        for (PanelListener listener : panelListeners) {
            listener.onQualityPicked(item);
        }
    }
}
