/*
 * Builds the nearby wire page when its view is created. It reads the wire and render ids from the
 * arguments, creates the RTC controller for the wire and the current user, and attaches the camera
 * child fragment. It then binds a presenter tree to the fragment's shared state objects under
 * string tags and starts the wiring subscription. The presenter's resume, pause and destroy follow
 * the fragment's lifecycle. Each state object is a final field, created once per fragment instance
 * and passed to the presenters by reference.
 */
package app.social.nearby.wire;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.nearby.wire.NearbyWireState;
import com.kuaishou.nearby.wire.event.NearbyWireProcessLifeEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.video.ksrtckit.KSRtcKit;
import com.smile.gifmaker.R;

import app.inject.TaggedObject;
import app.mvps.core.presenter.state.field.ObservableField;
import app.page.tab.BaseFragment;
import app.social.nearby.wire.camera.CameraFragment;
import app.social.nearby.wire.event.ClearWindow;
import app.social.nearby.wire.event.PhoneCallEvent;
import app.social.nearby.wire.event.VideoModeState;
import app.social.nearby.wire.log.WireLog;
import app.social.nearby.wire.page.scene.SceneData;
import io.reactivex.functions.Consumer;
import mvps.presenter.PresenterManager;
import nearby.wire.page.NearbySceneView;
import nearby.wire.page.NearbyWirePresenter;

/**
 * The nearby wire's page (a video call with a nearby user, kwai://nearbywire?wireId=..&renderId=..):
 * the local camera, the peer's render over it once the peer is in the room, the scene behind, and
 * the call's buttons, run by NearbyWirePresenter while the page is resumed. The RTC kit is the SDK's
 * stand-in (stubs/com/kwai/video/ksrtckit).
 */
public class WireFragment extends BaseFragment {
    /**
     * Argument keys, filled by NearbyWireActivity from the URI query parameters of the same names.
     */
    public static final String ARG_WIRE_ID = "wireId";
    public static final String ARG_RENDER_ID = "renderId";

    public PageParam pageParam;
    public RtcController rtcController;
    public final NearbyWireState wireState = new NearbyWireState();
    public final CameraFragment cameraFragment = new CameraFragment();
    public final PhoneCallEvent phoneCallEvent = new PhoneCallEvent();
    public final VideoModeState videoModeState = new VideoModeState();
    public final NearbyWireProcessLifeEvent processLifeEvent = new NearbyWireProcessLifeEvent();
    public final WirePushManager pushManager = new WirePushManager();
    public final SceneData sceneData = new SceneData();
    public final NearbySceneView sceneView = new NearbySceneView();
    public final ObservableField<String> clearBubble = new ObservableField<>();
    public PresenterManager presenter;
    public NearbyWirePresenter wirePresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.nearby_wire_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments become an empty bundle, so both ids may be null instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        pageParam = new PageParam(args.getString(ARG_WIRE_ID), args.getString(ARG_RENDER_ID));
        // A user who is not logged in joins the RTC kit under the fixed id guest.
        String me = QCurrentUser.ME.isLogined() ? QCurrentUser.ME.getId() : "guest";
        rtcController = new RtcController(new KSRtcKit(pageParam.wireId, me));
        // commitNow attaches the camera fragment synchronously, so it is already in place when it
        // is bound to the presenters below.
        getChildFragmentManager().beginTransaction().replace(R.id.nearby_wire_camera, cameraFragment).commitNow();
        // Errors passed to this consumer are only logged under the NearbyWire tag.
        Consumer<Throwable> errorConsumer = error -> WireLog.log("NearbyWire", "error " + error);
        // Closing the window finishes the host activity; the null check covers a fragment that is
        // no longer attached to one.
        ClearWindow clearWindow = new ClearWindow(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        wirePresenter = new NearbyWirePresenter();
        presenter = new PresenterManager();
        presenter.add(wirePresenter);
        presenter.create(view);
        // The tags are the keys under which the presenters look these objects up, so they must
        // match the names used there.
        presenter.bind(new TaggedObject("FRAGMENT", this),
                new TaggedObject("NEARBY_WIRE_CAMERA_FRAGMENT", cameraFragment),
                new TaggedObject("NEARBY_WIRE_ERROR_CONSUMER", errorConsumer),
                new TaggedObject("NEARBY_WIRE_EVENT_PHONE_CALL", phoneCallEvent),
                new TaggedObject("WIRE_VIDEO_MODE_STATE", videoModeState),
                new TaggedObject("NEARBY_WIRE_CLEAR_WIRING_BUBBLE", clearBubble),
                new TaggedObject("NEARBY_WIRE_CLEAR_WIRING_WINDOW", clearWindow),
                new TaggedObject("NEARBY_WIRE_PROCESS_LIFE", processLifeEvent),
                new TaggedObject("NEARBY_WIRE_RTC_CONTROLLER", rtcController),
                new TaggedObject("NEARBY_WIRE_PAGE_PARAM", pageParam),
                new TaggedObject("NEARBY_WIRE_WIRE_PUSH_MANAGER", pushManager),
                new TaggedObject("NEARBY_WIRE_WIRE_SCENE_DATA", sceneData),
                new TaggedObject("NEARBY_WIRE_STATE", wireState),
                new TaggedObject("NEARBY_WIRE_SCENE_VIEW", sceneView),
                new TaggedObject("NEARBY_WIRE_LOGGER", new WireLogger(pageParam.wireId)));
        // Called only after bind has supplied every tagged object.
        wirePresenter.subscribeWiring();
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter stays null until onViewCreated has run, so lifecycle callbacks before that are
        // skipped.
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment's own onPause, the reverse of resume, which
        // runs after super.onResume.
        if (presenter != null) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed before super.onDestroyView, while the fragment's view still exists.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }
}
