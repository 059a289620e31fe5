package app.magic.edition;

import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji;

import org.greenrobot.eventbus.EventBus;

import app.log.ClientLogger;
import app.magic.data.selection.MagicFaceSelection;
import app.magicemoji.event.KmojiJumpEvent;

/**
 * A tap on the magic face's edition button: the kmoji selected opens on the kmoji page to be
 * edited (the page's KmojiManager opens it).
 */
public final class EditionClickListener implements View.OnClickListener {
    public static final EditionClickListener INSTANCE = new EditionClickListener();

    private EditionClickListener() {
    }

    @Override
    public void onClick(View view) {
        ClientLogger.logCustomEvent("magicEditionClick");
        MagicEmoji.MagicFace face = MagicFaceSelection.currentFace;
        if (face != null) {
            EventBus.getDefault().post(KmojiJumpEvent.homePage().show().resourcePath(face).setMagicFaceId(face.mId)
                    .from(KmojiJumpEvent.FROM_RECORD));
        }
    }
}
