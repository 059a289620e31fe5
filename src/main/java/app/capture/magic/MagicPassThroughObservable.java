/*
 * Bridges EventBus MagicPassThroughEvent posts into an RxJava stream of strings. On subscribe it
 * stores the emitter and replays the last cached data if it is non-empty. It then registers for
 * events, and cancelling the stream unregisters it again. Each event delivered on the main thread
 * is forwarded to the stored emitter.
 */
package app.capture.magic;

import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.post.EventBusHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicPassThroughObservable implements ObservableOnSubscribe<String> {
    /**
     * Volatile because subscribe and the main-thread handler may run on different threads; a new
     * subscription overwrites it, so only the latest emitter receives events.
     */
    public volatile ObservableEmitter<String> emitter;

    public void unregisterEventBus() throws Exception {
        Logger.info("MagicPassThroughDataObservableOnSubscribe", "getMagicPassThroughDataObservable unregister EventBus");
        EventBusHelper.unregister(this);
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws Exception {
        this.emitter = e;
        e.setCancellable(this::unregisterEventBus);
        final String data = LastMagicData.Holder.INSTANCE.cachedData;
        if (!StringUtils2.isEmpty(data)) {
            Logger.info("MagicPassThroughDataObservableOnSubscribe", "getMagicPassThroughDataObservable from cache");
            e.onNext(data);
        }
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MagicPassThroughEvent event) {
        final ObservableEmitter<String> e = this.emitter;
        if (e != null) {
            Logger.info("MagicPassThroughDataObservableOnSubscribe", "getMagicPassThroughDataObservable from eventBus");
            e.onNext(event.data);
        }
    }
}
