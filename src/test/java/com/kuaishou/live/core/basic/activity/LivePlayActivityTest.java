/*
 * Launches LivePlayActivity through the full setup lifecycle, adds a minimal fragment to its live
 * play container, and checks that the fragment's view sits in that container, that the swipe
 * layout exists and that the activity reports itself as the last activity.
 */
package com.kuaishou.live.core.basic.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    @Test
    public void roomShowsItsFragmentInTheContainer() {
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class).setup().get();
        // An anonymous fragment returning a bare View, so the test needs no room layout.
        Fragment room = new Fragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                return new View(inflater.getContext());
            }
        };
        activity.getSupportFragmentManager().beginTransaction().add(R.id.live_play_container, room).commit();
        // commit only queues the transaction; idling the looper runs it, which creates the
        // fragment's view.
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.swipeLayout);
        assertTrue(room.isAdded());
        View container = activity.findViewById(R.id.live_play_container);
        // The room view's direct parent must be the container itself, not a view wrapped around
        // it.
        assertSame(container, ((View) room.getView().getParent()));
        assertTrue(activity.isLastActivity());
    }
}
