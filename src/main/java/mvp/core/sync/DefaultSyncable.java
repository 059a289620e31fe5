package mvp.core.sync;

import app.mvps.core.sync.LiveStreamSyncable;
import framework.mvp.model.SyncableModel;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import mvp.core.sync.observable.ObservableProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the models that are observed and kept in step. observable() emits the model on each
 * notifyChanged. fireSync() copies this model's state into every other copy with the same class
 * and id whose page called startSyncWithFragment; each copy then notifies its own observers. A
 * copy leaves the sync when its page's lifecycle emits DESTROY.
 */
public abstract class DefaultSyncable<T extends DefaultSyncable<T>>
        implements LiveStreamSyncable, SyncableModel, ObservableProvider<T>, Serializable {
    private static final Map<String, List<DefaultSyncable<?>>> SYNCING = new HashMap<>();

    private transient Subject<T> subject;

    /** The id that tells copies of one model apart from other models of the class. */
    public abstract String getBizId();

    /** Takes the state of another copy of this model. */
    public abstract void sync(T other);

    private String syncKey() {
        return getClass().getName() + ":" + getBizId();
    }

    @Override
    public synchronized Observable<T> observable() {
        if (subject == null) {
            subject = PublishSubject.<T>create().toSerialized();
        }
        return subject;
    }

    public void notifyChanged(T model) {
        Subject<T> current = subject;
        if (current != null) {
            current.onNext(model);
        }
    }

    @SuppressWarnings("unchecked")
    public void notifyChanged() {
        notifyChanged((T) this);
    }

    @SuppressWarnings("unchecked")
    public void fireSync() {
        List<DefaultSyncable<?>> copies;
        synchronized (SYNCING) {
            List<DefaultSyncable<?>> registered = SYNCING.get(syncKey());
            copies = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (DefaultSyncable<?> copy : copies) {
            if (copy != this) {
                ((T) copy).sync((T) this);
                copy.notifyChanged();
            }
        }
    }

    @Override
    public void startSyncWithFragment(Observable<?> lifecycle) {
        if (getBizId() == null) {
            return;
        }
        String key = syncKey();
        lifecycle.filter(event -> "DESTROY".equals(String.valueOf(event))).take(1)
                .subscribe(event -> stopSync(key), error -> stopSync(key));
        synchronized (SYNCING) {
            List<DefaultSyncable<?>> copies = SYNCING.get(key);
            if (copies == null) {
                copies = new ArrayList<>();
                SYNCING.put(key, copies);
            }
            for (DefaultSyncable<?> copy : copies) {
                if (copy == this) {
                    return;
                }
            }
            copies.add(this);
        }
    }

    private void stopSync(String key) {
        synchronized (SYNCING) {
            List<DefaultSyncable<?>> copies = SYNCING.get(key);
            if (copies != null) {
                copies.removeIf(copy -> copy == this);
                if (copies.isEmpty()) {
                    SYNCING.remove(key);
                }
            }
        }
    }
}
