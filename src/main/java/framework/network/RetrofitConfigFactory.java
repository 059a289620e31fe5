package framework.network;

import app.route.RouteType;
import io.reactivex.Scheduler;

/** Makes the config of a server's API: which server, and the scheduler its requests run on. */
public class RetrofitConfigFactory {
    /** A server's API config. */
    public static class Config {
        public final RouteType routeType;
        public final Scheduler scheduler;

        public Config(RouteType routeType, Scheduler scheduler) {
            this.routeType = routeType;
            this.scheduler = scheduler;
        }
    }

    public Config createConfig(RouteType routeType, Scheduler scheduler) {
        return new Config(routeType, scheduler);
    }
}
