package app.detail.comment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import app.common.event.FansTopTipEvent;
import app.main.core.detail.page.comments.publish.CommentPublisher;
import app.main.core.detail.page.fragment.CommentsFragment;

/**
 * The comments of a photo's page, slid over it: what the page's panel shows and hides. It keeps
 * the page's log events to run later and whether the author is living.
 */
public class CommentFragment extends CommentPageContext implements CommentsFragment {
    /** Where a hidden panel rests (slid down by the screen's height; set once measured). */
    public static float hiddenTranslationY;

    @Nullable
    public Boolean userLiving;
    @Nullable
    public LinkedList<Runnable> logCache;
    /** The shade over the page while the comments show. */
    @Nullable
    public View maskView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().post(new FansTopTipEvent());
    }

    @Override
    public CommentPublisher getCommentPublisher() {
        return this;
    }
}
