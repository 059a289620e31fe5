/*
 * Shows NasaDetailAndCommentDialog on its DESCRIBE tab over a detail activity opened by
 * DetailPages, and checks its DetailPagerFragment. The pager opens at position 0, and moving to
 * position 1 and back fires the CommentTabParams callbacks in order. The close button removes the
 * dialog from the activity.
 */
package app.detail2;

import com.google.gson.Gson;
import com.kuaishou.android.model.feed.VideoFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slidev2.similarphoto.related.NasaDetailAndCommentDialog;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.detail.photo2.DetailPages;
import app.detail.similar.tab.DetailTabType;
import comment.edit.CommentTabParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DetailPagerFragmentTest {
    @After
    public void tearDown() {
        // Closes what DetailPages.open started, so the next test opens its own page.
        DetailPages.close();
    }

    @Test
    public void theDescribeTabOpensOnSimilarPhotosTellsTheCommentsTabAndTheCloseButtonLeaves() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        // A minimal feed parsed from JSON, with a caption, an author and photo id 5001.
        QPhoto photo = new QPhoto(new Gson().fromJson("{\"common\":{\"caption\":\"Sunrise\"},\"ext\":{\"type\":1},"
                + "\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},\"photo\":{\"photo_id\":\"5001\"}}", VideoFeed.class));
        List<String> told = new ArrayList<>();
        // Records each callback by name, so the assertion checks both which callbacks fire and
        // their order.
        CommentTabParams tabParams = new CommentTabParams() {
            @Override
            public void onCommentTabSelected() {
                told.add("comments");
            }

            @Override
            public void onCommentTabUnselected() {
                told.add("left");
            }
        };

        NasaDetailAndCommentDialog dialog = NasaDetailAndCommentDialog.show(activity, new PhotoDetailParam(photo), photo,
                DetailTabType.DESCRIBE, null, tabParams);
        // The dialog's fragments are added through the main looper, so it is idled before the
        // child fragment is looked up.
        ShadowLooper.idleMainLooper();
        DetailPagerFragment pager = (DetailPagerFragment) dialog.getChildFragmentManager().findFragmentById(R.id.detail_comment_dialog_container);
        assertEquals(0, pager.getCurrentPosition());

        // Position 1 is the comments tab: moving to it reports "comments", and moving back to 0
        // reports "left", giving [comments, left].
        pager.viewPager.setCurrentItem(1);
        pager.viewPager.setCurrentItem(0);
        assertEquals(List.of("comments", "left"), told);

        pager.getView().findViewById(R.id.detail_pager_close).performClick();
        // Idling lets the dismissal finish, after which the lookup by TAG must find nothing.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NasaDetailAndCommentDialog.TAG));
    }
}
