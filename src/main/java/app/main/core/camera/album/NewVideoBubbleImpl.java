/*
 * Shows a five-second popup naming an album video just over an anchor view; AlbumLoadConsumer
 * calls show with the first of the mapper's fresh videos. The popup builds its own TextView
 * through a view callback and places it relative to the anchor inside the activity's content view.
 * The visibility listener keeps the showing flag and the optional ShowListener in step with the
 * popup.
 */
package app.main.core.camera.album;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.album.INewVideoBubble;
import com.yxcorp.gifshow.models.QMedia;

import java.io.File;

import app.page.tab.BaseFragment;
import app.popup.BasePopup;
import app.popup.PopupInterface;
import io.reactivex.disposables.Disposable;

/**
 * The bubble over the post button telling of the album's newest video: its name over the button,
 * at the alpha asked for; a tap or its time ends it.
 */
public class NewVideoBubbleImpl implements INewVideoBubble {
    public BaseFragment host;
    public View anchorView;
    public int pageType;
    public boolean mainPage;
    public float alpha = 1f;
    public ShowListener listener;
    public long showTime;
    public Disposable loadDisposable;
    public BasePopup popup;
    public boolean showing;

    public void show(QMedia video) {
        // Nothing is shown without a host activity or while showing is set; the flag is set in
        // onShow and cleared in onDismiss below.
        if (host == null || host.getActivity() == null || showing) {
            return;
        }
        BasePopup.Builder builder = new BasePopup.Builder(host.getActivity());
        builder.durationMs = 5000;
        // Touches outside the bubble reach the page beneath instead of being taken by the popup.
        builder.outsideTouchPassThrough = true;
        builder.viewStateCallback = (p, inflater, container, bundle) -> {
            TextView text = new TextView(inflater.getContext());
            text.setId(R.id.album_new_video_bubble);
            text.setText(inflater.getContext().getString(R.string.album_new_video_bubble, new File(video.path).getName()));
            text.setTextColor(0xFF222222);
            text.setBackgroundColor(0xFFFFFFFF);
            text.setPadding(24, 16, 24, 16);
            text.setAlpha(alpha);
            // A tap dismisses the popup, which runs onDismiss and clears showing.
            text.setOnClickListener(v -> p.dismiss(4));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            View content = host.getActivity().findViewById(android.R.id.content);
            if (anchorView != null && content != null) {
                // just over the anchor, centred on it, in the content the popup's layer fills
                int[] anchor = new int[2];
                int[] origin = new int[2];
                anchorView.getLocationInWindow(anchor);
                content.getLocationInWindow(origin);
                // The bubble is measured unconstrained first, so its width is known for centring
                // it on the anchor.
                text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // This lifts the bubble's bottom to the anchor's top; for example, content 2000
                // high with the anchor's top 1800 below the content's top gives a margin of 200.
                params.bottomMargin = content.getHeight() - (anchor[1] - origin[1]);
                // This centres the bubble on the anchor, floored at 0; for example, anchor left
                // 100, anchor width 80 and bubble width 200 give 100 + (80 - 200) / 2 = 40.
                params.leftMargin = Math.max(0, anchor[0] - origin[0] + (anchorView.getWidth() - text.getMeasuredWidth()) / 2);
            }
            // added here with its place: the popup would centre a view it adds itself
            container.addView(text, params);
            return text;
        };
        builder.visibilityListener = new PopupInterface.OnVisibilityListener() {
            @Override
            public void onShow(BasePopup shown) {
                showing = true;
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onDismiss(BasePopup dismissed, int reason) {
                showing = false;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        };
        // The shown popup is stored in popup and replaces any earlier one.
        popup = builder.build().show();
    }
}
