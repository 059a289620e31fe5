package app.capture.effect;

import androidx.annotation.Nullable;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;

/**
 * 特效描述事件监听器
 */
public interface EffectDescriptionListener {

  /**
   * 更新特效描述
   *
   * @param description 特效描述
   * @param slot 特效槽位
   */
  default void updateEffectDescription(@Nullable EffectDescription description, EffectSlot slot) {
    onEffectDescriptionUpdated(description, slot);
  }

  /**
   * 特效描述更新回调
   *
   * @param description 特效描述
   * @param slot 特效槽位
   */
  void onEffectDescriptionUpdated(@Nullable EffectDescription description, EffectSlot slot);

  /** An effect was applied, as its description says. */
  default void onEffectDescriptionApplied(@Nullable EffectDescription description, EffectSlot slot) {
  }
}
