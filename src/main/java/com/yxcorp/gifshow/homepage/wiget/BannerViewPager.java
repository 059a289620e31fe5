/*
 * Shows one prebuilt view per entry of itemViews and moves one page forward each time the
 * handler's message is delivered, while looping with more than one page. The adapter hands out the
 * views themselves rather than new ones, adding each to the pager only when it has no parent and
 * removing it when the pager destroys its page. Each ad is kept as its view's tag, which getAd and
 * shouldLogShow read back.
 */
package com.yxcorp.gifshow.homepage.wiget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.pageindicator.HorizontalPageIndicator;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.ArrayList;
import java.util.List;

import app.model.Advertisement;

/**
 * A feed's banner of ads: one page per ad (its picture), looping when there are several (the
 * list is padded with the last ad in front and the first behind) and turning every 4.5 seconds
 * (message 0 of autoScrollHandler), with its indicator.
 */
public class BannerViewPager extends ViewPager {
    public View container;
    public final List<View> itemViews = new ArrayList<>();
    public HorizontalPageIndicator indicator;
    public boolean looping;
    /**
     * Bound to the main looper, so turn runs on the UI thread whatever thread sends the message;
     * returning true marks the message handled.
     */
    public final Handler autoScrollHandler = new Handler(Looper.getMainLooper(), message -> {
        turn();
        return true;
    });
    public final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            View view = itemViews.get(position);
            // Views are reused across instantiate calls, and adding a view that already has a
            // parent would throw, so only detached views are added.
            if (view.getParent() == null) {
                parent.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }
    };

    /** Scrolls the banner's turns slowly. */
    public static class BannerScroller extends Scroller {
        public BannerScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the pager asks for is replaced by a fixed 800 ms.
            super.startScroll(startX, startY, dx, dy, 800);
        }
    }

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page of one ad: its picture. */
    public View createItemView(Advertisement ad) {
        KwaiImageView view = new KwaiImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setTag(ad);
        view.bindUrl(ad.mImageUrl);
        return view;
    }

    public Advertisement getAd(int position) {
        return (Advertisement) itemViews.get(position).getTag();
    }

    /** An ad is logged as shown once. */
    public boolean shouldLogShow(Advertisement ad) {
        // Compares by identity: with the container's tag set to ad A, A gives false and any other
        // ad gives true; a null ad gives false.
        return ad != null && !(container != null && container.getTag() == ad);
    }

    void turn() {
        // Each turn schedules the next one 4500 ms later, so the chain stops as soon as looping is
        // off or fewer than two views remain.
        if (looping && itemViews.size() > 1) {
            setCurrentItem(getCurrentItem() + 1);
            autoScrollHandler.sendEmptyMessageDelayed(0, 4500L);
        }
    }
}
