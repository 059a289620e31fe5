package preload.slide;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.functions.Consumer;

/**
 * Follows a slide pager for its preloader: the page selected and each change of the pager's items.
 * Nothing is handed on before startPreload; then the items first, then the page selected last.
 */
public class PagerChangeListener extends DataSetObserver implements ViewPager.OnPageChangeListener {
    public final Consumer<Integer> pageCallback;
    public final Runnable dataCallback;
    public int position;
    public boolean started;

    public PagerChangeListener(Consumer<Integer> pageCallback, Runnable dataCallback) {
        this.pageCallback = pageCallback;
        this.dataCallback = dataCallback;
    }

    public void startPreload() {
        started = true;
        dataCallback.run();
        selectPage(position);
    }

    @Override
    public void onChanged() {
        if (started) {
            dataCallback.run();
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        if (started) {
            selectPage(position);
        }
    }

    private void selectPage(int position) {
        try {
            pageCallback.accept(position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
