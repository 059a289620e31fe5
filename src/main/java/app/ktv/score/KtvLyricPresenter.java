/*
 * In chorus recordings, shows the lyric area with the user's and the partner's avatars. The avatar
 * of whichever side sings the current segment is highlighted with full alpha and an animation. On
 * bind it registers with the context's mode listeners, which later drive onModeChanged(int).
 * Layout margins depend on whether the context is in SONG mode. The highlight is reset when the
 * state leaves countdown or recording, on lyric drags and on unbind. For non-chorus recordings
 * every hook returns early.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.AnyThread;

import com.airbnb.lottie.LottieAnimationViewCopy;
import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvDragLyricPresenter.DragLyricEvent;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.feed.util.FeedInfo;
import biz.util.FileUtil;
import app.core.main.camera.ktv.KtvMode;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.KtvModeListener;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import kwai.ktv.frame.KtvRecordHelper;
import app.common.core.image.avatar.AvatarSize;
import app.post.ResourceHelper;
import app.utility.ScreenUtils;
import mvps.Injector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 歌词头像显示
 */
public class KtvLyricPresenter extends BaseKtvPresenter implements KtvModeListener, Injector {
    public View lyricView;
    public KwaiImageView meAvatar;
    public KwaiImageView partnerAvatar;
    public View controlView;
    public View marginView;

    public LottieAnimationViewCopy meAnimation;
    public LottieAnimationViewCopy partnerAnimation;

    /**
     * Null means no highlight is applied, true means the user's avatar is highlighted, and false
     * means the partner's is.
     */
    public Boolean chorusFlag;

    @Override
    @AnyThread
    public void onProgress(int progress) {
        KtvRecordHelper.onProgress(this, progress);
    }

    @Override
    public void onMusicBound(Music music, KtvRecordContext context) {
        // Returns before registering, so the same check in onUnbind skips the matching removal.
        if (!panel.isChorus()) {
            return;
        }
        panel.modeListeners.add(this);
        lyricView.setVisibility(View.VISIBLE);

        FileUtil.bindAvatar(meAvatar, QCurrentUser.me(), AvatarSize.MIDDLE);
        // The partner's avatar comes from a user built from the chorus info id.
        User user = FeedInfo.toUser(panel.chorusInfo.id);
        FileUtil.loadAvatar(partnerAvatar, user, AvatarSize.MIDDLE, null, null);
        updateLayout();
    }

    @Override
    public void onStateChanged(RecordState oldState, RecordState newState) {
        if (!panel.isChorus()) {
            return;
        }
        // The controls are visible only in UNSTART.
        ScreenUtils.setVisibility(controlView,
                newState == RecordState.UNSTART ? View.VISIBLE : View.GONE, true);
        // Any state other than COUNTDOWN or RECORDING clears the highlight, for example on FINISH.
        if (newState != RecordState.COUNTDOWN && newState != RecordState.RECORDING) {
            resetLyricViews();
        }
    }

    @Override
    public void onModeChanged(int mode) {
        if (panel.ktvMode == KtvMode.MV) {
            return;
        }
        // && binds tighter than ||, so this returns when there is no segment or when the state is
        // neither COUNTDOWN nor RECORDING.
        if (panel.currentSegment == null || panel.state != RecordState.COUNTDOWN && panel.state != RecordState.RECORDING) {
            return;
        }
        // True when the current segment is not marked as chorus-sung, which highlights the user's
        // side.
        boolean chorus = !panel.currentSegment.mChorusSung;
        // Acts only on a change. For segments not sung, not sung, then sung, the first call plays
        // the user's animation, the second does nothing, and the third switches to the partner.
        if (chorusFlag == null || chorus != chorusFlag) {
            chorusFlag = chorus;
            if (chorusFlag) {
                // The inactive side fades to 0.4 alpha over 80 ms.
                partnerAvatar.animate().alpha(0.4f).setDuration(80);
                meAvatar.animate().alpha(1f).setDuration(80);

                meAnimation.setVisibility(View.VISIBLE);
                partnerAnimation.setVisibility(View.GONE);
                meAnimation.playAnimation();
                partnerAnimation.cancelAnimation();
            } else {
                meAvatar.animate().alpha(0.4f).setDuration(80);
                partnerAvatar.animate().alpha(1f).setDuration(80);

                meAnimation.setVisibility(View.GONE);
                partnerAnimation.setVisibility(View.VISIBLE);
                meAnimation.cancelAnimation();
                partnerAnimation.playAnimation();
            }
        }
    }

    @Override
    public void doBindView(View rootView) {

        partnerAnimation = rootView.findViewById(R.id.ktv_similarity_animation_partner);
        marginView = rootView.findViewById(R.id.ktv_lyrics_view_margin_view);

        partnerAvatar = rootView.findViewById(R.id.ktv_partner_head);
        meAvatar = rootView.findViewById(R.id.ktv_my_head);
        controlView = rootView.findViewById(R.id.reverb_container);

        meAnimation = rootView.findViewById(R.id.ktv_similarity_animation_me);

        lyricView = rootView.findViewById(R.id.ktv_lyric_view);
    }

    @Override
    public void onUnbind() {
        // Uses the same chorus check as onMusicBound, so removal pairs with the add.
        if (!panel.isChorus()) {
            return;
        }
        panel.modeListeners.remove(this);
        resetLyricViews();
    }

    @Override
    public void onPanelOpened() {
        updateLayout();
    }

    public final void resetLyricViews() {
        // Setting the flag back to null makes the next onModeChanged reapply a highlight even for
        // the same side.
        chorusFlag = null;
        meAvatar.setAlpha(1f);
        partnerAvatar.setAlpha(1f);
        meAnimation.cancelAnimation();
        partnerAnimation.cancelAnimation();

        meAnimation.setVisibility(View.GONE);
        partnerAnimation.setVisibility(View.GONE);
    }

    public final void updateLayout() {
        if (!panel.isChorus()) {
            return;
        }

        MarginLayoutParams lyricParams = (MarginLayoutParams) lyricView.getLayoutParams();
        MarginLayoutParams controlParams = (MarginLayoutParams) controlView.getLayoutParams();
        // SONG shows the avatars, with a 70dp lyric top margin and a 20dp control margin. Other
        // modes hide them, with 0dp and 100dp.
        if (panel.ktvMode == KtvMode.SONG) {
            meAvatar.setVisibility(View.VISIBLE);
            partnerAvatar.setVisibility(View.VISIBLE);
            marginView.setVisibility(View.VISIBLE);
            lyricParams.topMargin = ResourceHelper.dip2px(70.0f);
            controlParams.topMargin = ResourceHelper.dip2px(20.0f);
        } else {
            meAvatar.setVisibility(View.GONE);
            partnerAvatar.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
            lyricParams.topMargin = ResourceHelper.dip2px(0.0f);
            controlParams.topMargin = ResourceHelper.dip2px(100.0f);
        }
        lyricView.setLayoutParams(lyricParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDragEvent(DragLyricEvent event) {
        resetLyricViews();
        // A drag clears the highlight, and the lyrics are half transparent while dragging.
        lyricView.setAlpha(event.mIsDragging ? 0.5f : 1.0f);
    }
}
