package com.kuaishou.nearby.wire;

import io.reactivex.subjects.BehaviorSubject;

/** The wire's state: 1 calling, 2 waiting for the peer's video, 3 in the call, 5 ended. */
public class NearbyWireState {
    public final BehaviorSubject<Integer> state = BehaviorSubject.createDefault(1);

    public void setState(int value) {
        state.onNext(value);
    }

    public int getState() {
        return state.getValue();
    }
}
