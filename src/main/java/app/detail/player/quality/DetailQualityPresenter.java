/*
 * Builds and maintains the quality selection list on the detail player's control panel, leaving
 * the available qualities and the effect of choosing one to subclasses. setupQualityPanel fills
 * the list during onBind if the player is already prepared, or later when onPlayStateChanged
 * receives state 2. The qualityListBuilt flag means only the first call does work. onBind also
 * sets the panel to portrait, then follows the landscape observable and calls dismissQualityPanel
 * when the quality button is shown. applyQuality calls selectQuality and then bindQualityItem with
 * the same item.
 */
package app.detail.player.quality;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.feed.player.ui.KwaiXfControlPanel;
import com.kwai.feed.player.ui.KwaiXfPlayerView;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.ResourceHelper;
import app.detail.player.PlayerHolder;
import app.home.permission.ViewInflater;
import app.core.utility.Logger;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import io.reactivex.Observable;
import lib.player.ui.model.QualityItem;
import lib.player.ui.widget.BottomProgressView;
import lib.player.ui.widget.ControlPanelQualityListPanel;
import lib.player.ui.widget.QualityButtonClickListener;
import lib.player.ui.widget.QualityItemClickListener;
import lib.player.ui.widget.QualityListPanel;
import lib.player.ui.widget.QualitySwitchTip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DetailQualityPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject
    public PlayerHolder playerHolder;
    @Inject("DETAIL_LANDSCAPE_OBSERVER")
    public Observable<Boolean> landscapeObserver;

    /**
     * Looked up by id in doBindView, so it is null until the view is bound; onBind and onUnbind
     * both dereference it.
     */
    public KwaiXfPlayerView playerView;
    /**
     * Nothing in this class clears this flag, so the list is built at most once per instance.
     */
    public boolean qualityListBuilt;

    public final KwaiMediaPlayer.PlayerStateListener playerListener = new QualityPlayerStateListener(this);
    public final KwaiXfControlPanel.PanelListener controlPanelListener = new QualityPanelListener(this);

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        playerView = view.findViewById(2131298267);
    }

    @Override
    public void onBind() {
        // A player that was prepared before binding is handled here; otherwise the build waits for
        // onPlayStateChanged with state 2.
        if (((KwaiMediaPlayer) (Object) playerHolder.getPlayer()).isPrepared()) {
            setupQualityPanel();
        }
        // The panel starts in portrait; values from landscapeObserver then set the orientation.
        playerView.getControlPanel().setLandscape(false);
        ((KwaiMediaPlayer) (Object) playerHolder.getPlayer()).addPlayerStateListener(playerListener);
        playerView.getControlPanel().panelListeners.add(controlPanelListener);
        disposables.add(landscapeObserver.subscribe(new LandscapeConsumer(this)));
        playerView.getControlPanel().setQualitySwitchClickListener(new QualitySwitchClickListener(this));
    }

    @Override
    public void onUnbind() {
        ((KwaiMediaPlayer) (Object) playerHolder.getPlayer()).removePlayerStateListener(playerListener);
        playerView.getControlPanel().panelListeners.remove(controlPanelListener);
    }

    public void applyQuality(QualityItem qualityItem) {
        selectQuality(qualityItem);
        bindQualityItem(qualityItem);
    }

    public void onLandscapeChanged(Boolean landscape) throws Exception {
        playerView.getControlPanel().setLandscape(landscape.booleanValue());
        // dismissQualityPanel is called on any orientation change, but only when the quality
        // button is non-null and currently shown.
        View view = playerView.getControlPanel().getBottomProgressView().qualityButton;
        if (view != null && view.isShown()) {
            dismissQualityPanel();
        }
    }

    public abstract void bindQualityItem(QualityItem qualityItem);

    // Fills the control panel's quality list once; later calls do nothing.
    public final void setupQualityPanel() {
        if (!qualityListBuilt) {
            // The flag is set before the list is checked, so a null or empty list still counts as
            // built and is not requested again.
            qualityListBuilt = true;

            List<QualityItem> qualityList = getQualityList();
            // A null or empty list is only logged, and the control panel is left as it was.
            if (qualityList == null || qualityList.isEmpty()) {
                Logger.log("XfSwitchQualityPresente", "No quality ui list, return");
                return;
            }

            // The tip text has three parts: a start string and an end string, each followed by a
            // space, with a message between them.
            int selectedQualityIndex = getSelectedQualityIndex();
            StringBuilder tipStartBuilder = new StringBuilder();
            tipStartBuilder.append(ResourceHelper.getString(2131698214));
            tipStartBuilder.append(" ");
            String tipStart = tipStartBuilder.toString();
            String tipMessage = ResourceHelper.getString(2131698215);
            StringBuilder tipEndBuilder = new StringBuilder();
            tipEndBuilder.append(ResourceHelper.getString(2131698213));
            tipEndBuilder.append(" ");
            String tipEnd = tipEndBuilder.toString();
            KwaiXfControlPanel controlPanel = playerView.getControlPanel();
            if (controlPanel != null) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("setManifestUiModels ");
                logBuilder.append(qualityList);
                logBuilder.append(" ");
                logBuilder.append(selectedQualityIndex);
                Logger.log("KwaiXfControlPanel", logBuilder.toString());
                if (qualityList.isEmpty()) {
                    controlPanel.bottomProgressView.setQualityLabel(null);
                    return;
                }
                controlPanel.qualityList = qualityList;
                // An out-of-range index is logged as an error and replaced by 0; for example,
                // index 3 with a list of 3 items selects the first item.
                if (selectedQualityIndex < 0 || selectedQualityIndex >= qualityList.size()) {
                    StringBuilder errorBuilder = new StringBuilder();
                    errorBuilder.append("select index invalid ");
                    errorBuilder.append(selectedQualityIndex);
                    controlPanel.logError(errorBuilder.toString());
                    selectedQualityIndex = 0;
                }

                controlPanel.qualitySwitchTip = new QualitySwitchTip(controlPanel, tipStart, tipMessage, tipEnd);
                // The list panel is created once per control panel and reused when the list is
                // rebuilt.
                if (controlPanel.qualityListPanel == null) {
                    controlPanel.qualityListPanel = new ControlPanelQualityListPanel(controlPanel, controlPanel);
                }
                QualityListPanel qualityListPanel = controlPanel.qualityListPanel;
                qualityListPanel.items = qualityList;
                // Rows left by an earlier binding are cleared before each row is appended. Each
                // click listener holds its own item.
                qualityListPanel.container.removeAllViews();
                for (QualityItem qualityItem : qualityList) {
                    ViewGroup viewGroup = qualityListPanel.container;
                    TextView textView = (TextView) ViewInflater.inflate(viewGroup.getContext(), 2131496641, viewGroup, false);
                    viewGroup.addView(textView);
                    textView.setText(qualityItem.label);
                    textView.setOnClickListener(new QualityItemClickListener(qualityListPanel, textView, qualityItem));
                }
                controlPanel.selectQualityIndex(selectedQualityIndex);
                BottomProgressView bottomProgressView = controlPanel.bottomProgressView;
                // The bottom progress view's quality button gets this listener; if there is no
                // button, no listener is set.
                QualityButtonClickListener clickListener = new QualityButtonClickListener(controlPanel);
                View view = bottomProgressView.qualityButton;
                if (view != null) {
                    view.setOnClickListener(clickListener);
                }
                return;
            }
            throw null;
        }
    }

    public abstract void selectQuality(QualityItem qualityItem);

    public abstract List<QualityItem> getQualityList();

    public abstract int getSelectedQualityIndex();

    public abstract void onQualityPanelShow();

    /**
     * The clicked view is not consulted; the subclass decides how to show the panel.
     */
    public void onQualityClick(View view) {
        onQualityPanelShow();
    }

    public abstract void dismissQualityPanel();

    public void onPlayStateChanged(int state) {
        // Only state 2 triggers the build, and the qualityListBuilt guard turns repeated state-2
        // calls into no-ops.
        if (state == 2) {
            setupQualityPanel();
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Any tag other than "injector" yields null.
        if (str.equals("injector")) {
            return new DetailQualityPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has this class as its key; the value is a new injector for "injector" and
        // null for any other tag.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(DetailQualityPresenter.class, new DetailQualityPresenterInjector());
        } else {
            hashMap.put(DetailQualityPresenter.class, null);
        }
        return hashMap;
    }
}
