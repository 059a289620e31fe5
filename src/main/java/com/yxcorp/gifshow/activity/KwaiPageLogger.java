package com.yxcorp.gifshow.activity;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;
import app.pagelog.PageInfo;

/**
 * Enters an activity's page in the client log when it resumes, unless a dialog page has disabled
 * it, and builds the url package that names the page.
 */
public class KwaiPageLogger {
    public final GifshowActivity activity;
    public boolean enabled = true;
    /** The url package of the page entered last, kept so that a page in it can add its params. */
    private ClientEvent.UrlPackage currentUrlPackage;

    public KwaiPageLogger(GifshowActivity activity) {
        this.activity = activity;
    }

    public void onResume() {
        if (enabled && activity.getPage() != 0) {
            ClientLogger.enterPage(activity);
        }
    }

    public ClientEvent.UrlPackage buildUrlPackage() {
        ClientEvent.UrlPackage urlPackage = new ClientEvent.UrlPackage();
        PageInfo page = activity;
        urlPackage.page = page.getPage();
        urlPackage.page2 = page.getPage2();
        urlPackage.category = page.getCategory();
        urlPackage.params = page.getPageParams();
        urlPackage.subPages = page.getSubPages();
        currentUrlPackage = urlPackage;
        return urlPackage;
    }

    /** The url package of the page shown now (built on first use). */
    public ClientEvent.UrlPackage getCurrentUrlPackage() {
        return currentUrlPackage != null ? currentUrlPackage : buildUrlPackage();
    }
}
