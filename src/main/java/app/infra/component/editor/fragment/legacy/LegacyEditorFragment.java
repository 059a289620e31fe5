package app.infra.component.editor.fragment.legacy;

import com.kwai.feature.component.commonfragment.baseeditor.BaseEditorFragment;

/** The text editor as it was before the emoji set: the plain editor, used while the emoji set is off. */
public class LegacyEditorFragment extends BaseEditorFragment {
}
