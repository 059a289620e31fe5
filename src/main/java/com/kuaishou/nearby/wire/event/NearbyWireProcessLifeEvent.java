package com.kuaishou.nearby.wire.event;

import app.mvps.core.presenter.state.field.ObservableField;

/** Whether the wire's process is in the foreground (active), as it changes. */
public class NearbyWireProcessLifeEvent {
    public final ObservableField<Boolean> subject = new ObservableField<>(true);

    public boolean isActive() {
        return Boolean.TRUE.equals(subject.get());
    }
}
