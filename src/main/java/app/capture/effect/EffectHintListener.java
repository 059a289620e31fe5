package app.capture.effect;

import com.kwai.video.westeros.models.EffectHint;

/**
 * 特效提示事件监听器
 */
public interface EffectHintListener {

  /**
   * 特效提示更新回调
   *
   * @param hint 特效提示
   */
  void onEffectHintUpdated(EffectHint hint);
}
