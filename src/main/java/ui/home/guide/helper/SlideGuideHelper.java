package ui.home.guide.helper;

import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

/** The slide guide: asks to swipe the hot feed up for more, at the bottom of the screen. */
public class SlideGuideHelper extends GuideHelper {
    public SlideGuideHelper(Fragment fragment) {
        super(fragment.getActivity());
    }

    @Override
    public int getTextRes() {
        return R.string.home_hot_slide_guide;
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
