package app.main.plugin.search.widget.switcher;

import app.main.utility.ElapsedTimer;
import com.yxcorp.plugin.search.widget.switcher.SearchTextSwitcher;

/** Turns a text switcher to its next text every interval while its timer runs. */
public class TextSwitcherCarousel {
    public ElapsedTimer timer;
    public boolean paused;
    public boolean running;

    public TextSwitcherCarousel(SearchTextSwitcher switcher, long interval) {
        timer = new ElapsedTimer(interval, switcher::showNextText);
    }
}
