/*
 * Tracks whether new follower or new friend messages are pending and publishes on stateSubject
 * whether any are. Notice-count changes drive the friend flag, NEW_FOLLOWER notify events drive
 * the follower flag, and logout clears both. Each change goes through the State enum, whose
 * methods compute the next state and pass it to moveTo, which stores it and emits. A value is
 * emitted only when the state actually changes: true for any state except NONE, false for NONE.
 * The listener field is set and cleared in MyProfilePresenter.
 */
package kwai.profile.mytab;

import com.yxcorp.gifshow.notify.NotifyEvent;

import app.event.LogoutEvent;
import app.main.core.notice.badge.count.NoticeCountListener;
import app.notify.NotifyCategory;
import app.notify.NotifyItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

/**
 * Turns new friend counts and new follower notices into calls on the current
 * State, passing this helper in. stateSubject carries the booleans that drive
 * the tab badge.
 */
public class ProfileMessageHelper {
    public State state = State.NONE;
    public NoticeCountListener listener;
    public final PublishSubject<Boolean> stateSubject = PublishSubject.create();

    /**
     * The type is ignored; a count of 0 consumes the friend message and any other count, including
     * a negative one, receives it.
     */
    public void onNoticeCountChanged(int type, int count) {
        if (count == 0) {
            this.state.consumeNewFriendMessage(this);
        } else {
            this.state.receiveNewFriendMessage(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyEvent notifyEvent) {
        NotifyItem notifyItem = notifyEvent.item;
        if (notifyItem != null) {
            if (notifyItem.category == NotifyCategory.NEW_FOLLOWER) {
                // Action 2 or a count of 0 consumes the follower message; any other NEW_FOLLOWER
                // notice receives it. Other categories are ignored.
                if (notifyEvent.action == 2 || notifyItem.count == 0) {
                    this.state.consumeNewFollowerMessage(this);
                } else {
                    this.state.receiveNewFollowerMessage(this);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEventMainThread(LogoutEvent logoutEvent) {
        State currentState = this.state;
        if (currentState != State.NONE) {
            currentState.consumeNewFollowerMessage(this);
            // Called on this.state, not currentState, because the first call may have moved the
            // state. Example: from BOTH, the first call moves to FRIEND and emits true; FRIEND's
            // method then moves to NONE and emits false. Calling currentState (BOTH) again would
            // keep its follower flag and move back to FOLLOWER.
            this.state.consumeNewFriendMessage(this);
        }
    }

    /**
     * Which new messages the "me" tab's badge shows: none, new followers, new friends, or both. Each
     * message received or consumed moves the helper to the next state and tells whether the badge shows.
     */
    public enum State {
        NONE(false, false),
        FOLLOWER(true, false),
        FRIEND(false, true),
        BOTH(true, true);

        public final boolean newFollower;
        public final boolean newFriend;

        State(boolean newFollower, boolean newFriend) {
            this.newFollower = newFollower;
            this.newFriend = newFriend;
        }

        static State of(boolean newFollower, boolean newFriend) {
            // Maps the two flags to their one constant, for example (false, true) to FRIEND.
            return newFollower ? (newFriend ? BOTH : FOLLOWER) : (newFriend ? FRIEND : NONE);
        }

        private void moveTo(ProfileMessageHelper helper, State next) {
            // Repeats do not emit: for example, FOLLOWER receiving another follower message
            // computes FOLLOWER again, so nothing is sent.
            if (helper.state != next) {
                helper.state = next;
                helper.stateSubject.onNext(next != NONE);
            }
        }

        public void receiveNewFollowerMessage(ProfileMessageHelper helper) {
            // Each transition changes one flag and keeps the other from the current constant, so
            // FRIEND receiving a follower message becomes BOTH.
            moveTo(helper, of(true, newFriend));
        }

        public void consumeNewFollowerMessage(ProfileMessageHelper helper) {
            moveTo(helper, of(false, newFriend));
        }

        public void receiveNewFriendMessage(ProfileMessageHelper helper) {
            moveTo(helper, of(newFollower, true));
        }

        public void consumeNewFriendMessage(ProfileMessageHelper helper) {
            moveTo(helper, of(newFollower, false));
        }
    }
}
