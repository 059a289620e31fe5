package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The home page's bottom tab bar: material tabs around the shoot button the page hands it (its
 * root, shadow and button with its images U and V, and W), with a hook that can stop a tapped
 * tab from being selected.
 */
public class NasaTabLayout extends TabLayout {
    /** Decides whether a tapped tab is kept from being selected. */
    public interface NasaTabSelectInterceptor {
        boolean intercept(TabLayout.Tab tab);
    }

    public View shootRoot;
    public View shootShadow;
    public View shootButton;
    public ImageView U;
    public ImageView V;
    public View W;
    public Object shootClickListener;
    public Object[] tabConfigs;
    public int tabCount;
    public NasaTabSelectInterceptor interceptor;
    boolean selectingInCode;

    public NasaTabLayout(Context context) {
        super(context);
    }

    public NasaTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each tab's config (colours), in tab order. */
    public void setTabConfigs(Object[] tabConfigs) {
        this.tabConfigs = tabConfigs;
    }

    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    public void setNasaTabSelectInterceptor(NasaTabSelectInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /** Selects the tab at the index without asking the interceptor. */
    public void setSelectTab(int index) {
        Tab tab = getTabAt(index);
        if (tab == null) {
            return;
        }
        selectingInCode = true;
        try {
            selectTab(tab);
        } finally {
            selectingInCode = false;
        }
    }

    /** The shoot button stands in the bar's middle: half the tabs share the width left of it, the rest the width right of it. */
    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        int left = tabCount / 2;
        if (shootRoot == null || left == 0 || tab.position >= tabCount) {
            return;
        }
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) tab.view.getLayoutParams();
        params.weight = 1f / (tab.position < left ? left : tabCount - left);
        if (tab.position == left - 1) {
            params.rightMargin = shootRoot.getLayoutParams().width;
        }
    }

    @Override
    public void selectTab(Tab tab) {
        if (!selectingInCode && interceptor != null && tab != null && interceptor.intercept(tab)) {
            return;
        }
        super.selectTab(tab);
    }

    /** Hides the shoot button's area. */
    public void hideShootButton(boolean animate) {
        if (shootRoot != null) {
            shootRoot.setVisibility(INVISIBLE);
        }
    }

    /** Shows the shoot button's area. */
    public void showShootButton(boolean animate) {
        if (shootRoot != null) {
            shootRoot.setVisibility(VISIBLE);
        }
    }
}
