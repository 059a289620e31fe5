/*
 * A hint placed over clickView. show also schedules the presenter's hide task after 5000 ms, and a
 * tap on the hint removes it and performs a click on clickView.
 */
package ui.home.guide;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

import app.utility.ThreadUtils;
import ui.home.guide.helper.GuideHelper;

/**
 * The click guide: a hint laid over the cover to tap. Tapping it opens the cover; unanswered it
 * goes after five seconds (the presenter's hide task).
 */
public class ClickGuideHelper extends GuideHelper {
    public final HomeHotNoviceGuidePresenter presenter;
    public final View clickView;

    public ClickGuideHelper(HomeHotNoviceGuidePresenter presenter, Fragment fragment, View clickView) {
        super(fragment.getActivity());
        this.presenter = presenter;
        this.clickView = clickView;
    }

    @Override
    public int getTextRes() {
        return R.string.home_hot_click_guide;
    }

    @Override
    public FrameLayout.LayoutParams createLayoutParams() {
        // The hint is as wide as clickView and sits at its window position, with its top at the
        // view's middle: a view at (40, 600) with a height of 300 gets margins of 40 and 750.
        int[] location = new int[2];
        clickView.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(clickView.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        params.topMargin = location[1] + clickView.getHeight() / 2;
        return params;
    }

    @Override
    public void show() {
        super.show();
        // The hide task checks isShowing itself, so it does nothing if the guide has already gone.
        ThreadUtils.mainHandler.postDelayed(presenter.hotGuideHideTask, 5000L);
    }

    @Override
    public void onGuideClick(View view) {
        // The hint is removed before the click is passed on to clickView.
        dismiss();
        clickView.performClick();
    }
}
