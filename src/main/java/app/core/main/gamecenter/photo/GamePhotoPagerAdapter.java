/*
 * Builds one GamePlayFragment per video, passing the video and its index as arguments. It keeps
 * the fragment instantiated at each position so switchPage can stop the video left and start the
 * one entered. getCount reads the list on each call, so notifyDataSetChanged picks up items added
 * to it.
 */
package app.core.main.gamecenter.photo;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.gamecenter.model.PhotoModel;
import gamecenter.photo.AbsGamePlayFragment;
import gamecenter.photo.GamePlayFragment;

/**
 * The pages of the game video pager: one play page per video, remembered by position.
 */
public class GamePhotoPagerAdapter extends FragmentPagerAdapter {
    public final List<PhotoModel> photos;
    /**
     * Filled in instantiateItem and never cleared. A position not yet instantiated has no entry,
     * and switchPage skips it.
     */
    public final SparseArray<AbsGamePlayFragment> pages = new SparseArray<>();

    public GamePhotoPagerAdapter(FragmentManager fragmentManager, List<PhotoModel> photos) {
        super(fragmentManager);
        this.photos = photos;
    }

    @Override
    public Fragment getItem(int position) {
        GamePlayFragment page = new GamePlayFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_GAME_PHOTO", photos.get(position));
        arguments.putInt("KEY_INDEX_IN_VIEW_PAGER", position);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // Stores whatever the base class returns, whether a new fragment or a reused one for that
        // position.
        pages.put(position, (AbsGamePlayFragment) page);
        return page;
    }

    /** The video left stops and leaves its page; the new one enters and plays. */
    public void switchPage(int from, int to) {
        AbsGamePlayFragment old = pages.get(from);
        // Selecting the same page again skips stopping it and only enters and plays it again.
        if (old != null && from != to) {
            old.stopPlay();
            old.leavePage(false);
        }
        AbsGamePlayFragment page = pages.get(to);
        if (page != null) {
            page.enterPage(false);
            page.startPlay();
        }
    }

    @Override
    public int getCount() {
        return photos.size();
    }
}
