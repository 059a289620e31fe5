package app.editor;

import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;

/**
 * The editor of an amount of money: the text it finishes with goes to its listener.
 */
public class AmountEditorFragment extends BaseEditorFragment {
    public BaseEditorFragment.OnCompleteListener editorListener;

    @Override
    public void finish() {
        onCompleteListener = editorListener;
        super.finish();
    }
}
