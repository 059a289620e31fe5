package app.live.audience.share;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The bubble inviting the viewer to share the live room to a platform, shown over the room's view.
 */
public class ShareGuideView {
    public static final String[] PLATFORMS = {"", "WeChat", "Moments", "QQ", "QZone", "friends"};

    public final View rootView;
    public TextView bubble;

    public ShareGuideView(View rootView) {
        this.rootView = rootView;
    }

    public void init() {
        bubble = new TextView(rootView.getContext());
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(0xCCFE3666);
        bubble.setPadding(24, 12, 24, 12);
        bubble.setVisibility(View.GONE);
        if (rootView instanceof ViewGroup) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            // over the room's bottom bar, as its More panel, clear of the Gift and More buttons
            float density = rootView.getResources().getDisplayMetrics().density;
            params.bottomMargin = (int) (56 * density);
            params.setMarginEnd((int) (8 * density));
            ((ViewGroup) rootView).addView(bubble, params);
        }
    }

    public void show(int platform) {
        String name = platform >= 0 && platform < PLATFORMS.length ? PLATFORMS[platform] : PLATFORMS[5];
        bubble.setText("Share to " + name);
        bubble.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (bubble != null) {
            bubble.setVisibility(View.GONE);
        }
    }
}
