package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.task.entity.TaskJob;
import com.yxcorp.gifshow.task.entity.TaskJobItem;
import com.yxcorp.gifshow.task.entity.TaskJobResultItem;
import com.yxcorp.gifshow.task.event.TaskEvent;
import com.yxcorp.gifshow.task.statistics.EventEntity;

import app.core.utility.Logger;
import app.helper.CommonHelper;
import app.network.response.ResponseFunction;
import app.serial.RetrofitGsonConfig;
import app.singleton.SingletonRegistry;
import app.task.api.TaskApiService;
import app.task.db.TaskDatabase;
import app.task.submit.TaskSubmitEvent;
import app.util.CommonUtils;
import app.core.web.event.H5Event;

import net.jaldazo.ThreadPools;

import threads.ShadowThreads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import io.reactivex.functions.Consumer;

public class TaskManager {
  public long intervalMillis;
  public Context context;
  public boolean uploading;
  public boolean enabled;
  /**
   * 各任务类型的配置。
   */
  public Map<String, TaskJobItem.Config> taskConfigs;
  /**
   * 记录已经提交的类型
   */
  public Map<String, Object> sentKeys;
  public Handler handler;

  public TaskManager() {
    this.intervalMillis = 0L;
    this.taskConfigs = new HashMap();
    this.sentKeys = new HashMap();
    HandlerThread handlerThread = ShadowThreads.newHandlerThread(TaskManager.class.getName(), 10, "\u200bTaskManager");
    handlerThread.start();
    this.handler = new WorkHandler(this, handlerThread.getLooper());
  }

  /**
   * 上报本地记录的事件，单次最多500条
   */
  public void uploadLocal(final boolean forceUpload, final RequestTiming requestTiming) {
    synchronized (this) {
      Logger.debug("task_data", "uploadLocalAll ");
      if (this.uploading) {
        return;
      }
      final AbstractDao<EventEntity, Long> dao = SingletonRegistry.get(TaskDatabase.class).eventDao;
      List<EventEntity> list = null;
      if (dao != null) {
        try {
          list = dao.queryBuilder().limit(500).build().list();
        } catch (Exception ex) {
        }
      }
      if (!forceUpload && CommonUtils.isEmpty(list)) {
        return;
      }
      String buildUploadJson;
      if (CommonUtils.isEmpty(list)) {
        buildUploadJson = "[]";
      } else {
        buildUploadJson = this.buildUploadJson(list);
      }
      final StringBuilder sb = new StringBuilder();
      sb.append("uploadLocalAll ");
      sb.append(buildUploadJson);
      Logger.debug("task_data", sb.toString());
      this.uploading = true;
      final List<EventEntity> uploadedList = list;
      SingletonRegistry.get(TaskApiService.class).uploadEvents(String.valueOf(System.currentTimeMillis()), buildUploadJson, requestTiming).map(new ResponseFunction<>()).subscribeOn(ThreadPools.trivialScheduler).subscribe((Consumer<Object>) taskJob -> onJobUpdated(uploadedList, (TaskJob) taskJob), (Consumer<Throwable>) this::onUploadError);
    }
  }

  public final String buildUploadJson(@NonNull final List<EventEntity> list) {
    final HashMap<String, String> hashMap = new HashMap<>();
    for (final EventEntity eventEntity : list) {
      final String bizType = eventEntity.getBizType();
      char c = '\uffff';
      switch (bizType) {
        case "watch_music_station_duration": {
          c = '\u0004';
          break;
        }
        case "watch_video_duration": {
          c = '\u0003';
          break;
        }
        case "watch_live_duration": {
          c = '\u0002';
          break;
        }
        case "watch_video_count": {
          c = '\u0001';
          break;
        }
        case "watch_live_count": {
          c = '\0';
          break;
        }
      }
      if (c != 0 && c != 1 && c != 2 && c != 3 && c != 4) {
        continue;
      }
      long parseLong = eventEntity.getCount();
      if (hashMap.get(bizType) != null) {
        Long n = 0L;
        final String s = hashMap.get(bizType);
        try {
          n = Long.parseLong(s);
        } catch (NumberFormatException ex) {
        }
        parseLong += n;
      }
      hashMap.put(bizType, String.valueOf(parseLong));
    }
    final ArrayList list2 = new ArrayList();
    for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
      list2.add(new TaskJobResultItem(entry.getKey(), entry.getValue()));
    }
    return RetrofitGsonConfig.gson.toJson(list2);
  }

  public final void scheduleUpload() {
    if (this.intervalMillis == 0L) {
      this.handler.sendEmptyMessage(3);
    } else {
      this.handler.sendEmptyMessageDelayed(1, this.intervalMillis);
    }
  }

  public final void saveEvent(final TaskEvent taskEvent) {
    synchronized (this) {
      final StringBuilder sb = new StringBuilder();
      sb.append("add2Db ");
      sb.append(taskEvent.mType);
      sb.append(" ");
      sb.append(taskEvent.mCount);
      Logger.debug("task_data", sb.toString());
      final AbstractDao<EventEntity, Long> dao = SingletonRegistry.get(TaskDatabase.class).eventDao;
      if (dao != null) {
        dao.insertOrReplace(new EventEntity(taskEvent.getTimeStamp(), taskEvent.getBizType(), taskEvent.getBizId(), taskEvent.getCount(), taskEvent.getStatus(), taskEvent.getExt()));
      }
    }
  }

  public void submitEvent(@NonNull final TaskSubmitEvent event, final boolean uploadNow) {
    synchronized (this) {
      final StringBuilder sb = new StringBuilder();
      sb.append("submitEvent ");
      sb.append(event.getTaskType());
      sb.append(" ");
      sb.append(event.getValue());
      Logger.debug("task_data", sb.toString());
      if (this.isEventAllowed(event.getTaskType(), event.getBizId())) {
        final long value = event.getValue();
        final String taskType = event.getTaskType();
        final TaskJobItem.Config config = this.taskConfigs.get(taskType);
        long mValidDuration;
        if (config == null) {
          mValidDuration = 0L;
        } else {
          mValidDuration = (long)config.mValidDuration;
        }
        if (value >= mValidDuration) {
          final String type = event.getTaskType();
          final String bizId = event.getBizId();
          long count;
          if (event.isCount()) {
            count = 1L;
          } else {
            count = event.getValue();
          }
          this.addEvent(new TaskEvent(type, bizId, count));
          if (uploadNow) {
            this.scheduleUpload();
          }
        }
      }
    }
  }

  public void submitEvents(@NonNull final List<TaskSubmitEvent> list) {
    synchronized (this) {
      final Iterator<TaskSubmitEvent> iterator = list.iterator();
      while (iterator.hasNext()) {
        this.submitEvent(iterator.next(), false);
      }
      this.scheduleUpload();
    }
  }

  public final void addEvent(@NonNull final TaskEvent taskEvent) {
    synchronized (this) {
      final Map<String, Object> sentKeys = this.sentKeys;
      final StringBuilder sb = new StringBuilder();
      sb.append(taskEvent.mType);
      sb.append(taskEvent.mBizId);
      sentKeys.put(sb.toString(), this);
      final StringBuilder sb2 = new StringBuilder();
      sb2.append("addEvent ");
      sb2.append(taskEvent.mType);
      sb2.append(" ");
      sb2.append(taskEvent.mCount);
      Logger.debug("task_data", sb2.toString());
      this.handler.post(() -> handleEvent(taskEvent));
    }
  }

  public void handleEvent(final TaskEvent taskEvent) {
    final StringBuilder sb = CommonHelper.newStringBuilder("workHandler ");
    sb.append(taskEvent.mType);
    sb.append(" ");
    sb.append(taskEvent.mCount);
    Logger.debug("task_data", sb.toString());
    taskEvent.mTimeStamp = SystemClock.elapsedRealtime();
    this.saveEvent(taskEvent);
  }

  public boolean isEventAllowed(@TaskJobItem.TaskType final String taskType, final String bizId) {
    final TaskJobItem.Config config = this.taskConfigs.get(taskType);
    if (config == null) {
      return false;
    }
    if (config.mAllowRepeated) {
      return true;
    }
    final Map<String, Object> sentKeys = this.sentKeys;
    final StringBuilder sb = new StringBuilder();
    sb.append(taskType);
    sb.append(bizId);
    return sentKeys.get(sb.toString()) == null;
  }

  public void onUploadError(final Throwable t) throws Exception {
    this.uploading = false;
  }

  public synchronized void onJobUpdated(final List<EventEntity> list, final TaskJob taskJob) throws Exception {
    this.intervalMillis = (long)taskJob.mInterval * 1000L;
    this.taskConfigs.clear();
    if (!CommonUtils.isEmpty(taskJob.mTasks)) {
      for (final TaskJobItem taskJobItem : taskJob.mTasks) {
        final Map<String, TaskJobItem.Config> taskConfigs = this.taskConfigs;
        final String mTaskType = taskJobItem.mTaskType;
        TaskJobItem.Config config;
        if ((config = taskJobItem.mConfig) == null) {
          config = new TaskJobItem.Config();
        }
        taskConfigs.put(mTaskType, config);
      }
    }
    if (!CommonUtils.isEmpty(list)) {
      SingletonRegistry.get(TaskDatabase.class).eventDao.deleteInTx(list);
    }
    this.uploading = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(final H5Event event) {
    if ("h5_taskSyncData".equals(event.mType)) {
      Logger.debug("task_data", "receive h5 sync h5_taskSyncData");
      final RequestTiming timing = RequestTiming.DEFAULT;
      final Message message = Message.obtain();
      message.what = 2;
      message.obj = timing;
      this.handler.sendMessage(message);
    }
  }

}
