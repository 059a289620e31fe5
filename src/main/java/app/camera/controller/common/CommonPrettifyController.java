/*
 * Fits the page's prettify components to the PrettifyChildHandler calls. It reports running while
 * any component applies something and disabled when the page has no components. It always reports
 * its resources present, with no categories. It builds the panel config by letting each component
 * add to one PanelBuilder. It registers on the default EventBus once its view exists and
 * unregisters when the view goes; meanwhile it relays prettify panel show and hide events for its
 * own page type and activity to the components.
 */
package app.camera.controller.common;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

import app.camera.PrettifyComponent;
import app.camera.controller.base.CameraController;
import app.camera.panel.builder.PanelBuilder;
import app.event.PanelShowEvent;
import app.model.GuideInfo;
import app.page.CameraPageFragment;
import app.pagetype.CameraPageType;
import app.util.resource.ResourceCategory;
import prettify.PrettifyChildHandler;
import prettify.PrettifyController;
import prettify.config.PrettifyConfig;

/**
 * The prettify parts every camera page has (its filter): they set up their tabs on the panel,
 * run while they apply something, take the guides of their tabs and hear the panel show and go.
 */
public class CommonPrettifyController extends CameraController implements PrettifyChildHandler {
    public final PrettifyController parent;
    public final CameraPageFragment page;

    public CommonPrettifyController(@NonNull CameraPageType pageType, @NonNull CameraPageFragment fragment, PrettifyController parent) {
        super(pageType, fragment);
        this.parent = parent;
        this.page = fragment;
    }

    /**
     * Read from the page on each call, so every answer below follows the page's current component
     * list.
     */
    public List<PrettifyComponent> components() {
        return page.getPrettifyComponents();
    }

    @Override
    public boolean isRunning() {
        for (PrettifyComponent component : components()) {
            if (component.hasFilter()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ResourceCategory> getResourceCategories() {
        return Collections.emptyList();
    }

    @Override
    public boolean isResourceExist() {
        return true;
    }

    @Override
    public boolean isPrettifyDisabled() {
        return components().isEmpty();
    }

    @Override
    public void applyConfig(PrettifyConfig config) {
        // A fresh builder for each config. forbidOption is set before the components run, so each
        // setupPanel sees it.
        PanelBuilder builder = new PanelBuilder();
        builder.forbidOption = config.forbidOption;
        for (PrettifyComponent component : components()) {
            component.setupPanel(builder);
        }
        // Only these four filter fields and the panel tabs are copied out of the builder; anything
        // else a component set on it goes no further.
        config.filterConfig.dataManager = builder.filterArguments.dataManager;
        config.filterConfig.layoutId = builder.filterArguments.layoutId;
        config.filterConfig.filterListener = builder.filterArguments.filterListener;
        config.filterConfig.lifecycleListener = builder.filterArguments.lifecycleListener;
        config.panelConfig.addItems(builder.panelConfig.tabs);
    }

    @Override
    public boolean handleGuide(GuideInfo info) {
        // Returns true as soon as one component claims the guide; later components are not asked.
        for (PrettifyComponent component : components()) {
            if (component.shouldShowGuide(info)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(android.view.View view) {
        super.onViewCreated(view);
        // The check keeps a repeated onViewCreated from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /** The prettify panel of this page shows or went: its parts are told. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PanelShowEvent event) {
        // Events for another page type, another activity or a non-prettify panel are ignored.
        if (event.pageType != pageType || !PanelShowEvent.isForActivity(activity, event) || !event.isPrettifyPanel()) {
            return;
        }
        for (PrettifyComponent component : components()) {
            if (event.shown) {
                component.onResume2();
            } else {
                component.onPause2();
            }
        }
    }
}
