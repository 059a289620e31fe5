package app.publish.host;

import android.widget.FrameLayout;

import com.kwai.library.widget.edittext.SafeEditText;

import app.publish.PostHost;

/** The publish page's hosts, one for each part of the page that asks for one. */
public final class PublishHosts {
    private PublishHosts() {
    }

    /** The views of the publish page that a business link changes. */
    public static class PublishPage {
        public FrameLayout linkContainer;
        public SafeEditText captionEditor;
    }

    /** The publish page as the business link card sees it: its views and the link the post carries. */
    public static class ShareBusinessLinkHost implements PostHost {
        public final PublishPage page;
        /** The picked link as JSON, null without one. */
        public String businessLink;

        public ShareBusinessLinkHost(PublishPage page) {
            this.page = page;
        }

        public void updateBusinessLink(String linkJson) {
            businessLink = linkJson;
        }
    }
}
