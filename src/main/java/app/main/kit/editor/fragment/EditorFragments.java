package app.main.kit.editor.fragment;

import android.os.Bundle;

import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;

import ui.comment.editor.CommentInputFragment;

/** Makes the text editor for the arguments a BaseEditorFragment.Builder built: the comment input with its emoji keyboard. */
public final class EditorFragments {
    private EditorFragments() {
    }

    public static BaseEditorFragment newInstance(Bundle arguments) {
        BaseEditorFragment fragment = new CommentInputFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
