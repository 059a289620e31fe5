package app.detail.photo2;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.webview.api.WebViewFragment;

import app.comment.list.CommentManager;
import app.core.main.feature.photo.detail.PhotoDetailCallerContext;
import app.detail.DetailPageState;
import app.detail.GlobalPlayParams;
import app.detail.page.PhotoDetailAdapter;
import app.detail.state.DetailViewState;
import io.reactivex.subjects.PublishSubject;

/**
 * What a list detail page (PhotoDetailFragment2) hands its presenters: the page's caller context,
 * with its list, the list's adapter, its comments fragment and the page's states.
 */
public class PhotoDetailPresenter extends PhotoDetailCallerContext {
    public DetailCommentsFragment childFragment;
    public View contentView;
    @Nullable
    public WebViewFragment adWebFragment;
    public CommentManager commentPageList;
    public DetailPageState pageState;
    public DetailViewState viewState;
    public boolean fullScreenMode;
    public boolean pageSelected;
    @Nullable
    public GlobalPlayParams activityContext;
    @Nullable
    public Object activitySharedState;
    public RecyclerView recyclerView;
    /** The list's adapter: its pictures' count is the page's RecyclerContext. */
    @com.smile.gifshow.annotation.provider.annotation.Provider
    public PhotoDetailAdapter adapter;
    @com.smile.gifshow.annotation.provider.annotation.Provider("DETAIL_DOUBLE_CLICK_LISTENERS")
    public final java.util.Set<app.detail.gesture.DoubleClickListener> doubleClickListeners = new java.util.LinkedHashSet<>();
    public DetailViewState detailState;
    /** How far the list is scrolled, kept for the page's next showing. */
    public int scrollOffset;
    /** The page is left for another app's player (true). */
    public final PublishSubject<Boolean> shareSubject = PublishSubject.create();

    /** The activity finishes on this page: the page's finish observers hear it. */
    public void onActivityFinishing(QPhoto photo, Activity activity) {
        finishObserver.onNext(true);
    }
}
