/*
 * Shows or hides an edition button whose layout is inflated from a view stub the first time it has
 * to be shown, then reuses the inflated view. onStart applies the constructor flag and then
 * registers on the event bus, so each MagicEditionEvent posted afterwards toggles the button.
 * onStop unregisters, and events are no longer handled from then on.
 */
package app.magic.edition;

import com.smile.gifmaker.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import app.magic.event.MagicEditionEvent;
import app.post.EventBusHelper;
import app.core.utility.Logger;
import mvp.presenter.BasePresenter;
import app.helper.CommonHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public final class MagicEditionPresenter extends BasePresenter {
    public LinearLayout editionView;
    /**
     * Initial visibility applied by onStart; later changes come only from events.
     */
    public final boolean showEdition;

    public MagicEditionPresenter(boolean showEdition) {
        this.showEdition = showEdition;
    }


    @Override
    public void onStart() {
        // Visibility is set before registering, so any event handled later overrides the
        // constructor flag.
        updateVisibility(showEdition);
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);
    }


    /**
     * Inflation runs only when showing and no button is cached yet. If the activity or stub is
     * missing, editionView stays null, the visibility calls are skipped, and a later show call
     * tries again.
     */
    public final void updateVisibility(boolean show) {
        if (show) {
            if (editionView == null && editionView == null) {
                Activity activity = getActivity();
                if (activity != null) {
                    View view;
                    ViewStub stub = (ViewStub) activity.findViewById(R.id.editionViewStub);
                    // After inflate the stub is gone from the hierarchy, so the cached editionView
                    // is the only handle to the button.
                    editionView = stub != null && (view = stub.inflate()) != null ? (LinearLayout) view.findViewById(R.id.editionButton) : null;

                    if (editionView != null) {
                        editionView.setOnClickListener(EditionClickListener.INSTANCE);
                    }
                }

            }
            CommonHelper.logStringF(CommonHelper.newBuilderFromString("编辑按钮显示 mView obj: "),
                    editionView == null ? null : editionView.toString(), TAG);
            if (editionView != null) {
                editionView.setVisibility(View.VISIBLE);
            }

        } else {
            Logger.info(TAG, "编辑按钮不显示");
            if (editionView != null) {
                editionView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * MAIN delivery runs the handler on the UI thread, where changing view visibility is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(@NotNull MagicEditionEvent event) {
        updateVisibility(event.visible);
    }


    private static final String TAG = "MagicEditionPresenter";

}
