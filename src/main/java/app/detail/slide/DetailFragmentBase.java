package app.detail.slide;

import app.page.tab.BaseFragment;

/** A detail page as the slide hosts (a slide pager of detail pages) see it: the page on screen. */
public abstract class DetailFragmentBase extends BaseFragment {
}
