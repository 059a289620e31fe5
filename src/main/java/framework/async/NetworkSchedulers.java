package framework.async;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler network requests run on. */
public class NetworkSchedulers {
    public static final Scheduler NETWORKING = Schedulers.io();
}
