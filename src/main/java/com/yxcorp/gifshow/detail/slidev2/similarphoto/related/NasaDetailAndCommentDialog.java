/*
 * Shows a photo's detail pager inside a dialog fragment that lies over the activity's content.
 * show reuses the fragment it finds under TAG, or adds a new one, and copies its arguments into
 * the public fields. When that fragment already has a view, show swaps its child pager at once;
 * otherwise onViewCreated adds the pager from those fields. addPager builds a DetailPagerFragment
 * whose arguments are the photo, the detail param, the pager's tab id and the activity's biz
 * param. Leaving always goes through the superclass's exitController.
 */
package com.yxcorp.gifshow.detail.slidev2.similarphoto.related;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.related.DetailAndCommentDialog;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.similar.tab.DetailTabType;
import app.detail2.DetailPagerFragment;
import com.smile.gifmaker.R;
import org.parceler.Parcels;
import comment.edit.CommentTabParams;
import j.a.a.paging.PagedList;

/**
 * A photo's detail and comments in one dialog over the bottom-navigation home's slide page,
 * opened on its description or its comments tab. One shows at a time in an activity.
 */
public class NasaDetailAndCommentDialog extends DetailAndCommentDialog {
    /**
     * show and dismiss look the dialog up under this tag in the activity's fragment manager.
     */
    public static final String TAG = "NasaDetailAndCommentDialog";

    public PhotoDetailParam detailParam;
    public QPhoto photo;
    /**
     * Defaults to the comments tab; any other value opens the pager on its similar tab.
     */
    public DetailTabType tab = DetailTabType.COMMENT;
    public PagedList<?, ?> commentPageList;
    public CommentTabParams tabParams;

    /** Over the page's lower part: the photo's detail pager, on the tab asked for. */
    @Override
    public int getLayoutResId() {
        return R.layout.detail_comment_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the mask view leaves through the superclass's exit controller.
        view.findViewById(R.id.detail_comment_dialog_mask).setOnClickListener(v -> exitController.exit());
        addPager();
    }

    private void addPager() {
        // The pager is added only when the container is empty and a photo is set, so a repeated
        // call does nothing. To replace the pager, show removes the old one first.
        if (getChildFragmentManager().findFragmentById(R.id.detail_comment_dialog_container) == null && photo != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("qphoto", Parcels.wrap(photo));
            if (detailParam != null) {
                arguments.putParcelable("qphoto_detail_param", Parcels.wrap(detailParam));
            }
            // Maps this dialog's tab type onto the pager's own tab ids: COMMENT stays COMMENT, and
            // any other value becomes SIMILAR.
            arguments.putInt("tab_index", tab == DetailTabType.COMMENT
                    ? app.detail2.DetailTabType.COMMENT.id : app.detail2.DetailTabType.SIMILAR.id);
            // The page's slide detail param, one similar page deeper on the pager's similar tab.
            ThanosDetailBizParam bizParam = getActivity() == null ? null
                    : ThanosDetailBizParam.getBizParamFromBundle(getActivity().getIntent().getExtras());
            (bizParam != null ? bizParam : new ThanosDetailBizParam()).putParamIntoBundle(arguments);
            DetailPagerFragment pager = new DetailPagerFragment();
            pager.setArguments(arguments);
            // Committing now puts the pager into the container at once, so the emptiness check in
            // addPager sees it on the next call.
            getChildFragmentManager().beginTransaction().add(R.id.detail_comment_dialog_container, pager).commitNowAllowingStateLoss();
        }
    }

    public static NasaDetailAndCommentDialog show(GifshowActivity activity, PhotoDetailParam detailParam, QPhoto photo,
            DetailTabType tab, PagedList<?, ?> commentPageList, CommentTabParams tabParams) {
        // Returns null and adds nothing when there is no activity or the activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment shown = manager.findFragmentByTag(TAG);
        // Reusing the fragment found under TAG keeps a single dialog; only its fields are
        // replaced.
        NasaDetailAndCommentDialog dialog = shown instanceof NasaDetailAndCommentDialog
                ? (NasaDetailAndCommentDialog) shown : new NasaDetailAndCommentDialog();
        dialog.detailParam = detailParam;
        dialog.photo = photo;
        dialog.tab = tab;
        dialog.commentPageList = commentPageList;
        dialog.tabParams = tabParams;
        // A new dialog gets its pager later in onViewCreated, from the fields set above. A reused
        // dialog with a view swaps its pager now, and a reused one without a view yet gets its
        // pager when its view is created.
        if (shown != dialog) {
            manager.beginTransaction().add(android.R.id.content, dialog, TAG).commitAllowingStateLoss();
        } else if (dialog.getView() != null) {
            Fragment pager = dialog.getChildFragmentManager().findFragmentById(R.id.detail_comment_dialog_container);
            if (pager != null) {
                dialog.getChildFragmentManager().beginTransaction().remove(pager).commitNowAllowingStateLoss();
            }
            dialog.addPager();
        }
        // The comment tab params are told only when the comment tab opens, for new and reused
        // dialogs alike.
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
        // Does nothing when no dialog of this type is shown under TAG.
        if (shown instanceof NasaDetailAndCommentDialog) {
            ((NasaDetailAndCommentDialog) shown).exitController.exit();
        }
    }
}
