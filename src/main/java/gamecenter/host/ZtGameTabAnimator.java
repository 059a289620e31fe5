package gamecenter.host;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.common.ui.widget.pager.tab.TabInfo;
import app.core.main.gamecenter.gift.TabBadgeInfo;
import app.kit.game.center.config.GameCenterConfig;
import app.log.ClientLogger;

/**
 * A tab of the game center: its config entry, its icon and title colours by the selected tab's
 * colour type (1 dark video tabs, 2 the gift tab, 3 light, 4 the native home), and its badge.
 */
public class ZtGameTabAnimator extends TabInfo {
    public final GameCenterConfig.GameTabInfo tabInfo;
    public final int defaultIconRes;
    public final int firstTabType;
    public TabBadgeInfo badgeInfo;
    public ClientEvent.ElementPackage elementPackage;
    public ClientEvent.UrlPackage urlPackage;
    public int unusedCount;
    public boolean highlighted;
    public boolean selected;

    public ZtGameTabAnimator(PagerSlidingTabStrip.Tab tab, GameCenterConfig.GameTabInfo tabInfo, int defaultIconRes,
            Class fragmentClass, Bundle arguments, int firstTabType, boolean selected) {
        super(tab, fragmentClass, arguments);
        this.tabInfo = tabInfo;
        this.defaultIconRes = defaultIconRes;
        this.firstTabType = firstTabType;
        this.selected = selected;
        TextView title = tab.tabView.findViewById(R.id.tab_title);
        if (title != null) {
            title.setText(tabInfo.mTabName);
        }
        KwaiImageView icon = tab.tabView.findViewById(R.id.tab_icon);
        if (icon != null) {
            icon.setImageResource(defaultIconRes);
            if (!TextUtils.isEmpty(tabInfo.mIconUrl)) {
                setIcon(icon, tabInfo.mIconUrl);
            }
        }
        updateState(firstTabType, selected);
    }

    /** The tab's view reports its clicks as the element. */
    public void bindElement(ClientEvent.ElementPackage elementPackage) {
        this.elementPackage = elementPackage;
        tab.tabView.setTag(R.id.tab_title, elementPackage);
    }

    public void bindExposure(ClientEvent.ElementPackage elementPackage, ClientEvent.UrlPackage urlPackage) {
        this.elementPackage = elementPackage;
        this.urlPackage = urlPackage;
    }

    /** Reports the tab's exposure again, after its view changed. */
    public void refreshExposure(ClientEvent.ElementPackage elementPackage, ClientEvent.UrlPackage urlPackage) {
        ClientLogger.logShowEvent("GAME_CENTER_TAB_EXPOSURE", elementPackage, urlPackage);
    }

    public void animateBadge(TextView badge) {
        ObjectAnimator.ofFloat(badge, "scaleX", 0.5f, 1f).setDuration(200).start();
        ObjectAnimator.ofFloat(badge, "scaleY", 0.5f, 1f).setDuration(200).start();
    }

    public void setIcon(KwaiImageView icon, String url) {
        if (TextUtils.isEmpty(url)) {
            icon.setImageResource(defaultIconRes);
        } else {
            icon.bindUrl(url);
        }
    }

    /** The hint was seen: the tab shows its plain look again. */
    public void resetConfig() {
        View badge = tab.tabView.findViewById(R.id.tab_badge);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    /** Colours the title for the selected tab's colour type and whether this tab is the selected one. */
    public void updateState(int tabType, boolean selected) {
        this.selected = selected;
        TextView title = tab.tabView.findViewById(R.id.tab_title);
        if (title == null) {
            return;
        }
        boolean dark = tabType == 1 || tabType == 2 || (tabType == 4 && highlighted);
        int color = dark ? (selected ? Color.WHITE : 0x99FFFFFF) : (selected ? 0xFF222222 : 0xFF999999);
        title.setTextColor(color);
        tab.tabView.setSelected(selected);
    }

    /** Blends the title towards the given colours by offset (0 the first, 1 the second). */
    public void updateColors(int primaryFrom, int primaryTo, int secondaryFrom, int secondaryTo, float offset) {
        TextView title = tab.tabView.findViewById(R.id.tab_title);
        if (title != null) {
            title.setTextColor(selected ? blend(primaryFrom, primaryTo, offset) : blend(secondaryFrom, secondaryTo, offset));
        }
    }

    static int blend(int from, int to, float ratio) {
        float inverse = 1 - ratio;
        return Color.argb((int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                (int) (Color.red(from) * inverse + Color.red(to) * ratio),
                (int) (Color.green(from) * inverse + Color.green(to) * ratio),
                (int) (Color.blue(from) * inverse + Color.blue(to) * ratio));
    }
}
