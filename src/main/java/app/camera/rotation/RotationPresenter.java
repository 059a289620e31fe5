/*
 * Implements camera rotation around one CameraRotationHelper, created in onCreate unless the page
 * config disables rotation. Views and listeners go into the helper's lists without duplicates, and
 * new views take its current angle at once. setNeedRotate stores needRotate and runs applyRotation
 * through ExecutorProvider. Pause turns rotation off; resume and orientation events turn it on
 * only outside landscape. onDestroyView empties the helper's view lists.
 */
package app.camera.rotation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;

import com.yxcorp.gifshow.camera.record.CameraRotationHelper;
import com.yxcorp.gifshow.camera.record.CameraRotationHelper.Listener;
import com.yxcorp.gifshow.camera.record.base.CurrentStatus;
import com.yxcorp.gifshow.util.PostViewUtils;

import net.jaldazo.ExecutorProvider;
import app.main.core.camera.record.RotationLayoutListener;
import app.main.core.camera.record.base.BaseGuidePresenter;
import app.main.core.camera.record.base.RecordFragmentContext;
import app.main.core.camera.record.screen.OrientationChangedEvent;
import app.live.tab.icon.RecordType;
import app.post.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RotationPresenter extends BaseGuidePresenter  implements RotationListener{
    /**
     * It is volatile because it is written on the caller's thread and read inside the runnable
     * submitted to ExecutorProvider.
     */
    public volatile boolean needRotate;
    public CameraRotationHelper rotationHelper;

    public RotationPresenter(@NonNull RecordType recordType, @NonNull RecordFragmentContext recordFragmentContext) {
        super(recordType, recordFragmentContext);
    }

    @Override
    public int getRotation() {
        // The angle is 0 when rotation is disabled and there is no helper.
        return rotationHelper != null ? rotationHelper.rotation : 0;
    }

    public final boolean isLandscape() {
        // Landscape requires both that PostViewUtils reports landscape support for the context and
        // that the current configuration is landscape.
        return PostViewUtils.supportsLandscape(context) && ((Context) context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }


    public void applyRotation() {
        // This uses the helper without a null check; inside this class it runs only after the
        // caller has checked that the helper exists.
        rotationHelper.updateRotation(needRotate, false);
    }

    @Override
    public void addRotationView(View view) {
        if (rotationHelper != null && view != null && !rotationHelper.rotationViews.contains(view)) {
            rotationHelper.rotationViews.add(view);
            // The float angle is truncated for the comparison. For example, with the helper at 90
            // and the view at 0, the view is set to 90.
            int viewRotation = (int) view.getRotation();
            int rotation = rotationHelper.rotation;
            if (viewRotation != rotation) {
                view.setRotation(rotation);
            }
        }
    }

    @Override
    public void addRotationListener(@NonNull Listener listener) {
        if (rotationHelper != null && !rotationHelper.listeners.contains(listener)) {
            rotationHelper.listeners.add(listener);
        }
    }

    @Override
    public void updateCurrentStatus(CurrentStatus currentStatus) {
        currentStatus.rotation = getRotation();
    }

    @Override
    public void setRotationEnabled(boolean needRotate) {
        if (rotationHelper != null) {
            setNeedRotate(needRotate);
        }
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        if (!cameraContext.getPageConfig().rotationDisabled) {
            rotationHelper = new CameraRotationHelper(context, null);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        EventBusHelper.register(this);
    }

    @Override
    public void observeLayout(View view) {
        if (rotationHelper != null) {
            // requestLayout starts a layout pass, so the new listener gets a callback.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new RotationLayoutListener(rotationHelper, view));
            view.requestLayout();
        }
    }

    public final void setNeedRotate(boolean needRotate) {
        // The field is written before submitting, so the runnable reads the new value.
        this.needRotate = needRotate;
        ExecutorProvider.execute(new Runnable() {
            public final void run() {
                applyRotation();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (rotationHelper != null) {
            // Clearing these lists drops references to views from the destroyed hierarchy; the
            // listeners list is left as it is.
            rotationHelper.rotationViews.clear();
            rotationHelper.layoutViews.clear();
            rotationHelper.pendingViews.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrientationChangedEvent rotationEvent) {
        needRotate = !isLandscape();
        if (rotationHelper != null) {
            // Unlike setNeedRotate, this applies directly on the main thread and then resets the
            // helper to angle 0.
            rotationHelper.updateRotation(needRotate, false);
            rotationHelper.rotateTo(0);
        }
    }

    @Override
    public void onPause() {
        if (rotationHelper != null) {
            // Rotation stays off while paused, and onResume turns it back on unless the screen is
            // in landscape.
            setNeedRotate(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rotationHelper != null) {
            setNeedRotate(!isLandscape());
        }
    }
}
