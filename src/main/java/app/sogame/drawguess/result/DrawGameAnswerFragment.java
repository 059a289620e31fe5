/*
 * Shows the result of a drawing round: the picture, the guessed word, and buttons to like,
 * dislike, save or share the picture. initViews reads the round from the arguments, chooses icons
 * by whether the current user drew the picture, and logs a show event. Clicks on like and dislike
 * start the matching Lottie animation and notify the optional AnswerActionListener. The save
 * button stores a local file directly or downloads a remote one. The share button sends a one-shot
 * background request. GiftPushEvent messages received while registered replay the same animations
 * for gifts from other users.
 */
package app.sogame.drawguess.result;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.game.core.combus.ui.widgets.ZtGameDraweeView;
import com.kwai.game.core.combus.ui.widgets.ZtGameImageView;
import com.kwai.game.core.combus.ui.widgets.ZtGameTextView;
import com.yxcorp.gifshow.gamecenter.R;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

import app.gameutil.ClickThrottle;
import app.sogame.fragment.BaseSoGameFragment;
import app.sogame.download2.SoGameManager;
import app.core.main.game.sogame.ui.draw.event.GiftPushEvent;
import app.core.main.game.sogame.util.download.PictureDownloader;
import app.core.main.game.sogame.util.media.PictureSaver;
import app.post.ParamsBuilder;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import net.jaldazo.ThreadPools;

import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawGameAnswerFragment extends BaseSoGameFragment
        implements View.OnClickListener {

    /**
     * Overlay animations. They are reloaded and replayed on each click or gift event.
     */
    public LottieAnimationView likeAnimation;
    public LottieAnimationView poopAnimation;
    public ZtGameImageView shareView;

    /**
     * Called with targetUid after the matching animation has started. When no listener is set,
     * clicks still animate.
     */
    public interface AnswerActionListener {
        void onLikeClicked(String targetUid);

        void onPoopClicked(String targetUid);
    }

    public ZtGameDraweeView photoView;

    public String roomId;

    public String targetUid;
    public String picUrl;
    public String guessWord;
    public boolean isLocal;

    public ZtGameTextView wordText;
    public ZtGameImageView likeButton;
    public ZtGameImageView shareButton;
    public ZtGameImageView pictureButton;

    /**
     * Cleared when a share request starts. While it stays false, later share taps return early, so
     * only one request is sent.
     */
    public boolean shareEnabled = true;

    public CallbackHolder callbackHolder;

    public AnswerActionListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_draw_game_answer;
    }

    @Override
    public void initViews() {
        // Registration here is paired with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        wordText = super.findViewById(R.id.answer_word);
        photoView = super.findViewById(R.id.answer_pic);
        likeButton = super.findViewById(R.id.answer_like);
        shareButton = super.findViewById(R.id.answer_share);
        pictureButton = super.findViewById(R.id.answer_picture);
        likeAnimation = super.findViewById(R.id.answer_like_lav);
        poopAnimation = super.findViewById(R.id.answer_poop_lav);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        shareView = super.findViewById(R.id.btn_share);
        shareView.setOnClickListener(this);

        likeButton.setEnabled(true);
        shareButton.setEnabled(true);

        // Without arguments, targetUid, picUrl, guessWord and roomId stay null. The picture and
        // word are then not set, and the share button later does nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetUid = bundle.getString("extra_uid");
            guessWord = bundle.getString("extra_guess_word");
            isLocal = bundle.getBoolean("extra_is_local");
            picUrl = bundle.getString("extra_pic_url");
            bundle.getString("extra_tip");
            roomId = bundle.getString("room_id");

            Logger.debug("DrawGameAnswerFragment", "refresh view: " + picUrl);
            // 判断是画者还是看者
            if (TextUtils.equals(QCurrentUser.me().getId(), targetUid)) {
                // When the current user is the drawer, the dislike button is hidden, leaving only
                // like and picture.
                shareButton.setVisibility(View.GONE);
                pictureButton.setImageResource(R.drawable.icon_share);
            } else {
                shareButton.setImageResource(R.drawable.picture_like);
                pictureButton.setImageResource(R.drawable.icon_share);
            }

            // Only a local file path is loaded here. For a remote picUrl this method sets no
            // image.
            if (isLocal) {
                photoView.setImageURI(Uri.fromFile(new File(picUrl)));
            }

            if (!TextUtils.isEmpty(guessWord)) {
                wordText.setText(getContext().getResources().getString(R.string.fmt_word_answer, guessWord));
            }
        }

        // The show event carries a fixed game id and mode. nullToEmpty keeps null room and tab
        // values out of the parameters.
        ParamsBuilder paramsBuilder = new ParamsBuilder();

        paramsBuilder.params.put("picture_scene", 1);
        paramsBuilder.params.put("from", StringUtils2.nullToEmpty(SoGameManager.getInstance().fromTab));
        paramsBuilder.params.put("mode", 1);
        paramsBuilder.params.put("game_id", StringUtils2.nullToEmpty("1400000001"));
        paramsBuilder.params.put("room_id", StringUtils2.nullToEmpty(this.roomId));

        WhoSpyUserRoleEnum.logShowEvent("KS_TELLEFEN_MULTI_PAGE", "KS_TELLEFEN_MULTI_PAGE_PICTURE", paramsBuilder.build());
    }

    /**
     * Clears and reloads the animation from assets each time before playing. A new animator
     * listener holding this fragment is added on every call.
     */
    @SuppressLint("NewApi")
    public final void playPoopAnimation() {
        poopAnimation.clearAnimation();
        poopAnimation.setImageAssetsFolder("lottie/images");
        poopAnimation.setAnimation("lottie/drawpoo.json");
        poopAnimation.setVisibility(View.VISIBLE);
        poopAnimation.playAnimation();
        poopAnimation.addAnimatorListener(new PoopAnimatorListener(this));
    }

    public void playLikeAnimation() {
        likeAnimation.clearAnimation();
        likeAnimation.setImageAssetsFolder("lottie/images");
        likeAnimation.setAnimation("lottie/draw_like.json");
        likeAnimation.setVisibility(View.VISIBLE);
        likeAnimation.playAnimation();
        likeAnimation.addAnimatorListener(new LikeAnimatorListener(this));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. answer_share is the dislike (poop) action, and btn_share is the
        // actual share request.
        int id = view.getId();
        if (id == R.id.answer_like) {
            this.playLikeAnimation();
            if (listener != null) {
                listener.onLikeClicked(targetUid);
            }
        } else if (id == R.id.answer_share) {
            this.playPoopAnimation();
            if (listener != null) {
                listener.onPoopClicked(targetUid);
            }
        } else if (id == R.id.answer_picture) {
            // 保存图片
            if (isLocal) {
                // A local picture is saved synchronously and a toast is shown at once. A remote
                // one goes through the downloader, which reports back to SavePictureCallback.
                PictureSaver.save(activity, picUrl);
                this.showToast(2131691945);
                return;
            }
            PictureDownloader.download(this.picUrl, new SavePictureCallback(this));
        } else if (id == R.id.btn_share) {
            // Rapid repeat taps are dropped before any state changes, so shareEnabled is only
            // cleared for an accepted tap.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            if (TextUtils.isEmpty(this.roomId) || TextUtils.isEmpty(this.targetUid) || !shareEnabled) {
                return;
            }
            shareEnabled = false;
            // The weak reference lets the pending result outlive the fragment without holding it.
            // mRef.get() is read immediately while the fragment is still alive, to bind the stream
            // to its lifecycle. roomId and uid are copied so the request uses the values at tap
            // time.
            final WeakReference<DrawGameAnswerFragment> mRef =
                    new WeakReference<>(DrawGameAnswerFragment.this);
            final String roomId = this.roomId;
            final String uid = this.targetUid;
            // The request runs on apiScheduler and its result is observed on trivialScheduler, not
            // explicitly on the main thread.
            Observable.create(new SharePictureSubscribe(roomId, uid)).subscribeOn(ThreadPools.apiScheduler)
                    .observeOn(ThreadPools.trivialScheduler)
                    .compose(mRef.get().bindToLifecycle())
                    .subscribe(new SharePictureResultConsumer(mRef, uid));

            // The click event is logged after the request is started, with the same parameters as
            // the show event.
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.params.put("picture_scene", 1);
            paramsBuilder.params.put("room_id", StringUtils2.nullToEmpty(this.roomId));
            paramsBuilder.params.put("mode", 1);
            paramsBuilder.params.put("from", StringUtils2.nullToEmpty(SoGameManager.getInstance().fromTab));
            paramsBuilder.params.put("game_id", StringUtils2.nullToEmpty("1400000001"));
            WhoSpyUserRoleEnum.logClickEvent("KS_TELLEFEN_MULTI_PAGE", "KS_TELLEFEN_MULTI_PAGE_PICTURE_SHARE_CLICK", paramsBuilder.build());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no GiftPushEvent reaches views that are being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getPage2() {
        return "KS_TELLEFEN_MULTI_PAGE";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftPushEvent evt) {
        Logger.debug("DrawGameAnswerFragment", "onEvent GiftPushEvent");
        // For giftType 1, the like animation plays only when the current user is the receiver but
        // not the sender. For example, receiver me and sender other plays it, while receiver me
        // and sender me does not. Any other type plays the dislike animation for every gift not
        // sent by the current user, whoever receives it.
        if (evt.giftType == 1) {
            if (TextUtils.equals(QCurrentUser.me().getId(), evt.receiverId)
                    && !TextUtils.equals(QCurrentUser.me().getId(), evt.senderId)) {
                this.playLikeAnimation();
            }
        } else if (!TextUtils.equals(QCurrentUser.me().getId(), evt.senderId)) {
            // 非自己发的踩评论
            this.playPoopAnimation();
        }
    }
}
