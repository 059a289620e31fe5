/*
 * Declares a single getter that supplies a non-null default Block.
 */
package j.a.a.blocks;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

public interface BlockProvider {
  @JvmDefault @NotNull Block getDefaultBlock();
}
