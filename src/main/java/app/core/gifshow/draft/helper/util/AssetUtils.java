package app.core.gifshow.draft.helper.util;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;
import app.core.gifshow.media.project.ProjectUtils;

/** Helpers of an edit's sub-assets (texts and stickers laid on the video). */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The sub-asset at the layer, or null; a sub-asset's id is its layer. */
    public static EditorSdk2.AnimatedSubAsset findByZIndex(EditorSdk2.AnimatedSubAsset[] subAssets, int zIndex) {
        if (subAssets == null) {
            return null;
        }
        for (EditorSdk2.AnimatedSubAsset subAsset : subAssets) {
            if (subAsset != null && subAsset.assetId == zIndex) {
                return subAsset;
            }
        }
        return null;
    }

    /** A sub-asset that is not opaque is not shown. */
    public static boolean isHidden(boolean opaque) {
        return !opaque;
    }

    /** How much the project's display ratio differs from its encoded one (1 when they agree). */
    public static float getRatioDiff(WorkspaceDraft draft, EditorSdk2.VideoEditorProject project) {
        int width = ProjectUtils.getWidth(project);
        int height = ProjectUtils.getHeight(project);
        int displayWidth = ProjectUtils.getDisplayWidth(project);
        int displayHeight = ProjectUtils.getDisplayHeight(project);
        if (width <= 0 || height <= 0 || displayWidth <= 0 || displayHeight <= 0) {
            return 1f;
        }
        return (displayWidth / (float) displayHeight) / (width / (float) height);
    }
}
