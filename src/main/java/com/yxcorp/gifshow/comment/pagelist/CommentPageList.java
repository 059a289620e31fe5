package com.yxcorp.gifshow.comment.pagelist;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.CommentResponse;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.List;

import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/**
 * A photo's comments, page by page from the server (newest first). The comment a page was opened
 * on (a notice's), if any, shows first. Each page also tells the photo's comment count and how many
 * comments the server held back.
 */
public class CommentPageList extends PagedListLoader<CommentResponse, QComment> {
    public static final int PAGE_SIZE = 20;

    public final QPhoto photo;
    @Nullable
    public final QComment anchorComment;
    /** Comments the server held back, over the pages loaded. */
    public int hiddenCommentCount;
    /** The page loaded last. */
    @Nullable
    public CommentResponse latestPage;
    /** The comments have been shown to the viewer. */
    public boolean shown;

    public CommentPageList(QPhoto photo, @Nullable QComment anchorComment) {
        this.photo = photo;
        this.anchorComment = anchorComment;
    }

    @Override
    public Observable<CommentResponse> createRequest() {
        CommentResponse current = getCurrentPage();
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class)
                .commentList(photo.getPhotoId(), cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(CommentResponse page, List<QComment> items) {
        boolean firstPage = isRefreshing() || items.isEmpty();
        if (firstPage) {
            hiddenCommentCount = 0;
        }
        hiddenCommentCount += page.mHiddenCount;
        latestPage = page;
        photo.setNumberOfComments(page.mCommentCount);
        super.onPageLoaded(page, items);
        if (anchorComment == null) {
            return;
        }
        if (firstPage) {
            items.remove(anchorComment);
            items.add(0, anchorComment);
        } else if (items.lastIndexOf(anchorComment) > 0) {
            items.remove(items.lastIndexOf(anchorComment));
        }
    }

    /** Loads the first page unless the comments are there or on their way. */
    public void prepare() {
        if (isEmpty() && !loading) {
            load();
        }
    }

    /** The comments are shown: the first page loads if it has not. */
    public void onShow() {
        shown = true;
        prepare();
    }
}
