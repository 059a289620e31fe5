package com.yxcorp.plugin.tag.common.presenters;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.tag.model.TagInfo;

import app.common.core.recycler.ListPageHelper;
import app.inject.FieldInjector;
import app.main.core.recycler.PhotoListAdapter;
import app.tag.music.TagPhotoPageList;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.ListStateListener;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * The tag page's photo tabs over one photo list: hot and latest, each its own page list; the tab
 * selected shows its photos, page after page as the list's end comes on screen, and is told to the
 * page ("currentTabIndex").
 */
public class BaseTagTabsPresenter extends PresenterManager {
    /** The tab selected now and its page list. */
    public static class TabChangeEvent<T> {
        public final int mPosition;
        public final PagedList<?, T> mRecentPageList;

        public TabChangeEvent(int position, PagedList<?, T> recentPageList) {
            mPosition = position;
            mRecentPageList = recentPageList;
        }
    }

    public static final String[] SORTS = {"hot", "latest"};

    @Inject("TagInfo")
    public TagInfo tagInfo;
    @Inject("currentTabIndex")
    public PublishSubject<TabChangeEvent<QPhoto>> tabChangeSubject;

    public RecyclerView photoList;
    public TabLayout tabLayout;
    public final PhotoListAdapter adapter = new PhotoListAdapter();
    public final TagPhotoPageList[] pageLists = new TagPhotoPageList[SORTS.length];
    public int selected = -1;
    /** Each tab's place in the grid: its first item in view and that item's offset from the grid's top. */
    public final int[][] places = new int[SORTS.length][2];

    @Override
    public void doBindView(View rootView) {
        photoList = rootView.findViewById(R.id.tag_photo_list);
        tabLayout = rootView.findViewById(R.id.tag_photo_tabs);
    }

    @Override
    public void onBind() {
        photoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoList.setAdapter(adapter);
        tabLayout.removeAllTabs();
        for (int i = 0; i < SORTS.length; i++) {
            int position = i;
            pageLists[i] = new TagPhotoPageList(tagInfo.mTagId, SORTS[i]);
            pageLists[i].addObserver(new ListStateListener<QPhoto>() {
                @Override
                public void onDataChanged(boolean includingFirst, boolean fromCache) {
                    // each page that comes shows at once in its tab; items added or removed later are the presenters' to show
                    if (position == selected) {
                        adapter.setItems(pageLists[position].getItems());
                    }
                }
            });
            tabLayout.addTab(tabLayout.newTab().setText(getString(i == 0 ? R.string.tag_photos_hot : R.string.tag_photos_latest)));
        }
        // the grid's end coming on screen asks for the selected tab's next page
        new ListPageHelper(photoList) {
            @Override
            public boolean loadMore() {
                pageLists[selected].loadMore();
                return true;
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount();
            }
        };
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                select(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        select(0);
    }

    public void select(int position) {
        GridLayoutManager layout = (GridLayoutManager) photoList.getLayoutManager();
        View first = layout.findViewByPosition(layout.findFirstVisibleItemPosition());
        if (selected >= 0 && first != null) {
            // the tab left keeps its place; the tab chosen opens at its own (its top at first)
            places[selected] = new int[] {layout.getPosition(first), layout.getDecoratedTop(first) - photoList.getPaddingTop()};
        }
        selected = position;
        TagPhotoPageList list = pageLists[position];
        adapter.setItems(list.getItems());
        layout.scrollToPositionWithOffset(places[position][0], places[position][1]);
        if (list.isEmpty()) {
            list.reload();
        }
        tabChangeSubject.onNext(new TabChangeEvent<>(position, list));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
