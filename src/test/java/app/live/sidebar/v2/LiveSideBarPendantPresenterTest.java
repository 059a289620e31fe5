/*
 * Binds the side-bar pendant presenter to a bare LiveContext whose anchor is user 1003, then plays
 * a session start and follow events at it. Entering the session is expected to enable the task
 * manager and stamp its start time. The task counts follows only of the room's anchor, which the
 * test shows by posting a follow of another user first.
 */
package app.live.sidebar.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.kwai.framework.model.user.User;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.main.pendant.task.LiveTaskManagerImpl;
import app.inject.TaggedObject;
import app.live.core.client.base.context.LiveContext;
import app.live.core.play.listener.LiveSessionListener;
import app.live.core.show.audience.side.movement.LiveSideBarMovement;
import app.reco.tag.follow.FollowEvent;

@RunWith(RobolectricTestRunner.class)
public class LiveSideBarPendantPresenterTest {
    @Test
    public void theSessionStartsThePendantTaskWhichCountsFollowsOfTheAnchor() {
        LiveContext room = new LiveContext();
        room.liveStreamInfo.mAnchorUser = new User("1003", "Juno", null, null, null);
        LiveSideBarPendantPresenter presenter = new LiveSideBarPendantPresenter();
        // create must run before bind, since bind receives the room and the side-bar movement
        // wrapped under the tag "LIVE_SIDE_BAR_MOVEMENT".
        presenter.create(new FrameLayout(RuntimeEnvironment.getApplication()));
        presenter.bind(room, new TaggedObject("LIVE_SIDE_BAR_MOVEMENT", new LiveSideBarMovement()));
        LiveTaskManagerImpl task = (LiveTaskManagerImpl) presenter.liveTaskManager;

        // Calls onSessionEnter on every listener the presenter registered with the room, which
        // stands in for the viewer entering the session.
        for (Object listener : room.sessionListeners.listeners) {
            ((LiveSessionListener) listener).onSessionEnter();
        }
        assertTrue(task.taskEnabled);
        assertTrue(task.startedAt > 0);

        // A follow of user 42 comes first and is ignored. A follow of the anchor, 1003, is
        // counted, which leaves exactly one id.
        EventBus.getDefault().post(new FollowEvent(new User("42", "Other", null, null, null), true, null));
        EventBus.getDefault().post(new FollowEvent(room.liveStreamInfo.mAnchorUser, true, null));
        assertEquals(1, task.followedUserIds.size());
        assertTrue(task.followedUserIds.contains("1003"));
        // Unbinds at the end, after the follow events have been posted.
        presenter.unbind();
    }
}
