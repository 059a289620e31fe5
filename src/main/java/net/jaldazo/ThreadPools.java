/*
 * Exposes shared RxJava schedulers, all built once when the class is first loaded. trivial and
 * main are the same Android main-thread scheduler; computation and async wrap executors held by
 * ExecutorProvider.Holder.INSTANCE; api, upload and background each wrap their own executor from
 * ExecutorProvider.createExecutor, given a thread name and a count.
 */
package net.jaldazo;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.schedulers.Schedulers;

public class ThreadPools {
    public static final Scheduler trivialScheduler = AndroidSchedulers.mainThread();
    public static final Scheduler apiScheduler = Schedulers.from(ExecutorProvider.createExecutor("retrofit-api-thread", 4));
    public static final Scheduler computationScheduler = io.reactivex.schedulers.Schedulers.from(ExecutorProvider.Holder.INSTANCE.computationExecutor);
    public static final Scheduler uploadScheduler = io.reactivex.schedulers.Schedulers.from(ExecutorProvider.createExecutor("retrofit-upload-thread", 4));
    public static final Scheduler asyncScheduler = Schedulers.from(ExecutorProvider.Holder.INSTANCE.asyncExecutor);
    public static final Scheduler backgroundScheduler = Schedulers.from(ExecutorProvider.createExecutor("background-thread", 2));
    /**
     * mainScheduler and the aliases below copy fields declared above them; static initialisers run
     * top to bottom, so moving a copy above its source would leave it null.
     */
    public static final Scheduler mainScheduler = trivialScheduler;
    /** The same schedulers under the names other callers use. */
    public static final Scheduler ASYNC = asyncScheduler;
    public static final Scheduler MAIN = mainScheduler;
    public static final Scheduler TRIVIAL = trivialScheduler;
    public static final Scheduler API = apiScheduler;
    public static final Scheduler COMPUTATION = computationScheduler;
    public static final Scheduler BACKGROUND = backgroundScheduler;
}
