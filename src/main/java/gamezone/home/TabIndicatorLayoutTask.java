package gamezone.home;

/**
 * Places the video tab's arrow once it has been laid out.
 */
public class TabIndicatorLayoutTask implements Runnable {
    private final TabIndicatorHelper helper;

    public TabIndicatorLayoutTask(TabIndicatorHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.moveIndicator(helper.indicatorView.getWidth(), 8);
    }
}
