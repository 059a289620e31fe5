package app.detail2;

import android.view.View;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.similar.tab.DetailTabType;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The comment button of a photo's detail page: it opens the photo's detail pager (similar photos
 * and comments) on its comments tab, in the combined detail and comments dialog.
 */
public class DetailPagerEntryPresenter extends PresenterManager {
    @Inject
    public QPhoto photo;
    @Inject
    public PhotoDetailParam detailParam;
    @Nullable
    @Inject
    public CommentPageList commentList;

    @Override
    public void onBind() {
        View entry = getRootView().findViewById(R.id.comment_button_container);
        if (entry != null) {
            entry.setOnClickListener(v -> NasaDetailAndCommentDialog.show((GifshowActivity) getActivity(), detailParam, photo,
                    DetailTabType.COMMENT, commentList, null));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
