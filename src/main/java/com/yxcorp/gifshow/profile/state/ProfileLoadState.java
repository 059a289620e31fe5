package com.yxcorp.gifshow.profile.state;

import app.model.user.UserRelationState;
import io.reactivex.Observable;

/** A profile page's loading of its user: the user's relation to the viewer as each load brings it. */
public interface ProfileLoadState {
    /** Where a load is: 1 loading, 2 loaded, 3 failed. */
    class Status {
        public final int state;

        public Status(int state) {
            this.state = state;
        }
    }

    Observable<UserRelationState> observe();

    default Observable<UserRelationState> observeRelation() {
        return observe();
    }
}
