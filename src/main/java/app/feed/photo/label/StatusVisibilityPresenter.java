/*
 * Shows or hides one container view depending on whether a state code is in the fixed
 * `visibleStates` set. The constructor fixes the starting state and position, and `onBind` applies
 * that state. Between `onCreate` and `onDestroy` the presenter is registered with EventBus, and
 * each photo event recomputes the state from the position and the event's photo. `doBindView` must
 * run before either path, because `updateVisibility` writes to `container`.
 */
package app.feed.photo.label;

import android.view.View;

import butterknife.ButterKnife;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.events.PhotoEvent;

import app.detail.page.hint.CommentHintUtils;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class StatusVisibilityPresenter extends PresenterManager implements Injector {

    /**
     * States that show the container; any other value hides it. Duplicates would be harmless,
     * since lookup stops at the first match.
     */
    public static final int[] visibleStates = {8, 10, 11, 12, 17};
    public View container;
    public final int position;
    public final int state;

    public StatusVisibilityPresenter(int state, int position) {
        this.state = state;
        this.position = position;
    }

    @Override
    public void onBind() {
        updateVisibility(this.state);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.container = view.findViewById(2131307312);
    }

    /**
     * Linear scan of `visibleStates`: 10 matches and gives VISIBLE, while 9 matches nothing and
     * gives GONE.
     */
    public final void updateVisibility(int i) {
        boolean visible = false;
        for (int visibleState : visibleStates) {
            if (visibleState == i) {
                visible = true;
                break;
            }
        }
        this.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent photoEvent) {
        QPhoto qPhoto = photoEvent.photo;
        // With no photo there is nothing to resolve, so the current visibility stays as it is.
        if (qPhoto == null) {
            return;
        }
        // No check against a particular photo is made, so any event carrying a photo updates this
        // container.
        updateVisibility(CommentHintUtils.resolveState(this.position, qPhoto));
    }
}
