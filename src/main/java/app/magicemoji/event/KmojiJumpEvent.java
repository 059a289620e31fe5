package app.magicemoji.event;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.io.Serializable;

import app.magic.util.MagicFaceFiles;

/**
 * A way to the kmoji page and back: shown to open the page (with the kmoji face's resources and
 * id, and where it was opened from), or its result (the kmoji made, with its data).
 */
public class KmojiJumpEvent implements Serializable {
    /** Opened from the record page's kmoji entry. */
    public static final int FROM_RECORD = 1;
    /** Opened from the kmoji recognition page. */
    public static final int FROM_RECOGNITION = 2;

    public boolean show;
    public boolean complete;
    public String kmojiJsonData;
    public String resourceFolder;
    public String magicFaceId;
    public String fragmentKey;
    public int from;

    /** The kmoji home page. */
    public static KmojiJumpEvent homePage() {
        return new KmojiJumpEvent();
    }

    public KmojiJumpEvent show() {
        show = true;
        return this;
    }

    /** The page ended with the viewer's kmoji made, its data given. */
    public KmojiJumpEvent complete(String jsonData) {
        complete = true;
        kmojiJsonData = jsonData;
        return this;
    }

    public KmojiJumpEvent resourcePath(MagicEmoji.MagicFace face) {
        resourceFolder = MagicFaceFiles.getMagicFaceFile(face).getAbsolutePath();
        return this;
    }

    public KmojiJumpEvent setMagicFaceId(String id) {
        magicFaceId = id;
        return this;
    }

    public KmojiJumpEvent from(int from) {
        this.from = from;
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isKmojiHomePageComplete() {
        return complete;
    }

    public String getKmojiJsonData() {
        return kmojiJsonData;
    }

    public String getExclusiveKmojiResourceFolder() {
        return resourceFolder;
    }

    public String getMagicFaceId() {
        return magicFaceId;
    }

    public String getFragmentKey() {
        return fragmentKey;
    }

    public boolean isFromKmojiRecognitionFragment() {
        return from == FROM_RECOGNITION;
    }

    @Override
    public String toString() {
        return "KmojiJumpEvent{show=" + show + ", complete=" + complete + ", magicFaceId=" + magicFaceId + ", from=" + from + "}";
    }
}
