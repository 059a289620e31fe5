package com.yxcorp.gifshow.detail.slidev2.similarphoto.related;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.similar.tab.DetailTabType;
import comment.edit.CommentTabParams;
import j.a.a.paging.PagedList;

/**
 * A photo's detail and comments in one dialog over the bottom-navigation home's slide page,
 * opened on its description or its comments tab. One shows at a time in an activity.
 */
public class NasaDetailAndCommentDialog extends DetailAndCommentDialog {
    public static final String TAG = "NasaDetailAndCommentDialog";

    public PhotoDetailParam detailParam;
    public QPhoto photo;
    public DetailTabType tab = DetailTabType.COMMENT;
    public PagedList<?, ?> commentPageList;
    public CommentTabParams tabParams;

    public static NasaDetailAndCommentDialog show(GifshowActivity activity, PhotoDetailParam detailParam, QPhoto photo,
            DetailTabType tab, PagedList<?, ?> commentPageList, CommentTabParams tabParams) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment shown = manager.findFragmentByTag(TAG);
        NasaDetailAndCommentDialog dialog = shown instanceof NasaDetailAndCommentDialog
                ? (NasaDetailAndCommentDialog) shown : new NasaDetailAndCommentDialog();
        dialog.detailParam = detailParam;
        dialog.photo = photo;
        dialog.tab = tab;
        dialog.commentPageList = commentPageList;
        dialog.tabParams = tabParams;
        if (shown != dialog) {
            manager.beginTransaction().add(android.R.id.content, dialog, TAG).commitAllowingStateLoss();
        }
        if (tabParams != null && tab == DetailTabType.COMMENT) {
            tabParams.onCommentTabSelected();
        }
        return dialog;
    }

    public static void dismiss(GifshowActivity activity) {
        if (activity == null) {
            return;
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (shown instanceof NasaDetailAndCommentDialog) {
            ((NasaDetailAndCommentDialog) shown).exitController.exit();
        }
    }
}
