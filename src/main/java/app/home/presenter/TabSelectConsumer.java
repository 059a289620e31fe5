package app.home.presenter;

import app.core.main.home.TabSelectEvent;
import io.reactivex.functions.Consumer;

/**
 * Hands each tab switch request to the home's tab controller (a TabSelectEvent, or a TabSwitchEvent
 * naming the tab holder picked).
 */
public class TabSelectConsumer implements Consumer<Object> {
    public final HomeTabController controller;

    public TabSelectConsumer(HomeTabController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof TabSelectEvent) {
            controller.onTabSelectEvent((TabSelectEvent) event);
        } else if (event instanceof app.home.TabSwitchEvent) {
            // A tab picked elsewhere (the channel editor, the tab strip): switch to it smoothly.
            Object source = ((app.home.TabSwitchEvent) event).source;
            controller.switchTabFinally(source instanceof app.core.main.home.TabHolder
                    ? (app.core.main.home.TabHolder) source : null, true);
        }
    }
}
