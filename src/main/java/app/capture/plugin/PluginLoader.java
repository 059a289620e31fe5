/*
 * Lazily creates a single instance of a plugin class once its library is available. When the
 * library is not loaded yet, load() requests it on the computation scheduler and returns, and the
 * success callback runs load() again. That second pass creates the class reflectively and hands
 * the instance to the factory callback. release() marks the loader as released, releases any
 * instance and cancels a pending request, after which load() does nothing.
 */
package app.capture.plugin;

import android.text.TextUtils;

import com.kwai.plugin.dva.Dva;
import com.kwai.video.westeros.WesterosPlugin;

import app.capture.CaptureEnvironment;
import net.common.plugin.loading.PluginLoadingRecorder;
import net.common.plugin.loading.PluginLoadingState;
import app.plugin.PluginService;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jaldazo.ThreadPools;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * WesterosPlugin二进制插件加载器
 * 单个实例的插件加载器
 */
public class PluginLoader<E extends WesterosPlugin> {

  // 插件创建回调
  @Nonnull public InstanceFactory listener;

  // 加载目标类型
  @Nonnull public final Class<E> pluginClass;

  // 插件名称
  public final String libName;

  // 插件引用
  public E plugin;

  // 是否被释放
  public boolean released;

  public Disposable loadDisposable;

  public PluginLoader(@Nonnull InstanceFactory listener, @Nonnull Class<E> pluginClass,
                      String libName) {
    this.listener = listener;
    this.pluginClass = pluginClass;
    this.libName = libName;
  }

  /**
   * 获取加载的{@link #plugin 插件引用}
   */
  @Nullable
  public E getPlugin() {
    // Can still return null while the library request is pending; a later call returns the
    // instance once onLibLoaded has run load().
    if (plugin == null) {
      load();
    }
    return plugin;
  }

  /**
   * 库加载成功通知
   */
  public void onLibLoaded(String lib) throws Exception {
    load();
  }

  public void onLoadError(Throwable err) throws Exception {
    CaptureEnvironment.errorHandler.handle(err);
  }

  public String getPluginVersion() throws Exception {
    try {
      return Dva.instance().getPluginInstallManager().requestPlugin(libName).await();
    } catch (InterruptedException e) {
      // An interrupt that arrives after the request was disposed, for example by release, yields
      // an empty result instead of being rethrown to onLoadError.
      if (loadDisposable == null || loadDisposable.isDisposed()) {
        return "";
      }
      throw e;
    }
  }

  /**
   * 加载库及对应的插件
   * 可以多次调用
   */
  public void load() {

    if (released || plugin != null) {
      if (!released) {
        pluginClass.getSimpleName();
      }
      return;
    }

    if (!TextUtils.isEmpty(libName) && !Dva.instance().isLoaded(libName)) {

      // At most one request runs at a time, so repeated load() calls while one is pending only
      // return.
      if (loadDisposable == null || loadDisposable.isDisposed()) {
        loadDisposable = Observable
            .fromCallable(this::getPluginVersion)
            .subscribeOn(ThreadPools.computationScheduler)
            .subscribe(this::onLibLoaded, this::onLoadError);

        // 记录正在加载的库
        PluginLoadingRecorder.markLoading(PluginLoadingState.INSTANCE, libName);
      }

      return;
    }

    // The second check under the lock stops two threads that both passed the unsynchronized check
    // from creating two instances, and it blocks creation after release.
    synchronized (this) {

      if (released || plugin != null) {
        return;
      }

      try {
        pluginClass.getSimpleName();

        // Any failure in creating the instance or in the factory callback goes to the shared error
        // handler.
        plugin = pluginClass.newInstance();

        pluginClass.getSimpleName();

        listener.onInstanceCreated(plugin);

      } catch (Throwable t) {
        pluginClass.getSimpleName();

        CaptureEnvironment.errorHandler.handle(t);
      }
    }
  }

  public void release() {
    synchronized (this) {
      released = true;
      WesterosPlugin current = plugin;
      plugin = null;
      if (current != null) {
        pluginClass.getSimpleName();
        current.release();
      }

      Disposable disposable = this.loadDisposable;
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }
  }

  /**
   * WesterosPlugin创建监听器
   */
  public interface InstanceFactory<E> {

    /**
     * WesterosPlugin创建完成回调
     *
     * @param plugin 创建的WesterosPlugin实例
     */
    void onInstanceCreated(E plugin);
  }

}
