/*
 * When start runs, the content view's layout width is set from the viewport config, and the
 * workspace held by the page's view model is bound to the filter renderer. The constructor only
 * stores its arguments, so nothing touches the views or the renderer before start.
 */
package app.edit.preview.controller;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kuaishou.edit.draft.Workspace;
import com.yxcorp.gifshow.adapter.BitmapFilterRendererManager;

import app.edit.preview.picture.PicturesViewModel;
import app.widget.ViewportConfig;
import core.controller.BaseController;

/**
 * The preview of a picture project: its pictures fill the viewport's width, drawn through the
 * filter renderer of the page's workspace.
 */
public class PicturePreviewController extends BaseController {
    public final Fragment fragment;
    @Nullable
    public final Object editor;
    public final View contentView;
    public final ViewportConfig viewportConfig;
    @Nullable
    public final BitmapFilterRendererManager filterRendererManager;
    public final Workspace.Type type;
    public final PicturesViewModel viewModel;

    public PicturePreviewController(Fragment fragment, @Nullable Object editor, View contentView,
            ViewportConfig viewportConfig, @Nullable BitmapFilterRendererManager filterRendererManager,
            Workspace.Type type, PicturesViewModel viewModel) {
        this.fragment = fragment;
        this.editor = editor;
        this.contentView = contentView;
        this.viewportConfig = viewportConfig;
        this.filterRendererManager = filterRendererManager;
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public void start() {
        // A view can have no layout params yet. In that case the width step is skipped and only
        // the renderer binding below runs.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params != null) {
            params.width = viewportConfig.viewportSize.width;
            // Setting the params again makes the view request a new layout with the changed width.
            // Changing the field alone would not do that.
            contentView.setLayoutParams(params);
        }
        // The renderer may be absent, and then the preview is shown without any filter binding.
        if (filterRendererManager != null) {
            filterRendererManager.bindWorkspace(viewModel.workspace);
        }
    }
}
