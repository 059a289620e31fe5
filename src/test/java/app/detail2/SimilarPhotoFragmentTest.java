/*
 * Puts SimilarPhotoFragment, set to the SIMILAR tab for the example data's first photo, into a
 * bare activity and checks its grid. The tests cover the header card, the other photos, the end
 * line, the follow button and scrolling on ScrollToPhotoEvent. The open helpers log a user in,
 * build the photo from the data file with a chosen like count, pass it in the fragment's
 * arguments, and spin the main looper until the fragment's page list has items. They end by
 * measuring and laying out the window at 720 by 4000 pixels, so the rows the tests read have view
 * holders. Teardown destroys the activity, logs out and resets the data store.
 */
package app.detail2;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.related.RelatedPhotoGridLayoutManager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.detail.slide.event.ScrollToPhotoEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimilarPhotoFragmentTest {
    /**
     * Set by open; still null if a test failed before building the activity, which teardown allows
     * for.
     */
    private ActivityController<GifshowActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        // Logs out the user that open logged in, because QCurrentUser.ME is shared between tests.
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private SimilarPhotoFragment open() throws Exception {
        // 342 is the count the first test reads back as "Likes: 342".
        return open(342);
    }

    /** Photo 5001's similar photos tab, on the example data file, once its first page is shown. */
    private SimilarPhotoFragment open(int likes) throws Exception {
        // The data file and the logged-in user are set up before the fragment exists.
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        // The same user id goes into QCurrentUser.ME and into the data store's currentUser entry,
        // so both agree on who is logged in.
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}", User.class), "t", "t");
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        QPhoto photo;
        try (Reader reader = new FileReader("data/example.json")) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            // Only the in-memory copy's like_count changes, so the header's like text follows the
            // likes argument while the file stays as it is.
            data.getAsJsonArray("photos").get(0).getAsJsonObject().getAsJsonObject("photo").addProperty("like_count", likes);
            photo = new QPhoto(new Gson().fromJson(data.getAsJsonArray("photos").get(0), VideoFeed.class));
        }
        Bundle arguments = new Bundle();
        // The arguments carry the photo, its detail param and the SIMILAR tab index, and the biz
        // param writes itself into the same bundle.
        arguments.putParcelable("qphoto", Parcels.wrap(photo));
        arguments.putParcelable("qphoto_detail_param", Parcels.wrap(new PhotoDetailParam(photo)));
        arguments.putInt("tab_index", DetailTabType.SIMILAR.id);
        new ThanosDetailBizParam().putParamIntoBundle(arguments);
        page = Robolectric.buildActivity(GifshowActivity.class).setup();
        FrameLayout container = new FrameLayout(page.get());
        // The container takes the tips_state id because the fragment is added into it by that id.
        container.setId(R.id.tips_state);
        page.get().setContentView(container);
        SimilarPhotoFragment fragment = new SimilarPhotoFragment();
        fragment.setArguments(arguments);
        page.get().getSupportFragmentManager().beginTransaction().add(R.id.tips_state, fragment).commit();
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds, until
        // the first page of items arrives; if the loop runs out, the assertions report the
        // failure.
        for (int i = 0; i < 1000 && (fragment.pageList == null || fragment.pageList.getItems().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An exact measure and layout at 720 by 4000 gives the RecyclerView a size, so
        // findViewHolderForAdapterPosition finds each of the four rows the tests read.
        View root = page.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return fragment;
    }

    @Test
    public void showsThePhotoOverTheDataFilesOtherPhotosAndTheEndLine() throws Exception {
        SimilarPhotoFragment fragment = open();
        RecyclerView list = fragment.recyclerView;

        // Four adapter items: the header at 0, photos 5002 and 5003 at 1 and 2, and the end line
        // at 3.
        assertEquals(4, list.getAdapter().getItemCount());
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Mira Stone", ((TextView) header.findViewById(R.id.similar_photo_author_name)).getText().toString());
        assertEquals("Sunrise over the ridge", ((TextView) header.findViewById(R.id.similar_photo_caption)).getText().toString());
        assertEquals("Likes: 342", ((TextView) header.findViewById(R.id.similar_photo_like_count)).getText().toString());
        List<String> shown = new ArrayList<>();
        for (int position = 1; position <= 2; position++) {
            // Each photo card carries its QPhoto as the item view's tag.
            shown.add(((QPhoto) list.findViewHolderForAdapterPosition(position).itemView.getTag()).getPhotoId());
        }
        assertEquals(List.of("5002", "5003"), shown);
        // The end line is a bare TextView showing the no-more string.
        assertEquals(fragment.getString(R.string.similar_photo_no_more),
                ((TextView) list.findViewHolderForAdapterPosition(3).itemView).getText().toString());
    }

    @Test
    public void theHeaderOfAPhotoOfOneLikeReadsLikesOne() throws Exception {
        // With a like count of 1 the header still reads "Likes: 1", in the same form as for 342.
        View header = open(1).recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Likes: 1", ((TextView) header.findViewById(R.id.similar_photo_like_count)).getText().toString());
    }

    @Test
    public void theHeadersFollowButtonFollowsTheAuthorAndGoes() throws Exception {
        SimilarPhotoFragment fragment = open();
        View header = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View follow = header.findViewById(R.id.similar_photo_follow_text);
        assertEquals(View.VISIBLE, follow.getVisibility());

        header.findViewById(R.id.similar_photo_follow).performClick();
        // Polls until the follow text hides, at most 1000 rounds of about 10 ms, because following
        // completes later.
        for (int i = 0; i < 1000 && follow.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(View.GONE, follow.getVisibility());
        // Following writes through to the data store, where author 1001's follow_status becomes
        // FOLLOWING.
        assertEquals("FOLLOWING", DataStore.get().findUser("1001").get("follow_status").getAsString());
    }

    @Test
    public void aScrollToPhotoEventScrollsTheGridToThatPhotosCard() throws Exception {
        SimilarPhotoFragment fragment = open();
        int[] scrolledTo = {-1};
        // The replacement layout manager's scrollToPosition only records its argument, so the test
        // can read the scroll target without a real scroll; -1 means no call was made.
        fragment.recyclerView.setLayoutManager(new RelatedPhotoGridLayoutManager(2, 1) {
            @Override
            public void scrollToPosition(int position) {
                scrolledTo[0] = position;
            }
        });
        // Item 1 in the page list is photo 5003; the header shifts every photo down one place, so
        // its card sits at adapter position 2.
        QPhoto last = fragment.pageList.getItems().get(1);

        EventBus.getDefault().post(new ScrollToPhotoEvent(last, fragment.hashCode()));
        // Idling runs the event's handling on the main looper before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, scrolledTo[0]);
    }

    @Test
    public void theHeaderTakesTheGridsWholeRowOverTwoPhotosARow() throws Exception {
        SimilarPhotoFragment fragment = open();
        View header = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View photo = fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The header's width divided by one photo card's width rounds to 2: the header spans both
        // columns of the two-column grid.
        assertEquals(2, Math.round((float) header.getWidth() / photo.getWidth()));
    }
}
