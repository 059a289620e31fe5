package app.musicsheet.detail;

import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.VerticalViewPager;

import app.core.main.detail.fragment.BaseDetailFragment;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The base of the music sheet's photo pages (MusicSheetPageFragment): a photo's detail page in the
 * sheet's vertical pager, at its index there. A page is selected while its pager shows it and
 * active from its start until it stops; each change is told to the page.
 */
public abstract class MusicSheetBasePageFragment extends BaseDetailFragment {
    public VerticalViewPager viewPager;
    public int pageIndex = -1;
    public boolean isSelected;
    public boolean isActive;
    /** The index of each page the pager selects. */
    public final PublishSubject<Integer> pagerSelections = PublishSubject.create();
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            pagerSelections.onNext(position);
        }
    };

    /** Follows the pager's selected page from now on. */
    public void setViewPager(VerticalViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removePageListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addPageListener(pageListener);
        }
    }

    /** The index of each page the sheet's pager selects. */
    public Observable<Integer> observePagerSelect() {
        return pagerSelections;
    }

    public void startPage() {
        if (!isActive) {
            isActive = true;
            onPageStart();
        }
    }

    public void stopPage() {
        if (isActive) {
            isActive = false;
            onPageHidden();
        }
    }

    public void notifyPageSelected() {
        isSelected = true;
        onPageSelected();
    }

    public void notifyPageUnselected() {
        if (isSelected) {
            isSelected = false;
            onPageUnselected();
        }
    }

    @Override
    public void onDestroyView() {
        setViewPager(null);
        super.onDestroyView();
    }
}
