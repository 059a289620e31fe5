/*
 * Shows each path from the comma-separated media extra as a PhotoViewerFragment in a ViewPager,
 * treating it as video when the file name's guessed type is video. pages holds the fragments by
 * position, and the adapter swaps in the instance the fragment manager actually uses. This lets
 * showPage, which runs on every selection and once at start, mark exactly the current page as
 * visible. paused follows onResume and onPause.
 */
package com.yxcorp.gifshow.record.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.adapter.BitmapFilterRendererManager;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaItem;
import app.media.VideoMediaItem;
import app.post.ObjectStore;
import app.project.viewer.PhotoViewerFragment;
import app.project.viewer.wrapper.MediaProjectWrapper;
import app.project.viewer.wrapper.ProjectWrapper;

/**
 * The album review: the chosen media (the "media" extra, their paths separated by commas), a
 * page each; the page in view plays.
 */
public class ReviewActivity extends GifshowActivity {
    public final BitmapFilterRendererManager filterRendererManager = new BitmapFilterRendererManager();
    public final List<PhotoViewerFragment> pages = new ArrayList<>();
    public ViewPager pager;
    public boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);
        // An empty or missing extra gives no pages, so the pager stays empty.
        String media = getIntent().getStringExtra("media");
        for (String path : TextUtils.isEmpty(media) ? new String[0] : media.split(",")) {
            // The type is guessed from the file name alone. A null guess, or any type not starting
            // with video/, makes a plain MediaItem.
            String type = URLConnection.guessContentTypeFromName(path);
            MediaItem item = type != null && type.startsWith("video/") ? new VideoMediaItem(path) : new MediaItem(path);
            Bundle arguments = new Bundle();
            arguments.putInt("index", pages.size());
            // The wrapper is stored in ObjectStore, and only the returned key travels in the
            // arguments.
            arguments.putString("PROJECT_WRAPPER", ObjectStore.getInstance().put(new MediaProjectWrapper(item)));
            PhotoViewerFragment page = new PhotoViewerFragment();
            page.setArguments(arguments);
            pages.add(page);
        }
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            // After recreation the fragment manager can return a restored fragment instead of the
            // one in pages. Storing it keeps showPage talking to the fragments on screen, and
            // setting visibility here covers pages created after the last showPage call.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoViewerFragment page = (PhotoViewerFragment) super.instantiateItem(container, position);
                pages.set(position, page);
                page.setVisibleToUser(position == pager.getCurrentItem());
                return page;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The pager starts at position 0 without firing onPageSelected, so the first page is
        // marked visible by hand.
        showPage(0);
    }

    /** The page at the position is in view; the others are hidden. */
    public void showPage(int position) {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibleToUser(i == position);
        }
    }

    /**
     * then runs right after setCurrentItem returns, not after any scroll animation finishes.
     */
    public void scrollToPage(int position, @Nullable Runnable then) {
        pager.setCurrentItem(position);
        if (then != null) {
            then.run();
        }
    }

    @Override
    protected void onResume() {
        // paused is cleared before super.onResume and set before super.onPause, so code running
        // inside those calls already sees the new state.
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    /** The project at a position of the album review was replaced by another. */
    public static class ItemReplacedEvent {
        public final int position;
        public final ProjectWrapper project;

        public ItemReplacedEvent(int position, ProjectWrapper project) {
            this.position = position;
            this.project = project;
        }
    }
}
