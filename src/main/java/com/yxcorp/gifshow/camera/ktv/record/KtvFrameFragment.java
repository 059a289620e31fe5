/*
 * Hosts the KTV page's frame layer, which has no camera view of its own. onCreate builds the frame
 * controller and then the magic safe area presenter. Each later lifecycle step goes to both of
 * them in that order. While the view exists, the fragment listens for the recording's state events
 * and turns each one into its current status flags.
 */
package com.yxcorp.gifshow.camera.ktv.record;

import android.os.Bundle;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.main.feature.camera.effects.magic.safearea.KtvMicHelper;
import app.main.feature.camera.effects.magic.safearea.MagicSafeUIControllerPlus;
import kwai.ktv.frame.KtvFrameController;
import kwai.ktv.frame.KtvFrameMagicSafeUIAreaPresenter;
import kwai.ktv.frame.KtvRecordContext.RecordState;

/**
 * The KTV page's frame, under its controls: its backgrounds and mask for the song and MV modes
 * (KtvFrameController) and the magic safe area (KtvFrameMagicSafeUIAreaPresenter); it follows the
 * recording's state.
 */
public class KtvFrameFragment extends RecordFragmentContext {
    /**
     * The controllers in the order they were made; each lifecycle call walks this list.
     */
    public final List<BaseGuidePresenter> controllers = new ArrayList<>();
    public KtvFrameController frameController;

    @Override
    public int getLayoutResId() {
        return R.layout.ktv_frame_fragment;
    }

    @Override
    public RecordType getLiveSource() {
        return RecordType.VIDEO;
    }

    @Override
    public AnimCameraView getCameraView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame controller is also kept in its own field, apart from the list.
        controllers.add(frameController = new KtvFrameController(getLiveSource(), this));
        controllers.add(new KtvFrameMagicSafeUIAreaPresenter(getLiveSource(), this));
        for (BaseGuidePresenter controller : controllers) {
            // Each controller gets the activity's intent, so the fragment must be attached to an
            // activity by now.
            controller.onCreate(getActivity().getIntent());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the controllers bind the view; it covers the layout's safe area view, and its
        // mic helper wraps the frame number view.
        viewStubController.magicSafeUIControllerPlus = new MagicSafeUIControllerPlus(view.findViewById(R.id.magic_safe_ui_area),
                new KtvMicHelper(view.findViewById(R.id.ktv_frame_number)));
        // Registered here and unregistered in onDestroyView, so state events arrive only while the
        // view lives; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        for (BaseGuidePresenter controller : controllers) {
            controller.bindView(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordState state) {
        // RECORDING sets recording and started; FINISH sets started and finished; UNSTART clears
        // all three; any other state sets only started.
        currentStatus.recording = state == RecordState.RECORDING;
        currentStatus.started = state != RecordState.UNSTART;
        currentStatus.finished = state == RecordState.FINISH;
    }

    @Override
    public void onPause() {
        // The controllers pause before the fragment itself does.
        for (BaseGuidePresenter controller : controllers) {
            controller.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters first, so no state event arrives while the controllers drop their views.
        EventBus.getDefault().unregister(this);
        for (BaseGuidePresenter controller : controllers) {
            controller.onDestroyView();
        }
        super.onDestroyView();
    }
}
