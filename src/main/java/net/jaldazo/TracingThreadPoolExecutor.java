/*
 * Extends ThreadPoolExecutor to time tasks and report slow ones while
 * ExecutorProvider.traceEnabled is set. beforeExecute, on the worker thread, names the task from
 * the class names of the task and the task-like objects it holds, and stores that text, the thread
 * name and the time the naming took in a per-thread TaskInfo. afterExecute, on the same thread,
 * reads that TaskInfo back, measures the time since it was built and passes qualifying tasks to
 * reportSlowTask. The ThreadLocal is the only link between the two hooks.
 */
package net.jaldazo;

import androidx.annotation.WorkerThread;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Action;

public class TracingThreadPoolExecutor extends ThreadPoolExecutor {

    public TracingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public TracingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Set in beforeExecute and read in afterExecute for the same task on the same worker; it is
     * removed when tracing is off, so a TaskInfo left by an earlier task is never reported.
     */
    public ThreadLocal<TaskInfo> taskInfo = new ThreadLocal<>();

    /**
     * Collects the fields of the task's class hierarchy that hold task-like objects.
     */
    @WorkerThread
    public static List<Field> findTaskFields(Class<?> clazz, Object task) {
        List<Field> results = new ArrayList<>();
        // Climbs from the given class through each superclass until null, so inherited fields
        // count too; static fields are kept here and dropped by the caller.
        while (clazz != null) {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                try {
                    field.setAccessible(true);
                    Object obj = field.get(task);
                    // A field holding null matches none of these types and is left out.
                    if (obj instanceof Runnable || obj instanceof Callable || obj instanceof Observer || obj instanceof Observable
                            || obj instanceof Consumer || obj instanceof Action) {
                        results.add(field);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return results;
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if(!ExecutorProvider.traceEnabled){
            return;
        }

        TaskInfo ti = this.taskInfo.get();
        if(ti == null){
            return;
        }

        // startTime was taken as TaskInfo was built at the end of the description walk, so this
        // covers the task's own run.
        long totalCost = System.currentTimeMillis() - ti.startTime;
        long limit;
        // Example: with the flag off the limit is 5000 ms, so a 600 ms task is reported only if
        // building its description took 200 ms or more.
        if(this.slowTaskLogEnabled){
            limit = 500L;
        } else {
            limit = 5000L;
        }

        if ((totalCost >= limit) || ti.costMillis >= 200L) {
            ExecutorProvider.Holder.INSTANCE.reportSlowTask(ti.taskDesc, ti.threadName, (int) ti.costMillis, (int) totalCost);
        }
    }

    public boolean slowTaskLogEnabled = false;

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        if(ExecutorProvider.traceEnabled) {
            // Times only the description walk; that duration becomes TaskInfo.costMillis.
            long start = System.currentTimeMillis();

                // Walk the wrapped tasks breadth-first to describe the submitted task by its class names.
                StringBuilder s = new StringBuilder();
                List<String> names = new ArrayList<>();
                Set<Integer> set = new HashSet<>();
                LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
                queue.offer(r);
                while (!queue.isEmpty()) {
                    Object entity = queue.poll();
                    // Objects are tracked by hashCode, which stops cycles; an object whose hash
                    // code was already seen is not queued again.
                    set.add(entity.hashCode());
                    String className = entity.getClass().getName();
                    // Wrappers from java.util and io.reactivex are still walked for their fields
                    // but left out of the names.
                    if (!className.startsWith("java.util") && !className.startsWith("io.reactivex")) {
                        names.add(className);
                    }
                    List<Field> fields = findTaskFields(entity.getClass(), entity);
                    for (Field field : fields) {
                        if (Modifier.isStatic(field.getModifiers())) {
                            continue;
                        }
                        field.setAccessible(true);
                        try {
                            Object o = field.get(entity);
                            if (o != null && !set.contains(o.hashCode())) {
                                set.add(o.hashCode());
                                queue.offer(o);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String taskDesc;
                if (names.isEmpty()) {
                    taskDesc = "Unknown";
                } else {
                    // Names go last-found first, each followed by a space, until the text reaches
                    // 100 characters; the name that crosses the limit is kept. Example: found
                    // order [Outer, Inner] gives 'Inner Outer '.
                    for (int i = names.size() - 1; i >= 0; i--) {
                        s.append(names.get(i));
                        s.append(' ');
                        if (s.length() >= 100) {
                            break;
                        }
                    }
                    taskDesc = s.toString();
                }
                this.taskInfo.set(new TaskInfo(taskDesc, t.getName(), System.currentTimeMillis() - start));
        } else {
            this.taskInfo.remove();
        }

        // super.beforeExecute runs after the walk in both branches.
        super.beforeExecute(t, r);

    }
}
