package app.gamecenter.homepage;

import android.view.View;

/**
 * A tap on the game home's title bar brings the first floor back.
 */
public class TitleBarClickListener implements View.OnClickListener {
    public final ZtGameHomeVerticalFragment fragment;

    public TitleBarClickListener(ZtGameHomeVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.verticalPager != null && fragment.verticalPager.getCurrentItem() != 0) {
            fragment.verticalPager.setCurrentItem(0);
        }
    }
}
