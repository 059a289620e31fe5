package app.base.main.magic.face.collection.manager;

import android.widget.PopupWindow;

/**
 * The magic panel's collection: whether a face's guide shows over it, and its popup.
 */
public class MagicFaceCollectionManager {
    public static final MagicFaceCollectionManager INSTANCE = new MagicFaceCollectionManager();
    public boolean guideShowing;
    public PopupWindow popupWindow;
}
