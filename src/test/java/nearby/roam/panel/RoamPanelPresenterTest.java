/*
 * Drives the roaming city panel presenter inside a Robolectric activity with the choreographer
 * paused, so the slide animation moves only as far as the test advances the main looper. The
 * presenter is bound to four tagged objects: its container, a shown flag, a stream of panel
 * actions and the panel data. An EXPAND pushed on the action subject starts the slide in, and a
 * Back press starts the slide out. The panel's 400-pixel height is the offset it rests at while
 * hidden.
 */
package nearby.roam.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.base.main.nearby.roam.RoamPanelAction;
import app.inject.TaggedObject;
import app.mvps.core.presenter.state.field.ObservableField;
import app.nearby.roam.data.RoamCityResponse;
import io.reactivex.subjects.BehaviorSubject;
import start.Finger;

/** The roaming city panel: it slides in on an expand and out on Back. */
@RunWith(RobolectricTestRunner.class)
public class RoamPanelPresenterTest {
    private GifshowActivity activity;
    private View panel;
    /**
     * Starts false; the presenter is expected to set it true once the panel is in, and false once
     * it is out.
     */
    private final ObservableField<Boolean> shown = new ObservableField<>(false);
    /**
     * A BehaviorSubject replays its latest action to a subscriber that joins later.
     */
    private final BehaviorSubject<RoamPanelAction> actions = BehaviorSubject.create();

    @Before
    public void setUp() {
        // the animations' frames come as the clock moves, not all at once
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        panel = new View(activity);
        panel.setId(R.id.city_panel);
        // The height of 400 is the translationY the panel is expected to rest at while hidden,
        // checked before the expand and after the slide out.
        container.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(container);
        RoamPanelPresenter presenter = new RoamPanelPresenter(null);
        presenter.create(container);
        presenter.bind(new TaggedObject("roam_panel_container_view", container),
                new TaggedObject("NEARBY_INTERFACE_ROAM_PANEL_STATUS", shown),
                new TaggedObject("NEARBY_INTERFACE_ROAM_PANEL_ACTION_BEHAVIOR", actions),
                new TaggedObject("nearby_roam_panel_data", new ObservableField<RoamCityResponse>()));
        // Runs the setup's posted work for 100 ms before any test starts, so the panel already
        // sits at its hidden offset.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The panel's offset once the clock moved on, a frame's time at a time. */
    private float after(long millis) {
        // Ten-millisecond steps, so after(50) idles the looper five times and lets five frames'
        // worth of time pass.
        for (long at = 0; at < millis; at += 10) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        return panel.getTranslationY();
    }

    @Test
    public void theExpandSlidesThePanelInAndBackSlidesItOut() {
        assertEquals(400f, panel.getTranslationY(), 0f);
        actions.onNext(RoamPanelAction.EXPAND);
        float early = after(50);
        // An offset above 200 after 50 ms means less than half of the 400 has been covered, and
        // the next 50 ms must lower it further, which shows the panel is still moving rather than
        // jumping.
        assertTrue("in from " + early, early > 200 && after(50) < early);
        // Another 400 ms is expected to be enough for the slide to finish at offset 0.
        assertEquals(0f, after(400), 0f);
        assertTrue(shown.value);

        Finger.back(activity);
        early = after(50);
        // The mirror of the slide in: still under 200 after 50 ms, and still rising.
        assertTrue("out from " + early, early < 200 && after(50) > early);
        assertEquals(400f, after(400), 0f);
        assertFalse(shown.value);
    }

    @Test
    public void aBackIgnoredWhileThePanelSlidInWorksWhenPressedAgain() {
        actions.onNext(RoamPanelAction.EXPAND);
        after(50);
        // Pressed 50 ms into the slide in; the test expects this Back to be ignored, so the panel
        // is still shown 400 ms later.
        Finger.back(activity);
        after(400);
        assertTrue(shown.value);

        // Once the slide in has finished, a second Back is expected to close the panel.
        Finger.back(activity);
        assertEquals(400f, after(400), 0f);
        assertFalse(shown.value);
    }
}
