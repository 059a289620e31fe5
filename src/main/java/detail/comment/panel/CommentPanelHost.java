package detail.comment.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;


import org.greenrobot.eventbus.EventBus;

import app.comment.CommentHelper;
import app.comment.event.CollapseCommentEvent;
import app.comment.panel.CommentPanelRunnable;
import app.comment.panel.presenter.CommentReplyPresenter;
import detail.comment.panel.presenter.CommentSourcePresenter;
import io.reactivex.disposables.Disposable;
import mvps.presenter.PresenterManager;

/**
 * The comments panel a thanos slide page opens over itself (its page offers it as the page's
 * comments): the photo's comments and a box to send one. Asked to collapse, its view slides down
 * and the asker hears when it is gone; a hidden panel rests a screen's height down.
 */
public class CommentPanelHost extends PanelCommentContext {
    @Nullable
    private Disposable collapsing;
    /** The page's comment helper: told of the comments added here (the page's count follows). */
    @Nullable
    public CommentHelper pageCommentHelper;
    @Nullable
    private CommentSourcePresenter commentSource;
    @Nullable
    private Disposable tapping;

    /** The panel's box answers the comment tapped in its list. */
    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenters = super.createPresenters();
        presenters.add(new CommentReplyPresenter());
        return presenters;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page's list may have loaded before the panel came: the panel starts with its comments.
        if (getPageList() != null && !getPageList().isEmpty()) {
            adapter.setList(getPageList().getItems());
            adapter.notifyDataSetChanged();
        }
        if (HIDE_TRANSLATION_Y == 0) {
            HIDE_TRANSLATION_Y = getResources().getDisplayMetrics().heightPixels;
        }
        if (pageCommentHelper != null && photo != null) {
            commentSource = new CommentSourcePresenter(this, photo, pageCommentHelper, style.commentObservable);
            EventBus.getDefault().register(commentSource);
        }
        // A comment tapped in the list: the box answers it, and the page keeps it as the comment its hint names.
        tapping = style.commentObservable.subscribe(comment -> {
            style.commentHelper.notifyClicked(comment);
            if (pageCommentHelper != null) {
                pageCommentHelper.notifyClicked(comment);
            }
        });
        collapsing = panelController.collapseSubject.subscribe(event -> {
            if (event instanceof CollapseCommentEvent) {
                collapse((CollapseCommentEvent) event);
            }
        });
    }

    public void collapse(CollapseCommentEvent event) {
        View view = getView();
        if (view == null || view.getHeight() == 0) {
            event.onCollapsed.run();
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), view.getHeight());
        animator.setDuration(CommentPanelRunnable.DURATION_MS);
        animator.addUpdateListener(animation -> CommentPanelRunnable.tellWindowRect(this, view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CommentPanelRunnable.tellWindowRect(CommentPanelHost.this, view);
                event.onCollapsed.run();
            }
        });
        animator.start();
    }

    @Override
    public void onDestroyView() {
        if (collapsing != null) {
            collapsing.dispose();
        }
        if (tapping != null) {
            tapping.dispose();
        }
        if (commentSource != null) {
            EventBus.getDefault().unregister(commentSource);
            commentSource = null;
        }
        super.onDestroyView();
    }
}
