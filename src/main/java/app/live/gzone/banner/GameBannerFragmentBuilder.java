package app.live.gzone.banner;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.live.core.client.base.context.LiveContext;
import app.live.gzone.banner.model.PromotionGame;
import app.popup.BasePopup;
import app.popup.PopupInterface;
import io.reactivex.subjects.PublishSubject;

/**
 * What the promotion panel (GameBannerFragment) shows: the room, its promoted games, the viewer's
 * unlocked promotion activities, the subject that hands on a reloaded game list, and the edge it
 * slides in from (the right in landscape, else the bottom). The panel's in and out animators play
 * as the popup's enter and exit animations.
 */
public class GameBannerFragmentBuilder extends BasePopup.Builder {
    public LiveContext liveContext;
    public List<PromotionGame> gameList = new ArrayList<>();
    public List<String> activityList = new ArrayList<>();
    public PublishSubject<List<PromotionGame>> gameListUpdateSubject = PublishSubject.create();
    public boolean slideHorizontally;
    public PopupInterface.OnAnimatorCallback inAnimator;
    public PopupInterface.OnAnimatorCallback outAnimator;

    public GameBannerFragmentBuilder(Activity activity) {
        super(activity);
        enterAnimation = new PopupInterface.OnAnimatorCallback() {
            @Override
            public void onStartAnimator(View view, Animator.AnimatorListener listener) {
                inAnimator.onStartAnimator(view, listener);
            }
        };
        exitAnimation = new PopupInterface.OnAnimatorCallback() {
            @Override
            public void onStartAnimator(View view, Animator.AnimatorListener listener) {
                outAnimator.onStartAnimator(view, listener);
            }
        };
    }
}
