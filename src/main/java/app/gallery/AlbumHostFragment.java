/*
 * Shows a list of media paths in a three-tab pager (all, videos, photos) and tracks which ones the
 * user taps. setMedia replaces the list, tells the registered load listeners and makes the pager
 * rebuild its pages, each listing the file names that mediaOfTab selects for its tab. A tap runs
 * pick, which toggles the path in picked, recolours its rows on every live page and sends a copy
 * of the picked list to the album listener. The options it is created with travel in its arguments
 * bundle.
 */
package app.gallery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.albumsdk.AlbumFragmentHolder;
import app.gallery.preview.AlbumPreviewFragment;
import app.page.tab.BaseFragment;
import common.media.MediaLoadListener;

/**
 * The album: the device's photos and videos under its tabs (all, videos, photos), one page each,
 * as the options it is opened with set. Its host hears it shown, hidden, its media read and picked.
 */
public class AlbumHostFragment extends BaseFragment implements AlbumFragmentHolder {
    /**
     * The pager's page count and titles come from this array, and mediaOfTab tells positions 0, 1
     * and 2 apart, so reordering it changes what each tab lists.
     */
    public static final String[] TAB_NAMES = {"All", "Videos", "Photos"};

    /** Told of the album's own events. */
    public interface Callback {
        void onAlbumShown(boolean shown);
    }

    /**
     * Holds the paths last given to setMedia; every page is built from this list.
     */
    public final List<String> media = new ArrayList<>();
    /** The media picked, in the order tapped. */
    public final List<String> picked = new ArrayList<>();
    public Callback callback;
    public MediaLoadListener loadListener;
    public final List<MediaLoadListener> loadListeners = new ArrayList<>();
    public AlbumPreviewFragment.PreviewListener previewListener;
    public AlbumListener albumListener;
    public int sourceType;
    public ViewPager viewPager;
    /**
     * Shares the pager with viewPager once the view is created.
     */
    public final AssetPage assetFragment = new AssetPage();
    public final AlbumPreviewFragment previewFragment = new AlbumPreviewFragment();

    /** The album's media grid, with the pager of its tabs. */
    public static class AssetPage {
        public ViewPager viewPager;
    }

    public static AlbumHostFragment newInstance(AlbumOptions options) {
        AlbumHostFragment fragment = new AlbumHostFragment();
        // Only the UI and limit options reach the arguments, since toBundle writes just those two.
        fragment.setArguments(options.toBundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF1E1E24);
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        assetFragment.viewPager = viewPager;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup pager, int position) {
                // Each page is built fresh: a scroll view with a count line first, then one row
                // per path of the tab.
                List<String> shown = mediaOfTab(position);
                android.widget.ScrollView page = new android.widget.ScrollView(pager.getContext());
                LinearLayout list = new LinearLayout(pager.getContext());
                list.setOrientation(LinearLayout.VERTICAL);
                page.addView(list);
                TextView count = new TextView(pager.getContext());
                count.setGravity(Gravity.CENTER);
                count.setTextColor(0xFFFFFFFF);
                // For example, two videos on tab 1 give "Videos: 2 items", one gives "Videos: 1
                // item", and none gives "Videos: none".
                count.setText(TAB_NAMES[position] + ": " + (shown.isEmpty() ? "none" : shown.size() + (shown.size() == 1 ? " item" : " items")));
                list.addView(count);
                for (String path : shown) {
                    TextView item = new TextView(pager.getContext());
                    item.setTextColor(0xFFFFFFFF);
                    item.setPadding(24, 12, 24, 12);
                    item.setText(new java.io.File(path).getName());
                    // The path tag lets pick find this row again with findViewWithTag.
                    item.setTag(path);
                    // A rebuilt page keeps the marks of paths picked earlier.
                    showPicked(item, picked.contains(path));
                    item.setOnClickListener(v -> pick(path));
                    list.addView(item);
                }
                pager.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup pager, int position, Object object) {
                pager.removeView((View) object);
            }

            // POSITION_NONE makes setMedia's notifyDataSetChanged destroy and re-create each live
            // page, so counts and rows follow the new media.
            @Override
            public int getItemPosition(Object object) {
                // the pages are made again from the media last read
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_NAMES[position];
            }
        });
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** The media a tab lists: all, the videos or the photos. */
    public List<String> mediaOfTab(int position) {
        List<String> shown = new ArrayList<>();
        for (String path : media) {
            // A path counts as a video only by its extension, matched in lower case so ".MP4"
            // matches too. Any other path, including one with no extension, counts as a photo.
            boolean video = path.toLowerCase(java.util.Locale.US).matches(".*\\.(mp4|3gp|mov|mkv|webm|avi)");
            // Tab 0 takes every path, tab 1 takes the videos, and any other position (here tab 2)
            // takes the rest; with "a.jpg" and "b.mov", tab 1 lists b.mov and tab 2 lists a.jpg.
            if (position == 0 || (position == 1) == video) {
                shown.add(path);
            }
        }
        return shown;
    }

    /** A tap picks an item (a second tap puts it back); the album listener hears the media picked. */
    public void pick(String path) {
        // remove returns false when the path was not picked, so one call both unpicks and picks,
        // and a new pick goes to the end.
        if (!picked.remove(path)) {
            picked.add(path);
        }
        // Every live page is searched, because one path can show both on the all tab and on its
        // own tab.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View item = viewPager.getChildAt(i).findViewWithTag(path);
            if (item instanceof TextView) {
                showPicked((TextView) item, picked.contains(path));
            }
        }
        if (albumListener != null) {
            // The listener gets a copy, so later taps do not change a list it keeps.
            albumListener.onSelected(new ArrayList<>(picked));
        }
    }

    static void showPicked(TextView item, boolean picked) {
        item.setSelected(picked);
        item.setBackgroundColor(picked ? 0xFF2E7D32 : 0x00000000);
    }

    /** Shows the media read. */
    public void setMedia(List<String> paths) {
        // The paths are copied into media, so later changes to the caller's list do not reach the
        // pages; a null list throws here.
        media.clear();
        media.addAll(paths);
        for (MediaLoadListener listener : loadListeners) {
            listener.onMediaLoaded(paths);
        }
        // Before the view exists there is no pager; the media is kept and shown when the pages are
        // first built.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public void setListener(MediaLoadListener listener) {
        // Null and repeated listeners are skipped, so each listener is told once per setMedia.
        if (listener != null && !loadListeners.contains(listener)) {
            loadListeners.add(listener);
        }
    }

    public void setListener(AlbumPreviewFragment.PreviewListener listener) {
        previewListener = listener;
        if (listener != null) {
            previewFragment.addListener(listener);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public AssetPage getAssetFragment() {
        return assetFragment;
    }

    public Fragment getPreviewFragment() {
        return previewFragment;
    }

    /** The album went out of sight. */
    public void onHide() {
        if (callback != null) {
            callback.onAlbumShown(false);
        }
    }

    @Override
    public void setAlbumListener(AlbumListener listener) {
        albumListener = listener;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
