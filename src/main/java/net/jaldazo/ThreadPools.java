package net.jaldazo;

import z0.c.v;

public class ThreadPools {
    public static final v trivialScheduler = z0.c.c0.b.a.a();
    /**
     * The API and upload schedulers each get their own executor from createExecutor, so neither
     * shares the other's pool.
     */
    public static final v apiScheduler = z0.c.j0.a.a(ExecutorProvider.createExecutor("retrofit-api-thread", 4));
    public static final v computationScheduler = new z0.c.g0.g.d(ExecutorProvider.Holder.INSTANCE.computationExecutor);
    public static final v uploadScheduler = new z0.c.g0.g.d(ExecutorProvider.createExecutor("retrofit-upload-thread", 4));
}
