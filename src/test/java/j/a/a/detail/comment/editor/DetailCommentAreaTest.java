package j.a.a.detail.comment.editor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.view.DoubleFloorsTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.comment.event.CommentCanceledEvent;
import app.detail.photo2.DetailPages;
import app.detail.photo2.PhotoDetailFragment;

@RunWith(RobolectricTestRunner.class)
public class DetailCommentAreaTest {
    @After
    public void tearDown() {
        DetailPages.close();
    }

    @Test
    public void aPublicPhotoWithAGroupOffersToJoinIt() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("\"messageGroupId\":\"g7\"");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_group_entry).getVisibility());
        assertEquals("Join the group chat", ((TextView) activity.findViewById(R.id.message_group_text)).getText().toString());
    }

    @Test
    public void aCancelledCommentsTextComesBackToTheCommentBar() throws Exception {
        PhotoDetailActivity activity = DetailPages.open("");
        assertEquals(View.GONE, activity.findViewById(R.id.message_group_entry).getVisibility());
        PhotoDetailFragment page = (PhotoDetailFragment) activity.detailFragment;
        EventBus.getDefault().post(new CommentCanceledEvent(page.photo, "Half a thought", null));
        assertEquals("Half a thought", ((DoubleFloorsTextView) activity.findViewById(R.id.comment_text)).getText().toString());
    }
}
