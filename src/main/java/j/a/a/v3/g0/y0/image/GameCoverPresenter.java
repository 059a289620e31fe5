/*
 * Shows the signed-in user's small avatar in the cover view and keeps it in step with app events.
 * It rebinds the avatar on a LocalTabHideEvent and switches to a placeholder with no image
 * controller on logout. The view is found in doBindView and filled in onBind. EventBus delivery
 * runs from the register in onCreate to the unregister in onDestroy, and the handlers assume
 * coverView is already bound.
 */
package j.a.a.v3.g0.y0.image;

import android.view.View;

import com.smile.gifmaker.R;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.QCurrentUser;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.core.image.avatar.AvatarSize;
import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import biz.util.FileUtil;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class GameCoverPresenter extends PresenterManager implements Injector {
    public KwaiImageView coverView;

    @Override // j.r0.a.g.d.PresenterManager
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // coverView is looked up by id after ButterKnife.bind, and all later calls use this field.
        this.coverView = (KwaiImageView) view.findViewById(R.id.cover_view);
    }

    @Override // j.r0.a.g.d.PresenterManager
    public void onBind() {
        FileUtil.bindAvatar(this.coverView, QCurrentUser.ME, AvatarSize.SMALL);
        // Every cover shares the single AvatarClickListener instance.
        this.coverView.setOnClickListener(AvatarClickListener.INSTANCE);
    }

    @Override // j.r0.a.g.d.PresenterManager
    public void onCreate() {
        // Each onCreate registers once, and the matching onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override // j.r0.a.g.d.PresenterManager
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        // Redraws the avatar the same way onBind does.
        FileUtil.bindAvatar(this.coverView, QCurrentUser.ME, AvatarSize.SMALL);
    }

    /**
     * coverView is cast to KwaiBindableImageView. The placeholder is set and the controller
     * cleared, so the view falls back to the placeholder instead of the old avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        ((KwaiBindableImageView) this.coverView).setPlaceHolderImage(R.drawable.personalpage_head_send);
        ((KwaiBindableImageView) this.coverView).setController(null);
    }
}
