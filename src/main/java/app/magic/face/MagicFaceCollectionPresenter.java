/*
 * Shows a collected marker on a magic face list item. onCreate registers on the default EventBus,
 * finds the marker view and builds a pop-in animation; onBind sets the marker from the shared
 * collect helper; MagicCollectionEvent posts for the same face id show it with the animation or
 * hide it. Registration lasts until onDestroy.
 */
package app.magic.face;

import com.smile.gifmaker.R;
import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji;

import ui.magic.collect.CollectPopupHelper;
import app.magic.event.MagicCollectionEvent;
import app.page.LegacyPage;
import app.utility.ScreenUtils;
import app.helper.CommonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加至收藏按钮  魔法表情收藏 按钮
 */
public class MagicFaceCollectionPresenter extends LegacyPage<MagicEmoji.MagicFace> {

    public CollectPopupHelper animations;
    /**
     * When true, onBind always hides the marker, whatever the helper reports.
     */
    public boolean collected;
    public View collectView;
    public AnimatorSet collectAnimator;

    public MagicFaceCollectionPresenter(boolean collected) {
        this.collected = collected;
    }


    @Override
    public void onBind() {
        MagicEmoji.MagicFace magicFace = model;
        // Example: face collected and flag false gives VISIBLE; flag true, or face not collected,
        // gives GONE.
        int visibility = animations.isCollected(magicFace) && !collected ? View.VISIBLE : View.GONE;
        ScreenUtils.setVisibility(collectView, visibility, false);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);

        collectView = findView(R.id.send_magic_face_collection);

        // Grows from 0 to 1.1 in 170 ms, then settles back to 1.0 in 130 ms, a 300 ms overshoot.
        collectAnimator = new AnimatorSet();
        collectAnimator.playSequentially(
                CollectPopupHelper.createScaleAnimator(0.0f, 1.1f, 170, collectView),
                CollectPopupHelper.createScaleAnimator(1.1f, 1.0f, 130, collectView)
        );
        // onBind dereferences this helper, so it has to be assigned before any bind.
        animations = CollectPopupHelper.getInstance(false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicCollectionEvent event) {
        // Events for other face ids are ignored; TextUtils.equals also handles null ids without
        // throwing.
        if (TextUtils.equals(event.face.mId, model.mId)) {

            if (event.added) {
                ScreenUtils.setVisibility(collectView, View.VISIBLE, false);
                // Cancelling first restarts the pop from scale 0 when repeated add events arrive
                // during a running animation.
                collectAnimator.cancel();
                collectAnimator.start();
            } else {
                ScreenUtils.setVisibility(collectView, View.GONE, false);
            }

            CommonHelper.logStringF(CommonHelper.newBuilderFromString("magicFaceItem magic collection update isAdd:")
                            .append(event.added)
                            .append(",magicFaceId:"),
                    model.mId,
                    "MagicFacePresenter");

        }
    }


}
