package app.main.kit.editor.fragment;

import android.os.Bundle;

import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;

/** Makes the text editor for the arguments a BaseEditorFragment.Builder built. */
public final class EditorFragments {
    private EditorFragments() {
    }

    public static BaseEditorFragment newInstance(Bundle arguments) {
        BaseEditorFragment fragment = new BaseEditorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
