package com.kwai.video.clipkit.mv;

/* Stand-in for the editor SDK's clip kit: a music video template's values, read from JSON. */

public class KwaiMvParam {
    public String templateId;
    public String templateDir;
}
