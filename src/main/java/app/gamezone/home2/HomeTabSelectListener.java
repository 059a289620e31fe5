package app.gamezone.home2;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.gamezone.home.model.FeedViewModel;

/**
 * Hears the home's pager: the selected page goes to the page's subject, and its tab becomes the
 * one the user picked.
 */
public class HomeTabSelectListener implements ViewPager.OnPageChangeListener {
    private final GameZoneHomeFragment fragment;

    public HomeTabSelectListener(GameZoneHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.tabSelectSubject.onNext(position);
        if (fragment.getActivity() != null && position < fragment.tabs.size()) {
            ViewModelProviders.of(fragment.getActivity()).get(FeedViewModel.class).selectedTab =
                    fragment.tabs.get(position).getTab().id;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
