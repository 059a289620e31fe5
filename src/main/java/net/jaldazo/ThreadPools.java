package net.jaldazo;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.schedulers.Schedulers;

public class ThreadPools {
    public static final Scheduler trivialScheduler = AndroidSchedulers.mainThread();
    /**
     * The API and upload schedulers each get their own executor from createExecutor, so neither
     * shares the other's pool.
     */
    public static final Scheduler apiScheduler = Schedulers.from(ExecutorProvider.createExecutor("retrofit-api-thread", 4));
    public static final Scheduler computationScheduler = io.reactivex.schedulers.Schedulers.from(ExecutorProvider.Holder.INSTANCE.computationExecutor);
    public static final Scheduler uploadScheduler = io.reactivex.schedulers.Schedulers.from(ExecutorProvider.createExecutor("retrofit-upload-thread", 4));
}
