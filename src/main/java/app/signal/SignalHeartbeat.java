/*
 * Runs one periodic heartbeat subscription, started and stopped by EventBus events delivered on a
 * background thread. A start is skipped while a live task exists, while a flag on the signal
 * manager is false, or when no positive interval is configured. A stop disposes the task so a
 * later start can create a new one.
 */
package app.signal;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.ApplicationObserver;

import app.env.framework.chat.core.ChatLog;
import app.signal.internal.config.ClientConfigManager;
import app.signal.internal.event.HeartbeatStartEvent;
import app.signal.internal.event.HeartbeatStopEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

public class SignalHeartbeat {

  public static SignalHeartbeat instance = new SignalHeartbeat();

  public Disposable heartbeatTask;

  public static ApplicationObserver appObserver;

  public static void registerLifecycleObserver() {
    try {
      // The observer is created once and then reused, so each call adds the same object to the
      // lifecycle.
      if (appObserver == null) {
        appObserver = new ApplicationObserver();
      }
      ProcessLifecycleOwner.get().getLifecycle().addObserver(appObserver);
    } catch (IndexOutOfBoundsException e) {
      ChatLog.logException(e);
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void startHeartbeat() {
    // 已经设置了定时发送心跳包 or 未配置心跳间隔 则跳过
    if ((heartbeatTask == null || heartbeatTask.isDisposed())
        && KwaiSignalManager.v.b().f
        && ClientConfigManager.getInstance().getConfig() != null
        && ClientConfigManager.getInstance().getConfig().heartbeatInterval > 0) {
      // Ticks begin at once (delay 0) and then repeat every heartbeatInterval seconds, so 30 gives
      // ticks at 0s, 30s and 60s; the interval is read only here, so a config change needs a stop
      // and restart.
      heartbeatTask = Observable.interval(0, ClientConfigManager.getInstance().getConfig().heartbeatInterval, TimeUnit.SECONDS)
          .subscribe(new HeartbeatTick(this), Functions.emptyConsumer());
    }
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(HeartbeatStartEvent event) {
    startHeartbeat();
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(HeartbeatStopEvent event) {
    if (heartbeatTask != null) {
      heartbeatTask.dispose();
      // Clearing the field lets the null check in startHeartbeat pass on the next start.
      heartbeatTask = null;
    }
  }
}
