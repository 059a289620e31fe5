package app.middleware.logger.azeroth.event;

/* Stand-in for the logging SDK (azeroth): the event queue; events go to android.util.Log. */

import android.util.Log;

import com.kwai.middleware.azeroth.logger.TaskEvent;

public class EventLogger {
    public void addCustomEvent(CustomEvent event) {
        Log.i("Azeroth", "custom " + event);
    }

    public void addTaskEvent(TaskEvent event) {
        Log.i("Azeroth", "task " + event);
    }
}
