package app.live.tab.params;

import java.io.Serializable;

/**
 * What the kmoji page is opened with: the page that opened it, the viewer's kmoji data, the kmoji
 * face's resources and id.
 */
public class KmojiLaunchParams implements Serializable {
    public String pageFragmentId;
    public String kmojiJsonData;
    public String resourceFolder;
    public String magicFaceId;
    public String fragmentKey;
    public boolean fromRecognitionFragment;
}
