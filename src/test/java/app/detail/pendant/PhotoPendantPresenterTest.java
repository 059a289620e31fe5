/*
 * Checks the detail page's pendant from start to finish. A remote-config entry under the pendant
 * singleton's place gives the pendant a link, and DetailPages opens photo 5001's page. The test
 * then lays out the window, shows a popup, clicks the pendant and pauses the page. tearDown
 * dismisses any pendant task the registry's singleton still holds and then closes the page, so the
 * next test starts with neither.
 */
package app.detail.pendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.RemoteConfig;
import app.detail.photo2.DetailPages;
import app.mission.pendant.MissionPendant;
import app.pendant.manager.PendantSingleton;
import app.singleton.SingletonRegistry;

@RunWith(RobolectricTestRunner.class)
public class PhotoPendantPresenterTest {
    @After
    public void tearDown() {
        MissionPendant task = SingletonRegistry.get(PendantSingleton.class).getPendantTask();
        if (task != null) {
            task.dismiss();
        }
        DetailPages.close();
    }

    @Test
    public void theServersPendantShowsOverThePlayingPhotoUnderPopupsOpensItsLinkAndHidesWhenThePagePauses() throws Exception {
        // The entry is written before DetailPages.open so the page finds it as it builds; its
        // mLinkUrl is the link checked after the click.
        RemoteConfig.put(PendantSingleton.PLACE, "{\"mLinkUrl\":\"kwai://tag/music/9\"}");
        PhotoDetailActivity activity = DetailPages.open("");
        View pendant = activity.findViewById(R.id.photo_detail_pendant);
        assertEquals(View.VISIBLE, pendant.getVisibility());
        // it leaves the author's row (the follow button) free, and a popup shown over the page stays over it
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720 by 1480 pixels, so the rects
        // compared below come from a known screen size rather than the default display.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect author = new android.graphics.Rect();
        pendant.getGlobalVisibleRect(shown);
        ((View) activity.findViewById(R.id.user_name).getParent()).getGlobalVisibleRect(author);
        assertFalse(android.graphics.Rect.intersects(shown, author));
        app.dialog.PopupDialog.Builder builder = new app.dialog.PopupDialog.Builder(activity);
        builder.setTitle("Permissions");
        builder.build().show();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The pendant must not be the content frame's last child, because the popup's view, added
        // later, is drawn above it. With three children, for example, the pendant may sit at index
        // 0 or 1 but not at 2.
        assertTrue(content.indexOfChild(pendant) < content.getChildCount() - 1);

        pendant.performClick();
        // The shadow records the intent the click started instead of launching it, and that
        // intent's data must be the config's link.
        assertEquals("kwai://tag/music/9", shadowOf(activity).getNextStartedActivity().getData().toString());

        // Pausing through the shared controller must hide the pendant fully (GONE, not INVISIBLE).
        DetailPages.page.pause();
        assertEquals(View.GONE, pendant.getVisibility());
    }
}
