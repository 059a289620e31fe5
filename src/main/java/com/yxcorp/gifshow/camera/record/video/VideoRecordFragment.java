package com.yxcorp.gifshow.camera.record.video;

import android.os.Bundle;
import android.view.View;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;

import java.util.ArrayList;
import java.util.List;

import app.camera.rotation.RotationPresenter;
import app.capture.RecordPlanner;
import app.dalrolix.enter.MagicFaceCoverPresenter;
import app.core.main.capture.effect.FaceMagicEffectController;
import app.live.tab.icon.RecordType;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.main.feature.util.magic.MagicEmojiLoader;
import j.a.a.e6.slimming.BodySlimmingPresenter;
import j.a.a.e6.slimming.SlimmingController;
import kit.camera.CameraInterface;

/**
 * The video record page: the camera's preview and the controllers that run on it. It makes its
 * controllers when it is created and tells them of its life: its intent, its view, the recording
 * they are attached to, resuming, pausing and its end; the page's status is gathered from them.
 */
public class VideoRecordFragment extends RecordFragmentContext {
    public final List<BaseGuidePresenter> controllers = new ArrayList<>();
    public final RecordPlanner recordPlanner = new RecordPlanner();
    public final CameraInterface camera = new CameraInterface();
    public final SlimmingController slimmingController = new SlimmingController(false);
    public RotationPresenter rotationPresenter;
    public AnimCameraView cameraView;

    @Override
    public int getLayoutResId() {
        return R.layout.camera_record_fragment;
    }

    @Override
    public RecordType getLiveSource() {
        return RecordType.VIDEO;
    }

    @Override
    public AnimCameraView getCameraView() {
        return cameraView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordPlanner.effectController = new FaceMagicEffectController(new FaceMagicController());
        rotationPresenter = new RotationPresenter(getLiveSource(), this);
        rotationController = rotationPresenter;
        controllers.add(rotationPresenter);
        controllers.add(new BodySlimmingPresenter(getLiveSource(), this, slimmingController));
        controllers.add(new MagicFaceCoverPresenter(getLiveSource(), this));
        for (BaseGuidePresenter controller : controllers) {
            controller.onCreate(getActivity().getIntent());
        }
        // the magic faces the page offers, as the server has them now
        MagicEmojiLoader.load();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraView = view.findViewById(R.id.camera_preview);
        view.findViewById(R.id.record_button).setOnClickListener(v -> {
            if (currentStatus.recording) {
                onRecordStop();
            } else {
                onRecordStart();
            }
        });
        for (BaseGuidePresenter controller : controllers) {
            controller.initViews(view);
            controller.bindCoverViews(view);
            controller.onViewCreated(view);
            controller.attachHost(recordPlanner);
        }
    }

    @Override
    public void onRecordStart() {
        currentStatus.recording = true;
        currentStatus.started = true;
        currentStatus.finished = false;
        ((android.widget.TextView) getView().findViewById(R.id.record_button)).setText(R.string.camera_stop);
    }

    @Override
    public void onRecordStop() {
        currentStatus.recording = false;
        currentStatus.finished = true;
        ((android.widget.TextView) getView().findViewById(R.id.record_button)).setText(R.string.camera_record);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (BaseGuidePresenter controller : controllers) {
            controller.onResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseGuidePresenter controller : controllers) {
            controller.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        for (BaseGuidePresenter controller : controllers) {
            controller.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        for (BaseGuidePresenter controller : controllers) {
            controller.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public CurrentStatus getCurrentStatus() {
        for (BaseGuidePresenter controller : controllers) {
            controller.updateCurrentStatus(currentStatus);
        }
        return currentStatus;
    }
}
