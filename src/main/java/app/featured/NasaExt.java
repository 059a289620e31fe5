package app.featured;

import com.smile.gifmaker.R;

import app.featured.page.FeaturedPagePresenter;
import app.feed.exposure.HomeTab;
import app.follow.feeds.FollowTabDelegate;
import app.home.tab.HomeTabDelegate;

/**
 * What the nasa home knows of a bottom tab: the id its badge is found by, the name it is logged
 * under, whether it needs a signed-in user (and how the login asks for one), and its page.
 */
public class NasaExt {
    public final HomeTab tab;
    public final int nasaId;
    public final String logName;
    public final TabLoginData loginData;

    public NasaExt(HomeTab tab, int nasaId, String logName, TabLoginData loginData) {
        this.tab = tab;
        this.nasaId = nasaId;
        this.logName = logName;
        this.loginData = loginData;
    }

    public static NasaExt of(HomeTab tab) {
        switch (tab) {
            case HOME:
                return new NasaExt(tab, 1, "home", null);
            case FOLLOW:
                return new NasaExt(tab, 2, "follow", new TabLoginData("follow_tab", R.string.home_tab_follow_login));
            case REMINDER:
                return new NasaExt(tab, 3, "message", new TabLoginData("message_tab", R.string.home_tab_reminder_login));
            case FEATURED:
                return new NasaExt(tab, 5, "featured", null);
            case ME:
                return new NasaExt(tab, 7, "me", new TabLoginData("me_tab", R.string.home_tab_me_login));
            default:
                return new NasaExt(tab, 0, tab.mTabId, null);
        }
    }

    public boolean requireLogin() {
        return loginData != null;
    }

    public TabLoginData getTabLoginData() {
        return loginData;
    }

    public String getLogName() {
        return logName;
    }

    /** The page of the tab in the nasa home. */
    public NasaTabPage createNasaSubmodule(NasaHomeFragment host) {
        NasaTabPage page;
        switch (tab) {
            case HOME:
                page = new HomeTabDelegate();
                break;
            case FOLLOW:
                page = new FollowTabDelegate();
                break;
            case FEATURED:
                page = new FeaturedPagePresenter();
                break;
            case ME:
                page = new kwai.profile.mytab.MyProfilePresenter(new kwai.profile.mytab.ProfileMessageHelper());
                break;
            default:
                throw new IllegalArgumentException("no nasa page for " + tab);
        }
        page.hostFragment = host;
        return page;
    }

    /** How the login asks for a signed-in user for this tab: its entry and its message. */
    public static class TabLoginData {
        public final String loginEntry;
        public final int loginMessage;

        public TabLoginData(String loginEntry, int loginMessage) {
            this.loginEntry = loginEntry;
            this.loginMessage = loginMessage;
        }
    }
}
