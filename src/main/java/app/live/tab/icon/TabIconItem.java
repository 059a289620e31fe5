/*
 * Describes a tab icon: drawable, checked, red-dot and visibility state, plus back-press and key
 * handling.
 */
package app.live.tab.icon;

import android.graphics.drawable.Drawable;

import j.a.a.listeners.BackPressListener;
import j.a.a.listeners.KeyEventListener;

public interface TabIconItem extends BackPressListener, KeyEventListener {
    Drawable getIcon();

    boolean isChecked();

    boolean isRedDotShown();

    boolean isVisibleTab();
}
