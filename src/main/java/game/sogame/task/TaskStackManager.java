/*
 * Keeps game screens apart from the host app at the task and process level. A table built in the
 * constructor maps each game activity class to the suffix of the process it runs in. cleanAllTasks
 * uses that table to finish those tasks and kill the matching processes, and a logout event on the
 * bus triggers it along with destruction of every registered game instance. Separately, submit
 * records a GameProcessRequest by key, and resume, stop, clear and findGameTask then use that
 * record to find the task whose base activity is the request's target. Process lookup compares
 * only the part of a process name from its last ':' onward.
 */
package game.sogame.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.AppTask;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Pair;

import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT1Activity;
import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT2Activity;
import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT3Activity;
import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT4Activity;
import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT5Activity;
import com.yxcorp.gifshow.gamecenter.sogame.home.SoGameNewListActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.DrawGuessActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.TextWhoSpyActivity;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.VoiceWhoSpyActivity;
import com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos.SoGameCocosActivity;

import app.post.EventBusHelper;
import app.event.LogoutEvent;
import app.game.subpackage.download.ZtPlayStationManager;
import app.utility.StringUtils2;
import app.core.utility.Logger;
import app.runtime.AppConfig;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.helper.CommonHelper;
import net.jaldazo.ThreadPools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * getInstance hands out one shared instance, but the constructor also subscribes the object to the
 * event bus, so each instance built receives logout events.
 */
public class TaskStackManager {
  /**
   * Maps an activity class name to a process-name suffix. An empty suffix marks activities whose
   * tasks are finished without any process being killed, because findProcessInfo returns null for
   * an empty name.
   */
  public Map<String, String> processSuffixByActivity;
  /**
   * volatile so the double-checked locking in getInstance never hands out a reference before the
   * constructor's writes are visible.
   */
  public static volatile TaskStackManager instance;
  public Handler mainHandler;
  /**
   * Points at the same main-thread handler as mainHandler.
   */
  public Handler handler;
  /**
   * Requests by key. A ConcurrentHashMap accepts no null key, so submit with a null key throws
   * NullPointerException.
   */
  public final Map<String, GameProcessRequest> requests = new java.util.concurrent.ConcurrentHashMap<>();

  /**
   * The second null check inside the lock stops two threads that both saw null from each building
   * an instance.
   */
  public static TaskStackManager getInstance() {
    if (instance == null) {
      synchronized (TaskStackManager.class) {
        if (instance == null) {
          instance = new TaskStackManager();
        }
      }
    }
    return instance;
  }

  public TaskStackManager() {
    mainHandler = new Handler(Looper.getMainLooper());
    handler = mainHandler;

    // Every suffix except an empty one must start with ':' to match findProcessInfo, which
    // compares from the last ':' onward. For example, process "pkg:tellefen1" matches ":tellefen1".
    processSuffixByActivity = new HashMap<>();
    processSuffixByActivity.put(SoGameCocosActivity.class.getName(), ":tellefen");
    processSuffixByActivity.put(SoGameNewListActivity.class.getName(), "");
    processSuffixByActivity.put(DrawGuessActivity.class.getName(), "");
    processSuffixByActivity.put(TextWhoSpyActivity.class.getName(), "");
    processSuffixByActivity.put(VoiceWhoSpyActivity.class.getName(), "");

    processSuffixByActivity.put(KwaiKRT1Activity.class.getName(), ":tellefen0");
    processSuffixByActivity.put(KwaiKRT2Activity.class.getName(), ":tellefen1");
    processSuffixByActivity.put(KwaiKRT3Activity.class.getName(), ":tellefen2");
    processSuffixByActivity.put(KwaiKRT4Activity.class.getName(), ":tellefen3");
    processSuffixByActivity.put(KwaiKRT5Activity.class.getName(), ":tellefen4");
    // Registration is what lets onEvent receive LogoutEvent.
    EventBusHelper.register(this);
  }

  /**
   * Returns the first of this app's tasks whose description label equals label. It returns null
   * when label is empty, the platform is below M, am is null, nothing matches or the lookup
   * throws.
   */
  public AppTask findAppTask(ActivityManager am, String label) {
    if (TextUtils.isEmpty(label)) {
      return null;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return null;
    }

    if (am == null) {
      return null;
    }
    try {
      List<ActivityManager.AppTask> appTasks = am.getAppTasks();
      for (ActivityManager.AppTask appTask : appTasks) {
        if (appTask.getTaskInfo() != null && appTask.getTaskInfo().taskDescription != null) {
          if (StringUtils2.isEqual(label, appTask.getTaskInfo().taskDescription.getLabel())) {
            return appTask;
          }
        }
      }
    } catch (Exception e) {
      Logger.error("TelleFenTaskStackManager", e.getMessage());
    }
    return null;
  }

  /**
   * Does nothing below Android M. First it collects every task whose base activity is in
   * processSuffixByActivity, then it finishes each one and kills its process. A throw in either
   * loop is logged and stops the remaining tasks.
   */
  public void cleanAllTasks() {
    PackageManager pm = AppConfig.getApplication().getPackageManager();
    ActivityManager am = (ActivityManager) AppConfig.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      List<Pair<ActivityManager.AppTask, String>> cleanGameTasks = new ArrayList<>();
      List<ActivityManager.AppTask> appTasks = am.getAppTasks();
      try {
        for (ActivityManager.AppTask appTask : appTasks) {
          if (appTask == null) {
            continue;
          }
          // baseActivity can be null, so the class is taken from the base intent instead when one
          // exists. Tasks with neither are skipped.
          ComponentName componentName = appTask.getTaskInfo().baseActivity;
          if (componentName == null) {
            // fall back to the activity resolved from the task's base intent
            if (appTask.getTaskInfo().baseIntent != null) {
              Intent intent = appTask.getTaskInfo().baseIntent;
              componentName = intent.resolveActivity(pm);
            }
          }
          if (componentName == null) {
            continue;
          }
          if (processSuffixByActivity.containsKey(componentName.getClassName())) {
            cleanGameTasks.add(Pair.create(appTask, processSuffixByActivity.get(componentName.getClassName())));
          }
        }

        for (int i = 0; i < cleanGameTasks.size(); i++) {
          AppTask appTask = cleanGameTasks.get(i).first;
          if (appTask == null) {
            continue;
          }
          String processName = cleanGameTasks.get(i).second;
          Logger.debug("TelleFenTaskStackManager", "开始清理" + cleanGameTasks.get(i).second);
          appTask.finishAndRemoveTask();
          // For SoGameNewListActivity the suffix is "", so only the task ends. For
          // KwaiKRT2Activity the suffix ":tellefen1" also kills the process whose name ends with
          // it.
          killProcessByName(am, processName);
        }
      } catch (Throwable throwable) {
        CommonHelper.logThrowable(throwable, CommonHelper.newBuilderFromString("cleanAllTask "), "TelleFenTaskStackManager");
      }
    }
  }

  /**
   * Sets the recents label and icon of the activity's task. It is skipped when the activity is
   * null, desc is empty or the platform is below Lollipop, and failures are logged rather than
   * thrown.
   */
  public void updateTaskIconAndName(Activity activity, String desc, Bitmap bitmap) {
    if (activity == null) {
      return;
    }
    if (TextUtils.isEmpty(desc)) {
      return;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    Logger.debug("TelleFenTaskStackManager", " 设置 task icon 和name 完成 ，name is :" + desc);
    try {
      activity.setTaskDescription(new ActivityManager.TaskDescription(desc, bitmap));
    } catch (Throwable throwable) {
      CommonHelper.logThrowable(throwable, CommonHelper.newBuilderFromString("updateTaskIconAndNameInfo"), "TelleFenTaskStackManager");
    }
  }

  /**
   * Uses the same guards as updateTaskIconAndName plus a file that must exist. The file is decoded
   * on the computation scheduler and the result is handed to updateTaskIconAndName on the trivial
   * scheduler, so the task description changes after this method returns. Errors in the chain are
   * logged.
   */
  public void updateTaskIconFromFile(Activity activity, String desc, File file) {
    if (activity == null) {
      return;
    }
    if (TextUtils.isEmpty(desc)) {
      return;
    }
    if (file == null || !file.exists()) {
      return;
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    Observable
        .create((ObservableOnSubscribe<Bitmap>) emitter -> {
          if (file != null) {
            emitter.onNext(BitmapFactory.decodeFile(file.getPath()));
            emitter.onComplete();
          }
        }).subscribeOn(ThreadPools.computationScheduler)
        .observeOn(ThreadPools.trivialScheduler)
        .subscribe(bitmap -> {
          updateTaskIconAndName(activity, desc, bitmap);
        }, throwable -> {
          Logger.error("TelleFenTaskStackManager", "updateTaskDescriptionWithBitmapFile error" + throwable.getMessage());
        });
  }

  public void postTaskChange(GameProcessRequest param) {
    if (param == null) {
      return;
    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  public void postClearStack(String processName) {
    if (TextUtils.isEmpty(processName)) {
      return;
    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  public void postFinishTask(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return;
    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  public void postKillGame(String processName) {
    if (TextUtils.isEmpty(processName)) {
      return;
    }
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  public void postStateChange(boolean state) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
      }
    });
  }

  /**
   * Scans running processes and returns the first whose name, from its last ':' to the end, equals
   * processName, so processName must include the leading ':'. Returns null for an empty name, a
   * null am, no running processes, no match or a throw.
   */
  public final RunningAppProcessInfo findProcessInfo(ActivityManager am, String processName) {
    if (TextUtils.isEmpty(processName)) {
      return null;
    }
    if (am == null) {
      Logger.info("TelleFenTaskStackManager", "am is null");
      return null;
    }
    List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    if (processInfos == null || processInfos.size() <= 0) {
      Logger.info("TelleFenTaskStackManager", "running app processInfo is null");
      return null;
    }
    try {
      for (RunningAppProcessInfo processInfo : processInfos) {
        if (processInfo == null) {
          continue;
        }
        // A name without ':' gives -1 and is skipped, so a process named "pkg" never matches any
        // suffix.
        int index = processInfo.processName.lastIndexOf(":");
        if (index >= 0 && index < processInfo.processName.length()) {
          String tmp_processName = processInfo.processName.substring(index, processInfo.processName.length());
          if (tmp_processName.equals(processName)) {
            return processInfo;
          }
        }
      }
    } catch (Throwable throwable) {
      CommonHelper.logThrowable(throwable, CommonHelper.newBuilderFromString("killProcess "), "TelleFenTaskStackManager");
    }
    return null;
  }

  /**
   * Kills only when findProcessInfo finds a match; otherwise nothing happens and nothing is
   * logged.
   */
  public final void killProcessByName(ActivityManager am, String processName) {
    RunningAppProcessInfo processInfo = findProcessInfo(am, processName);
    if (processInfo != null) {
      Process.killProcess(processInfo.pid);
      Logger.info("TelleFenTaskStackManager", "杀死进程:" + processName);
    }
  }

  /**
   * Delivered on the main thread. Tasks and processes are cleared first, then every game instance
   * with a non-null value is unregistered and destroyed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LogoutEvent event) {
    Logger.debug("TelleFenTaskStackManager", "收到登出时间，销毁所有游戏");
    cleanAllTasks();
    ZtPlayStationManager.getInstance();
    Map<String, GameInstance> instances = GameInstanceManager.getInstance().instances;
    if (instances != null && instances.size() > 0) {
      // iterate over a copy, entries are removed while destroying
      for (Map.Entry<String, GameInstance> entry : new HashMap<>(instances).entrySet()) {
        if (entry != null && entry.getValue() != null) {
          // Each instance is removed from the manager before destroy(true) runs.
          GameInstanceManager.getInstance().removeInstance(entry.getKey());
          entry.getValue().destroy(true);
        }
      }
    }
  }

  /**
   * Keeps the game's task and tells its callback whether the task's process is alive.
   */
  public void submit(GameProcessRequest request) {
    // A later submit with the same key replaces the earlier request.
    requests.put(request.key, request);
    // The liveness check is posted to the main thread, so the callback runs after submit returns,
    // even when submit is called on the main thread.
    mainHandler.post(() -> {
      ActivityManager am = (ActivityManager) AppConfig.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
      // request.process is matched as a process-name suffix, so an empty value or one without ':'
      // reports false.
      boolean alive = findProcessInfo(am, request.process) != null;
      if (request.callback != null) {
        request.callback.onResult(request.key, alive);
      }
    });
  }

  /** Brings the game's task to the front. */
  public void resume(String gameId) {
    // Nothing happens when no request is stored for gameId or no task has its target as base
    // activity.
    ActivityManager.AppTask task = findGameTask(gameId);
    if (task != null) {
      task.moveToFront();
    }
  }

  /** Ends the game's task and its process. */
  public void stop(String gameId) {
    // The task is looked up before the request is removed, because findGameTask needs the request
    // in the map to know the target class.
    ActivityManager.AppTask task = findGameTask(gameId);
    GameProcessRequest request = requests.remove(String.valueOf(gameId));
    if (task != null) {
      task.finishAndRemoveTask();
    }
    if (request != null) {
      // The process is killed only if a request was stored, using that request's process suffix.
      killProcessByName((ActivityManager) AppConfig.getApplication().getSystemService(Context.ACTIVITY_SERVICE), request.process);
    }
  }

  /** Forgets the game's task. */
  public void clear(String gameId) {
    // Drops the request only. The task and process keep running, and resume or stop for this id
    // then find nothing.
    requests.remove(String.valueOf(gameId));
  }

  /** The task whose first page is the game's page. */
  public final ActivityManager.AppTask findGameTask(String gameId) {
    // gameId is used directly as the map key, so it must equal the key given to submit. A null id
    // returns null before the lookup, which ConcurrentHashMap would reject.
    GameProcessRequest request = gameId == null ? null : requests.get(gameId);
    if (request == null) {
      return null;
    }
    ActivityManager am = (ActivityManager) AppConfig.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    // Returns the first task whose base activity class name equals request.target exactly. Tasks
    // with a null base activity are skipped.
    for (ActivityManager.AppTask task : am.getAppTasks()) {
      ComponentName base = task.getTaskInfo().baseActivity;
      if (base != null && base.getClassName().equals(request.target)) {
        return task;
      }
    }
    return null;
  }
}
