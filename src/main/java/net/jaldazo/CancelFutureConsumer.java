/*
 * RxJava Consumer that ignores the value it receives and cancels its stored RunnableFuture through
 * ExecutorProvider.cancelFuture.
 */
package net.jaldazo;

import java.util.concurrent.RunnableFuture;

import io.reactivex.functions.Consumer;

public final class CancelFutureConsumer implements Consumer {
    private final RunnableFuture future;
    public CancelFutureConsumer(RunnableFuture future) {
        this.future = future;
    }
    @Override
    public final void accept(Object t) {
        ExecutorProvider.cancelFuture(this.future);
    }
}
