/*
 * Callbacks from a beauty panel about filter choice, cancel and dismiss, intensity changes, and
 * the panel showing, hiding or resetting; selection and cancellation also pass the chosen item.
 */
package j.a.a.e6.beauty.filter;

import com.yxcorp.gifshow.prettify.beauty.BeautyFilterItem;

import app.core.main.effects.beauty.BeautyPanelInfo;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

public interface BeautyFilterListener {
    @JvmDefault
    void onFilterCancelled(@NotNull BeautyPanelInfo beautyPanelInfo, @NotNull BeautyFilterItem beautyFilterItem);

    @JvmDefault
    void onFilterDismissed();

    @JvmDefault
    void onFilterSelected(@NotNull BeautyPanelInfo beautyPanelInfo, @NotNull BeautyFilterItem beautyFilterItem);

    @JvmDefault
    void onIntensityChanged(@NotNull BeautyPanelInfo beautyPanelInfo);

    @JvmDefault
    void onPanelHide(@NotNull BeautyPanelInfo beautyPanelInfo);

    @JvmDefault
    void onPanelReset(@NotNull BeautyPanelInfo beautyPanelInfo);

    @JvmDefault
    void onPanelShow(@NotNull BeautyPanelInfo beautyPanelInfo);
}
