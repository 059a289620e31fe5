/*
 * Switches between an effect panel and an MV panel through two tab buttons. The chosen button id
 * is saved in shared preferences under "ktv_tuning_tab". It is restored on music bind and whenever
 * the KTV option panel is shown. A toast appears once per presenter when the MV tab is checked and
 * tuning is not available.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.content.SharedPreferences.Editor;
import android.view.View;

import com.kuaishou.android.model.music.Music;
import com.kwai.library.widget.button.KwaiRadioGroup;
import com.yxcorp.gifshow.widget.PostRadioGroupWithIndicator;

import app.common.core.prefs.store.PreferenceHolder;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import kwai.ktv.frame.KtvRecordContext;
import app.project.event.MagicEvent;
import app.project.event.MagicEvent.EventSourceType;
import app.util.CommonUtils;
import mvps.Injector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KtvTabPresenter extends BaseKtvPresenter implements Injector {
    public KwaiRadioGroup tabGroup;
    public PostRadioGroupWithIndicator indicatorTabs;
    public View songPanel;
    public View mvPanel;
    /**
     * Held only in memory, so the toast shows at most once per presenter instance.
     */
    public boolean tuningHintShown = false;

    public void onFirstTabClick(View view) {
        onClick(view);
    }

    @Override
    public void onMusicBound(Music music, KtvRecordContext context) {
        restoreTab();
    }

    public void onSecondTabClick(View view) {
        onClick(view);
    }

    @Override
    public void doBindView(View rootView) {
        indicatorTabs = rootView.findViewById(R.id.tab_container);
        tabGroup = rootView.findViewById(R.id.panel_tab_group);
        songPanel = rootView.findViewById(R.id.root_content);
        mvPanel = rootView.findViewById(R.id.mv_effect_fragment_content);
        FirstTabClickListener firstListener = new FirstTabClickListener(this);
        View effectButton = rootView.findViewById(R.id.panel_button_effect);
        // Either button may be missing from the layout; a missing one simply gets no listener.
        if (effectButton != null) {
            effectButton.setOnClickListener(firstListener);
        }

        SecondTabClickListener secondListener = new SecondTabClickListener(this);
        View mvButton = rootView.findViewById(R.id.panel_button_mv);
        if (mvButton != null) {
            mvButton.setOnClickListener(secondListener);
        }
    }

    private void onClick(View view) {
        // The clicked view's id is both the panel choice and the saved value, which restoreTab
        // compares against panel_button_mv.
        showPanel(view.getId());

        int tabId = view.getId();
        Editor editor = PreferenceHolder.sPreferences.edit();
        editor.putInt("ktv_tuning_tab", tabId);
        // apply writes in the background, so the next read can come from the in-memory
        // preferences.
        editor.apply();
        // This reads the radio group's checked id, not the clicked view.
        checkTuningHint();
    }

    public final void restoreTab() {
        // Any saved id other than panel_button_mv, including a default, selects the effect panel
        // and checks the effect button.
        showPanel(PreferenceHolder.getKtvTuningTab());
        if (PreferenceHolder.getKtvTuningTab() == R.id.panel_button_mv) {
            indicatorTabs.radioGroup.check(R.id.panel_button_mv);
        } else {
            indicatorTabs.radioGroup.check(R.id.panel_button_effect);
        }
    }

    public final void showPanel(int panelId) {
        // Only the MV button id shows the MV panel; every other id shows the song panel.
        if (panelId == R.id.panel_button_mv) {
            songPanel.setVisibility(View.GONE);
            mvPanel.setVisibility(View.VISIBLE);
        } else {
            songPanel.setVisibility(View.VISIBLE);
            mvPanel.setVisibility(View.GONE);
        }
    }

    public final void checkTuningHint() {
        // The toast needs all three conditions: not shown yet, the MV tab checked, and tuning
        // unavailable.
        if (!tuningHintShown && tabGroup.getCheckedRadioButtonId() == R.id.panel_button_mv && !AnimationUtils2.isTuningAvailable(this.getContext())) {
            tuningHintShown = true;
            CommonUtils.showToast(R.string.ktv_mv_tuning_hint_toast);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPanelOpen(MagicEvent event) {
        // Only shown KTV_OPTION events trigger this, such as the one KtvGesturePresenter posts
        // when its option panel opens.
        if (event.shown && event.sourceType == EventSourceType.KTV_OPTION) {
            restoreTab();
            checkTuningHint();
        }
    }
}
