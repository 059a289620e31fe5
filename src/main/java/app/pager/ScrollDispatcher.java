/*
 * Fans one ViewPager's page-change callbacks out to listeners: the constructor registers this
 * object on the pager, and each callback forwards its arguments unchanged to every added listener
 * in insertion order.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the host pager's page changes on to the listeners added to it.
 */
public class ScrollDispatcher implements ViewPager.OnPageChangeListener {
    public final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();

    public ScrollDispatcher(ViewPager pager) {
        pager.addOnPageChangeListener(this);
    }

    public void addListener(ViewPager.OnPageChangeListener listener) {
        // A listener added twice is still called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ViewPager.OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A copy is iterated so a listener may add or remove listeners from inside the callback
        // without a ConcurrentModificationException; such changes apply from the next event.
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
