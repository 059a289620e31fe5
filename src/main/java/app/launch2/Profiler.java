package app.launch2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The startup task graph: runs each task after the tasks it depends on, each once.
 */
public final class Profiler {
    private final Map<InitModuleBase, List<InitModuleBase>> upstreams;
    private final List<String> executed = new ArrayList<>();

    Profiler(Map<InitModuleBase, List<InitModuleBase>> upstreams) {
        this.upstreams = upstreams;
    }

    /** Runs every task in dependency order; a dependency cycle fails the start. */
    public void start() {
        Set<InitModuleBase> done = new HashSet<>();
        for (InitModuleBase task : upstreams.keySet()) {
            run(task, done, new HashSet<>());
        }
    }

    private void run(InitModuleBase task, Set<InitModuleBase> done, Set<InitModuleBase> visiting) {
        if (done.contains(task)) {
            return;
        }
        if (!visiting.add(task)) {
            throw new IllegalStateException("Task " + task.name + " depends on itself");
        }
        List<InitModuleBase> before = upstreams.get(task);
        if (before != null) {
            for (InitModuleBase upstream : before) {
                run(upstream, done, visiting);
            }
        }
        task.execute();
        executed.add(task.name);
        done.add(task);
    }

    /** The names of the tasks run so far, in the order they ran. */
    public List<String> getExecutedTasks() {
        return executed;
    }

    public static final class Builder {
        private final Map<InitModuleBase, List<InitModuleBase>> upstreams = new LinkedHashMap<>();
        private InitModuleBase last;

        public Builder addTask(InitModuleBase task) {
            if (!upstreams.containsKey(task)) {
                upstreams.put(task, new ArrayList<>());
            }
            last = task;
            return this;
        }

        /** The task added last runs after these. */
        public Builder dependOn(InitModuleBase... tasks) {
            for (InitModuleBase task : tasks) {
                addUpstream(task);
            }
            return this;
        }

        private void addUpstream(InitModuleBase task) {
            if (!upstreams.containsKey(task)) {
                upstreams.put(task, new ArrayList<>());
            }
            upstreams.get(last).add(task);
        }

        public Profiler build() {
            return new Profiler(new LinkedHashMap<>(upstreams));
        }
    }
}
