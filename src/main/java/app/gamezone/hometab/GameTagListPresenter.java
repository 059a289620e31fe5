/*
 * Each bind clears the header's tag container and adds one TextView chip per entry of
 * context.tabInfo.tags, marking the chip at selectedIndex as selected. A tap writes its index back
 * into tabInfo.selectedIndex and selects only that chip among the container's children. It then
 * reports the tag to the context's listener when one is set. Looking up the tag "injector" gives a
 * new FieldInjector, and any other tag gives null.
 */
package app.gamezone.hometab;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import gamezone.detail.header.GameTagHeaderContext;
import mvps.presenter.PresenterManager;

/**
 * The tags of a game's video tab header: one chip each, the selected one marked; a tap picks a
 * tag.
 */
public class GameTagListPresenter extends PresenterManager implements InjectorProvider {
    /**
     * The tabInfo inside this shared context is changed by chip taps, so anything that reads
     * selectedIndex afterwards sees the user's choice.
     */
    @Inject
    public GameTagHeaderContext context;

    @Override
    public void onBind() {
        ViewGroup list = context.headerView.findViewById(com.smile.gifmaker.R.id.game_tag_list);
        // Clearing first keeps repeated binds from adding a second set of chips.
        list.removeAllViews();
        for (int i = 0; i < context.tabInfo.tags.size(); i++) {
            GameZoneModels.GameTagCategory tag = context.tabInfo.tags.get(i);
            TextView chip = new TextView(list.getContext());
            chip.setText(tag.mName);
            // setPadding takes raw pixels, so this spacing does not scale with screen density.
            chip.setPadding(16, 8, 16, 8);
            // the selected tag reads dark, the others grey
            chip.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {0xFF222222, 0xFF999999}));
            // A selectedIndex outside the list, such as -1, leaves every chip unselected.
            chip.setSelected(i == context.tabInfo.selectedIndex);
            // A per-iteration copy, because the lambda can only capture an effectively final value
            // and not the loop variable.
            int index = i;
            chip.setOnClickListener(v -> {
                context.tabInfo.selectedIndex = index;
                // Example: tapping chip 2 of 4 selects child 2 and deselects children 0, 1 and 3.
                for (int c = 0; c < list.getChildCount(); c++) {
                    list.getChildAt(c).setSelected(c == index);
                }
                // The listener is optional; without it a tap only changes the selection.
                if (context.onTagSelectedListener != null) {
                    context.onTagSelectedListener.onTagSelected(tag, index);
                }
            });
            list.addView(chip);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameTagListPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
