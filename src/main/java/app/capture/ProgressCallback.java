package app.capture;

import androidx.annotation.UiThread;

import net.camera.process.ProcessError;

/**
 * 进度回调
 */
public interface ProgressCallback {

  /**
   * Every callback is marked for the UI thread, so implementations may update views directly.
   */
  @UiThread
  void onStarted();

  @UiThread
  void onReady();

  /**
   * 进度更新
   *
   * @param current 当前进度
   * @param total 总进度
   */
  @UiThread
  void onProgress(long current, long total);

  @UiThread
  void onFinished();

  /**
   * 错误时回调
   *
   * @param error 出错的对象
   * @param e 错误信息
   */
  @UiThread
  void onError(ProcessError error, Exception e);
}
