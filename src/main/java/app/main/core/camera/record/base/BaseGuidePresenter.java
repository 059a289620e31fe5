package app.main.core.camera.record.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;

import app.capture.RecordSession;
import app.core.main.capture.effect.FaceMagicEffectController;
import app.live.tab.icon.RecordType;
import app.main.feature.effect.description.render.group.EffectGroup;
import app.page.tab.BaseFragment;

/**
 * A controller of the record page. The page makes it with what it records for and itself, then
 * tells it of the page's life: created with the page's intent, its view made, the recording it is
 * attached to, resumed, paused, its view and itself destroyed; it asks it for its part of the
 * page's status.
 */
public class BaseGuidePresenter {
    @NonNull
    public final RecordType recordType;
    @NonNull
    public final BaseFragment fragment;
    /** The page when it is a record page, else null; cameraContext is the same page. */
    @Nullable
    public final RecordFragmentContext fragmentContext;
    @Nullable
    public final RecordFragmentContext cameraContext;
    @Nullable
    public final RecordFragmentContext recordContext;
    /** The page's activity, from onCreate on. */
    public Activity context;
    public GifshowActivity activity;
    public RecordSession recordSession;
    /** The recording's magic effects, once attached. */
    public FaceMagicEffectController effectController;
    /** The effects of the magic face being applied, while they load. */
    public EffectGroup effectGroup;
    /** What the page's own panel events are posted for (MagicEvent.matches). */
    public Object eventOwner;

    public BaseGuidePresenter(@NonNull RecordType recordType, @NonNull BaseFragment fragment) {
        this.recordType = recordType;
        this.fragment = fragment;
        this.fragmentContext = fragment instanceof RecordFragmentContext ? (RecordFragmentContext) fragment : null;
        this.cameraContext = fragmentContext;
        this.recordContext = fragmentContext;
    }

    public void onCreate(Intent intent) {
        context = fragment.getActivity();
        activity = context instanceof GifshowActivity ? (GifshowActivity) context : null;
        eventOwner = context;
    }

    /** Follows the page's life. */
    public void addListener(LifecycleObserver listener) {
        fragment.getLifecycle().addObserver(listener);
    }

    public void initViews(View view) {
    }

    /** Finds the views of the entrance covers. */
    public void bindCoverViews(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void attachHost(@NonNull RecordSession recordSession) {
        this.recordSession = recordSession;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void updateCurrentStatus(CurrentStatus currentStatus) {
    }
}
