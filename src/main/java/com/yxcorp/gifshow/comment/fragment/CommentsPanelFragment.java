package com.yxcorp.gifshow.comment.fragment;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.comment.CommentConfig;
import com.yxcorp.gifshow.comment.CommentParams;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.model.response.CommentResponse;

import java.lang.annotation.Retention;
import java.util.List;
import java.lang.annotation.RetentionPolicy;

import app.comment.CommentHelper;
import app.comment.style.CommentPanelConfig;
import app.inject.TaggedObject;
import app.recycler.RecyclerPageList;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import j.a.a.paging.PagedList;

/**
 * The comments panel of a slide-play photo: a CommentFragment that rests below the screen until
 * opened, and remembers where it was opened from.
 */
public class CommentsPanelFragment extends app.comment.panel.CommentPanelHost {
    public static float HIDE_TRANSLATION_Y;
    /** Where the view that stays over the panel sits while it is open. */
    public static float stayViewTranslationY;

    /** Where the panel was opened from: 0 the comment button, 1 the caption, 2 a notice. */
    @IntDef({0, 1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentOpenFrom {
    }

    @CommentOpenFrom
    public int openFrom;

    /** What the panel offers, and the comment to show first (from the arguments). */
    public CommentConfig config = new CommentConfig();
    public CommentParams selectedComment = new CommentParams();
    /** The host's list of the photo's comments, if it loaded one before the panel opened. */
    @Nullable
    public CommentPageList initialPageList;
    /** The panel loads its comments as it opens, rather than when first entered. */
    public boolean autoExpand;
    public RecyclerPageList<CommentResponse, QComment> pagedList;
    public final Style style = new Style();
    @Nullable
    public CommentPanelConfig panelConfig;
    private boolean firstLoadAsked;

    /** The panel's shared parts: its list's params, its comment helper and its view's life. */
    public static class Style {
        public CommentParams pageListParams;
        public final CommentHelper commentHelper = new CommentHelper();
        /** The comments tapped in the panel's list. */
        public final PublishSubject<QComment> commentObservable = PublishSubject.create();
        public final Subject<Boolean> createdSubject = PublishSubject.create();
        public final Subject<Boolean> destroyedSubject = PublishSubject.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getSerializable("COMMENT_CONFIG") != null) {
            config = (CommentConfig) arguments.getSerializable("COMMENT_CONFIG");
        }
        if (arguments != null && arguments.getSerializable("COMMENT_PARAMS") != null) {
            selectedComment = (CommentParams) arguments.getSerializable("COMMENT_PARAMS");
        }
        style.pageListParams = selectedComment;
        panelConfig = createPanelConfig();
        super.onCreate(savedInstanceState);
    }

    /** The panel's presenters get its photo, the photo's meta, the comment it opened on and its comment helper. */
    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = super.getInjectObjects();
        if (photo != null) {
            objects.add(photo);
            if (photo.getPhotoMeta() != null) {
                objects.add(photo.getPhotoMeta());
            }
        }
        objects.add(selectedComment);
        objects.add(new TaggedObject("COMMENT_HELPER", style.commentHelper));
        return objects;
    }

    /** The panel's own list of the comments; null leaves it to the comment page's list. */
    @Nullable
    public RecyclerPageList<CommentResponse, QComment> createPageList() {
        return null;
    }

    @Override
    public PagedList<?, QComment> onCreatePageList() {
        if (commentList == null) {
            pagedList = createPageList();
            if (pagedList instanceof CommentPageList) {
                commentList = (CommentPageList) pagedList;
            }
        }
        return super.onCreatePageList();
    }

    /** The first load of the list goes through loadPendingComments, which may hold it back. */
    @Override
    public void refresh() {
        if (!firstLoadAsked) {
            firstLoadAsked = true;
            loadPendingComments();
            return;
        }
        super.refresh();
    }

    public void loadPendingComments() {
        refresh();
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        super.onFinishLoading(firstPage, fromCache);
        updateCommentCount(false, true);
    }

    @Override
    public void onLoadError(boolean firstPage, Throwable error) {
        super.onLoadError(firstPage, error);
        updateCommentCount(error instanceof java.io.IOException, false);
    }

    /** After a load, the photo's count is the one the page loaded last gives. */
    public void updateCommentCount(boolean noNetWork, boolean success) {
        if (success && pagedList != null && pagedList.getCurrentPage() != null && photo != null) {
            photo.setNumberOfComments(pagedList.getCurrentPage().mCommentCount);
        }
    }

    public int getThemeResId() {
        return 0;
    }

    public int getPanelThemeResId() {
        return 0;
    }

    @Nullable
    public CommentPanelConfig createPanelConfig() {
        return null;
    }
}
