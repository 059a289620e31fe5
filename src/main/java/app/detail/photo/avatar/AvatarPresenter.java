/*
 * Shows the signed-in user's avatar at the small size and keeps it in step with app events. onBind
 * loads the image and sets a shared click listener. A LocalTabHideEvent loads it again, and a
 * LogoutEvent shows the placeholder. The presenter is on the event bus from onCreate until
 * onDestroy.
 */
package app.detail.photo.avatar;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.common.core.image.avatar.AvatarSize;
import biz.util.FileUtil;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvatarPresenter extends PresenterManager implements Injector {
    public KwaiImageView avatarView;

    @Override
    public void onBind() {
        // The image comes from QCurrentUser.ME, not from any photo's author.
        FileUtil.bindAvatar(this.avatarView, QCurrentUser.ME, AvatarSize.SMALL);
        ((ImageView) this.avatarView).setOnClickListener(AvatarClickListener.INSTANCE);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.avatarView = (KwaiImageView) view.findViewById(R.id.avatar);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        // Repeats the bind call from onBind so the avatar again reflects the current user.
        FileUtil.bindAvatar(this.avatarView, QCurrentUser.ME, AvatarSize.SMALL);
    }

    /**
     * Sets the placeholder drawable and drops the controller, so the image loaded for the
     * logged-out user is no longer shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        ((KwaiBindableImageView) this.avatarView).setPlaceHolderImage(R.drawable.user_placeholder);
        ((KwaiBindableImageView) this.avatarView).setController(null);
    }
}
