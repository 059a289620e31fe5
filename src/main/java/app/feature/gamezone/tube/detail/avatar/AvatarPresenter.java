/*
 * Keeps an avatar view showing the current user's small avatar. The avatar is bound in onBind and
 * again on each LocalTabHideEvent. A LogoutEvent swaps in the logged-out placeholder and clears
 * the image controller. Events arrive on the main thread from the event bus, which this presenter
 * registers with in onCreate and leaves in onDestroy.
 */
package app.feature.gamezone.tube.detail.avatar;

import android.view.View;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.QCurrentUser;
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
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        avatarView = rootView.findViewById(R.id.avatar);
    }

    @Override
    public void onBind() {
        FileUtil.bindAvatar(avatarView, QCurrentUser.ME, AvatarSize.SMALL);
        // One shared listener instance serves every avatar view.
        avatarView.setOnClickListener(AvatarClickListener.INSTANCE);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        FileUtil.bindAvatar(avatarView, QCurrentUser.ME, AvatarSize.SMALL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        avatarView.setPlaceHolderImage(R.drawable.profile_unlogin_gamezone);
        // Setting the controller to null drops the current image request, leaving the placeholder
        // set just above.
        avatarView.setController(null);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
