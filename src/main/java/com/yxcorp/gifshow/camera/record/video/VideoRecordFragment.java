package com.yxcorp.gifshow.camera.record.video;

import android.os.Bundle;
import android.view.View;

import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.camera.record.widget.AnimCameraView;
import com.yxcorp.gifshow.magic.ui.magicemoji.MagicEmojiFragment;

import org.greenrobot.eventbus.EventBus;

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
import app.project.event.MagicEvent;
import app.camera.countdown.CountDownController;
import app.camera.effects.controller.BaseCameraController;
import app.capture.effect.EffectDescriptionListener;
import app.magic.util.MagicFaceFiles;
import app.main.core.magic.effect.material.proxy.MaterialProxy;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;
import com.yxcorp.gifshow.model.MagicEmoji;
import j.a.a.e6.slimming.BodySlimmingPresenter;
import j.a.a.e6.slimming.SlimmingController;
import kit.camera.CameraInterface;

/**
 * The video record page: the camera's preview and the controllers that run on it. It makes its
 * controllers when it is created and tells them of its life: its intent, its view, the recording
 * they are attached to, resuming, pausing and its end; the page's status is gathered from them.
 */
public class VideoRecordFragment extends RecordFragmentContext {
    public static final String MAGIC_PANEL_TAG = "magicEmojiFragment";
    public final List<BaseGuidePresenter> controllers = new ArrayList<>();
    public final RecordPlanner recordPlanner = new RecordPlanner();
    public final CameraInterface camera = new CameraInterface();
    public final SlimmingController slimmingController = new SlimmingController(false);
    public RotationPresenter rotationPresenter;
    public CountDownController countDownController;
    /** The magic material applied on the page, shared by its controllers. */
    public final MaterialProxy materialProxy = new MaterialProxy();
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
        controllers.add(countDownController = new CountDownController(getLiveSource(), this));
        for (BaseGuidePresenter controller : controllers) {
            if (controller instanceof BaseCameraController) {
                ((BaseCameraController) controller).materialProxy = materialProxy;
            }
            controller.onCreate(getActivity().getIntent());
        }
        // the magic faces the page offers, as the server has them now
        MagicEmojiLoader.load();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraView = view.findViewById(R.id.camera_preview);
        view.findViewById(R.id.magic_button_container).setOnClickListener(v -> toggleMagicPanel());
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
        if (countDownController.shouldShowCountDownTip()) {
            countDownController.showCountDownBubble();
        }
    }

    /**
     * Applies the magic face through the effects SDK (none: the effect is taken off); the page's
     * controllers are told what the loaded effect asks of the page.
     */
    @Override
    public void applyMagicFace(MagicEmoji.MagicFace face) {
        super.applyMagicFace(face);
        EffectDescription description = recordPlanner.effectController.faceMagicController
                .setEffect(face == null ? null : MagicFaceFiles.getMagicFaceFile(face).getAbsolutePath());
        materialProxy.effect = description != null;
        for (BaseGuidePresenter controller : controllers) {
            if (controller instanceof EffectDescriptionListener) {
                ((EffectDescriptionListener) controller).updateEffectDescription(description, EffectSlot.kEffectSlotMain);
            }
        }
    }

    /** Opens the magic face panel over the page, or closes it; the page's controllers are told. */
    public void toggleMagicPanel() {
        androidx.fragment.app.FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.Fragment panel = manager.findFragmentByTag(MAGIC_PANEL_TAG);
        if (panel == null) {
            manager.beginTransaction().add(R.id.magic_panel_container, new MagicEmojiFragment(), MAGIC_PANEL_TAG).commitNow();
        } else {
            manager.beginTransaction().remove(panel).commitNow();
        }
        currentStatus.magicPanelShowing = panel == null;
        EventBus.getDefault().post(new MagicEvent(getLiveSource(), MagicEvent.EventSourceType.MAGIC, getActivity(), panel == null));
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
