/*
 * Tests a player control presenter bound twice, for two photos. The profile panel sliding over it
 * should pause play only once, and for the photo bound last. The test subscribes to EventBus only
 * around the listener calls, so the event list holds only the PlayEvents the profile listeners
 * cause.
 */
package app.detail.presenter;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.detail.attach.DetailAttachListener;
import app.detail.player.PlayerHolder;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.slide.profile.SlideProfileListener;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlPresenterTest {
    private final List<PlayEvent> events = new ArrayList<>();

    /**
     * EventBus delivers each PlayEvent here while this test object is registered.
     */
    @Subscribe
    public void onEvent(PlayEvent event) {
        events.add(event);
    }

    private static QPhoto photo(String id) {
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = id;
        return new QPhoto(feed);
    }

    @Test
    public void boundAgainForAnotherPhotoTheProfileSlidingOverPausesItOnce() {
        RelativeLayout root = new RelativeLayout(RuntimeEnvironment.getApplication());
        ImageView button = new ImageView(root.getContext());
        button.setId(2131308261);
        root.addView(button);
        PlayerControlPresenter presenter = new PlayerControlPresenter();
        presenter.create(root);
        List<DetailAttachListener> attachListeners = new ArrayList<>();
        List<SlideProfileListener> profileListeners = new ArrayList<>();
        QPhoto photo = null;
        // Both binds share the same attach and profile lists, so the second bind shows whether the
        // first bind's listeners are replaced or added twice.
        for (String id : new String[]{"1", "2"}) {
            photo = photo(id);
            presenter.bind(photo, new PlayerHolder(photo), new TaggedObject("DETAIL_ATTACH_LISTENERS", attachListeners),
                    new TaggedObject("SLIDE_PLAY_SLIDE_PROFILE_LIST", profileListeners), new TaggedObject("LOG_LISTENER", new ValueHolder<>()));
        }
        // Two binds leave a single attach listener.
        assertEquals(1, attachListeners.size());
        EventBus.getDefault().register(this);
        try {
            // Iterates over a copy, so a listener that changes the list during its callback does
            // not disturb the loop.
            for (SlideProfileListener listener : new ArrayList<>(profileListeners)) {
                listener.onStateChanged(SlideProfileListener.States.SHOWN, SlideProfileListener.States.HIDDEN, 0f);
            }
        } finally {
            // Unregisters and destroys even when a listener throws, so the subscription does not
            // leak into other tests.
            EventBus.getDefault().unregister(this);
            presenter.destroy();
        }
        // Exactly one event, and its feed is the second photo's, the one bound last.
        assertEquals(1, events.size());
        assertEquals(photo.mEntity, events.get(0).feed);
    }
}
