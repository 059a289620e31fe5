package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

/**
 * The task manager's handler on its own looper: 1 uploads what is kept and schedules the next
 * upload, 2 uploads now (even with nothing kept) at the message's timing, 3 uploads what is kept.
 */
public class WorkHandler extends Handler {
    private final TaskManager manager;

    public WorkHandler(TaskManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                manager.uploadLocal(false, RequestTiming.DEFAULT);
                manager.scheduleUpload();
                break;
            case 2:
                manager.uploadLocal(true, (RequestTiming) msg.obj);
                break;
            case 3:
                manager.uploadLocal(false, RequestTiming.DEFAULT);
                break;
            default:
                break;
        }
    }
}
