/*
 * Opens a full-screen preview of an article's pictures when one of them is tapped on the article
 * page. After onCreate registers the presenter on the default EventBus, each
 * ArticleImageClickEvent from the same activity becomes a list of PreviewImageInfo entries. There
 * is one entry per resource picture, and all of them share the tapped picture's on-screen bounds.
 * The list goes to ImagePreviewActivity, which starts at the tapped index. onBind caches the
 * activity and subscribes to the comment page's lifecycle so a scroll listener can be added to its
 * RecyclerView, and onDestroy undoes the EventBus registration.
 */
package app.detail.interact;

import android.graphics.Rect;

import com.kuaishou.android.model.mix.ArticleModel;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.article.imagepreview.ImagePreviewActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.context.CommentContext;
import app.event.ArticleImageClickEvent;
import app.image.PreviewImageInfo;
import app.page.tab.RecyclerFragment;
import app.utility.ScreenUtils;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.functions.Consumer;

public class ArticleImagePreviewPresenter extends PresenterManager implements InjectorProvider{
    @Inject
    public CommentContext pageContext;
    /**
     * Cached by onBind; it stays null if the presenter is bound without an activity.
     */
    public GifshowActivity activity;
    /**
     * Pixels subtracted from both vertical edges of every preview's start rect; an int field, so 0
     * until assigned.
     */
    public int topOffset;

    @Inject
    public ArticleModel articleModel;
    @Inject
    public QPhoto photo;

    @Override
    public void onBind() {
        this.activity = (GifshowActivity) this.getActivity();
        if (this.activity == null){
            return;
        }

        // The subscription is kept in disposables with the presenter's other subscriptions;
        // PreviewLifecycleConsumer receives each FragmentEvent of the comment page.
        disposables.add(((RxFragment) pageContext).lifecycle().subscribe((Consumer) new PreviewLifecycleConsumer(this)));
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public void onViewLifecycle(FragmentEvent event) throws Exception {
        // Only CREATE_VIEW adds a listener, so one is added each time the page's view is created.
        if (event == FragmentEvent.CREATE_VIEW){
            ((RecyclerFragment)pageContext).getRecyclerView().addOnScrollListener(new PreviewScrollListener(this));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")){
            return new ArticleImagePreviewPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")){
            objects.put(ArticleImagePreviewPresenter.class, new ArticleImagePreviewPresenterInjector());
        }else{
            objects.put(ArticleImagePreviewPresenter.class, null);
        }
        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleImageClickEvent event) {
        // only handle clicks sent from this activity
        if (event.activityHashCode != activity.hashCode()){
            return;
        }

        int paddingLeft;
        List<String> images = new ArrayList<>();
        // Takes the first CDN URL of every resource picture in order, so preview index i matches
        // picture i; each picture needs at least one CDN URL.
        for (int i = 0; i < articleModel.mResourcePics.size(); i++) {
            images.add(articleModel.mResourcePics.get(i).mResCdnUrls.get(0).mUrl);
        }

        // The vertical shift depends on whether the article has top pictures: 75 dp without them,
        // 30 dp with them.
        if (CommonUtils.isEmptyCollection(articleModel.mTopPictureUrls)){
            paddingLeft = ScreenUtils.dpToPx(activity, 75);
        }else{
            paddingLeft = ScreenUtils.dpToPx(activity, 30);
        }

        List<PreviewImageInfo> previewImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Every entry gets the same start rect, built from the tapped picture's dp bounds; for
            // example, if the 75 dp shift and event.top convert to 225 and 300 pixels and
            // topOffset is 50, the rect's top is 475.
            PreviewImageInfo previewImage = PreviewImageInfo.create(
                    null ,
                    images.get(i) ,
                    null ,
                    new Rect(
                            ScreenUtils.dpToPx(activity, event.left), 
                            paddingLeft + ScreenUtils.dpToPx(activity, event.top) - topOffset,
                            ScreenUtils.dpToPx(activity, event.right),  
                            paddingLeft + ScreenUtils.dpToPx(activity, event.bottom) - topOffset));
            previewImage.roundCorner = true;
            previewImages.add(previewImage);
        }

        // event.index picks the entry the preview opens on, and photo is passed along with the
        // list.
        ImagePreviewActivity.start(previewImages, event.index, activity, photo);
    }
}
