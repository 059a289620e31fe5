/*
 * Keeps a tag detail photo list in step with photos that are posted or deleted. onCreate registers
 * once on the default EventBus. onBind re-attaches the post-work listener and resubscribes to the
 * tab-change subject, which stores the current recent page list. A PhotoEvent with operation 6
 * removes the photo from the adapter items and that page list. insertPhoto adds a photo to both at
 * index 0 or 1, depending on the tag category, then selects the second tab. onDestroy reverses
 * each registration.
 */
package app.main.plugin.tag.detail.presenter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.events.PhotoEvent;
import com.yxcorp.gifshow.postwork.PostPlugin;
import com.yxcorp.plugin.tag.common.presenters.BaseTagTabsPresenter.TabChangeEvent;
import com.yxcorp.plugin.tag.model.TagInfo;

import com.kuaishou.android.model.mix.PhotoMeta;
import j.a.a.paging.PagedList;
import app.main.core.postwork.WebTask;
import app.main.core.project.util.ProjectPhotos;
import app.main.core.recycler.PhotoAdapter;
import app.main.core.recycler.PhotoListAdapter;
import app.main.plugins.tag.data.params.TagCategory;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class TagPostPhotoPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Final, so onBind and onDestroy remove the exact instance that was added.
     */
    public final WebTask postWorkListener = new PostWorkListener(this);
    public RecyclerView photoList;
    public TabLayout tabLayout;
    @Inject("TagInfo")
    public TagInfo tagInfo;
    @Inject("TagCategory")
    public TagCategory tagCategory;
    @Inject("currentTabIndex")
    public PublishSubject<TabChangeEvent<QPhoto>> tabChangeSubject;
    /**
     * Replaced on every tab-change event and may be null, which the delete handler checks before
     * removing from it.
     */
    public PagedList recentPhotos;
    private Disposable tabChangeDisposable;

    public static Boolean isTopicPhoto(PhotoMeta photoMeta) throws Exception {
        return photoMeta.isTopic();
    }

    /**
     * Both accept helpers take no input and always return true.
     */
    public static Boolean acceptAllTags() throws Exception {
        return Boolean.valueOf(true);
    }

    public static Boolean acceptAllPhotos() throws Exception {
        return Boolean.valueOf(true);
    }

    @Override
    public void onCreate() {
        // greenrobot EventBus throws when a subscriber registers twice, so this check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onBind() {
        // Removing before adding leaves a single registration when onBind runs more than once.
        PluginManager.get(PostPlugin.class).getPostWorkManager().removeListener(this.postWorkListener);
        PluginManager.get(PostPlugin.class).getPostWorkManager().addListener(this.postWorkListener);
        // The previous subscription is disposed before resubscribing, so repeated binds do not
        // stack tab-change callbacks.
        if (this.tabChangeDisposable != null) {
            this.tabChangeDisposable.dispose();
        }
        this.tabChangeDisposable = this.tabChangeSubject.subscribe(this::onTabChanged);
    }

    public void onTabChanged(TabChangeEvent tabChangeEvent) throws Exception {
        this.recentPhotos = tabChangeEvent.mRecentPageList;
    }

    public final PhotoAdapter<QPhoto> photoAdapter() {
        // Casts the RecyclerView's current adapter. This is null when no adapter is set, and any
        // other adapter type throws ClassCastException.
        return (PhotoAdapter) this.photoList.getAdapter();
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind((Object) this, rootView);
        this.photoList = (RecyclerView) rootView.findViewById(2131307220);
        this.tabLayout = (TabLayout) rootView.findViewById(2131308742);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new TagPostPhotoPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> injectObjects = new HashMap();
        if (tag.equals("injector")) {
            injectObjects.put(TagPostPhotoPresenter.class, new TagPostPhotoPresenterInjector());
        } else {
            injectObjects.put(TagPostPhotoPresenter.class, null);
        }
        return injectObjects;
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate and onBind. The disposable is set to null after disposing, so a later
        // onBind does not dispose it again, and the bus registration is dropped only if present.
        PluginManager.get(PostPlugin.class).getPostWorkManager().removeListener(this.postWorkListener);
        if (this.tabChangeDisposable != null) {
            this.tabChangeDisposable.dispose();
            this.tabChangeDisposable = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        // Only operation code 6 with a non-null photo is handled. The photo is removed from the
        // adapter items and from the recent page list, then the whole list is redrawn.
        if (event != null && event.photo != null && event.operation == 6) {
            ((PhotoListAdapter) photoAdapter()).items.remove(event.photo);
            if (this.recentPhotos != null) {
                this.recentPhotos.remove(event.photo);
            }
            photoAdapter().notifyDataSetChanged();
        }
    }

    public void insertPhoto(PagedList<?, QPhoto> photoPageList, QPhoto photo) {
        // Insert after a leading photo that stays first for this category
        int index = 0;
        // Branches on the enum ordinal, so reordering the TagCategory constants changes which case
        // runs. Ordinals 0 and 4 keep an initiator photo first (ordinal 4 only if it is visible).
        // Ordinal 1 keeps a first item whose sound track id equals the tag music id. Every other
        // ordinal inserts at 0. For example, with ordinal 1 and such a first item, the new photo
        // lands at index 1, just below it.
        switch (this.tagCategory.ordinal()) {
            case 0:
                if (this.tagInfo.mInitiatorPhoto != null) {
                    index = 1;
                    break;
                }
                break;
            case 1:
                QPhoto firstPhoto = ((PhotoListAdapter) photoAdapter()).getItem(0);
                if (firstPhoto != null && firstPhoto.getSoundTrack() != null && StringUtils2.isEqual(this.tagInfo.mMusic.mId, firstPhoto.getSoundTrack().mId)) {
                    index = 1;
                    break;
                }
                break;
            case 4:
                if (this.tagInfo.mInitiatorPhoto != null && ProjectPhotos.isVisible(this.tagInfo.mInitiatorPhoto, false)) {
                    index = 1;
                    break;
                }
                break;
            default:
                break;
        }
        // The page list and the adapter items get the same index so the two stay aligned.
        photoPageList.add(index, photo);
        ((PhotoListAdapter) photoAdapter()).items.add(index, photo);
        photoAdapter().notifyDataSetChanged();
        // With more than one tab, the tab at index 1 is selected after the insert. getTabAt can
        // return null, hence the check.
        if (this.tabLayout.getTabCount() > 1) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Matches only when the music id and the music type both equal the tag's music; a photo
     * without music gives false.
     */
    public Boolean matchesMusic(PhotoMeta photo) throws Exception {
        return Boolean.valueOf(photo.getMusic() != null && StringUtils2.isEqual(this.tagInfo.mMusic.mId, photo.getMusic().mId) && photo.getMusic().mType == this.tagInfo.mMusic.mType);
    }

    /**
     * False when CommonUtils.isEmpty reports the magic emoji collection empty; otherwise true when
     * it contains the tag's magic face by equals.
     */
    public Boolean matchesMagicFace(PhotoMeta photo) throws Exception {
        return Boolean.valueOf(!CommonUtils.isEmpty((Collection) photo.getMagicEmoji()) && photo.getMagicEmoji().contains(this.tagInfo.mMagicFace));
    }
}
