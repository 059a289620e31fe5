/*
 * Supplies the detail fragments of a slide-play pager from a paged photo list and tracks which
 * position is on screen. getItem builds each page with its own PhotoDetailParam, copied from the
 * shared one, and stores it by position. select moves the on-screen mark by detaching the old page
 * and attaching the new one. Because select may run before the pager has made the page, getItem
 * also checks the stored selection, so the two calls can come in either order.
 */
package com.yxcorp.gifshow.detail;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.main.detail.fragment.BaseDetailFragment;
import j.a.a.paging.PagedList;

/**
 * The detail pages of a slide-play list, one a photo, each in the pager (a full-screen page).
 * The page the pager selects is attached; the one it left is detached.
 */
public class DetailSlideAdapter extends FragmentPagerAdapter {
    private final SlidePlayViewPager pager;
    private final PagedList<?, QPhoto> photos;
    private final PhotoDetailParam param;
    /**
     * Holds the pages made so far, keyed by position; a later getItem for the same position
     * replaces the entry.
     */
    private final SparseArray<BaseDetailFragment> pages = new SparseArray<>();
    /**
     * Stays -1 until the first select, so it matches no position.
     */
    private int selected = -1;

    public DetailSlideAdapter(FragmentManager fragmentManager, SlidePlayViewPager pager, PagedList<?, QPhoto> photos,
            PhotoDetailParam param) {
        super(fragmentManager);
        this.pager = pager;
        this.photos = photos;
        this.param = param;
    }

    @Override
    public int getCount() {
        return photos.getCount();
    }

    @Override
    public Fragment getItem(int position) {
        PhotoDetailParam pageParam = new PhotoDetailParam(photos.getItem(position))
                .setSlidePlan(param.getSlidePlan())
                .setSource(param.mSource)
                .setSlidePlayId(param.mSlidePlayId);
        pageParam.mPhotoIndex = position;
        // Assumes the pager's context is the activity; the flag is read from that activity's
        // launch link.
        android.content.Intent intent = ((android.app.Activity) pager.getContext()).getIntent();
        // The old music station (its link's showSingleMusicStationBySource) has pages of its own.
        boolean oldMusicStation = intent.getData() != null
                && "true".equals(intent.getData().getQueryParameter("showSingleMusicStationBySource"));
        BaseDetailFragment page = pageParam.mPhoto.isLiveStream() ? new app.live.play.LiveSlidePlayFragment()
                : oldMusicStation ? new app.photodetail.musicstation.MusicStationDetailFragment()
                : new app.detail.photo2.PhotoDetailFragment();
        page.setArguments(PhotoDetailActivity.createArguments(pageParam));
        if (oldMusicStation) {
            page.getArguments().putSerializable(MusicStationBizParam.KEY, intent.getSerializableExtra(MusicStationBizParam.KEY));
        }
        page.slidePlayViewPager = pager;
        // For example, select(3) before page 3 exists has nothing to attach, so when getItem(3)
        // runs later this line marks the page selected and hands it to the pager.
        page.selected = position == selected;
        if (page.selected) {
            pager.setCurrentFragment(page);
        }
        pages.put(position, page);
        return page;
    }

    /** The page at the position becomes the one on screen. */
    public void select(int position) {
        // Selecting the current position again does nothing, so a page is never detached and
        // reattached in place.
        if (position == selected) {
            return;
        }
        BaseDetailFragment old = pages.get(selected);
        if (old != null) {
            old.detachPage();
            old.selected = false;
        }
        selected = position;
        BaseDetailFragment page = pages.get(position);
        if (page != null) {
            page.selected = true;
            page.attachPage();
            pager.setCurrentFragment(page);
        }
    }
}
