package live.effect;

import androidx.fragment.app.Fragment;

import app.live.core.show.basic.widget.LiveDialogFragment;
import app.live.tab.lazy.LazyViewController;

/** The push page's magic face panel: the faces' page, with the push's face collection helper. */
public class LiveMagicFaceEffectDialogFragment extends LiveDialogFragment {
    public LazyViewController collectionHelper;

    public static LiveMagicFaceEffectDialogFragment newInstance(Fragment magicEmojiFragment, LazyViewController collectionHelper) {
        LiveMagicFaceEffectDialogFragment fragment = new LiveMagicFaceEffectDialogFragment();
        fragment.contentFragment = magicEmojiFragment;
        fragment.collectionHelper = collectionHelper;
        return fragment;
    }
}
