package app.live.common.service.basic.playconfig;

import app.live.core.framework.component.api.service.playconfig.LivePlayConfigListener;

/**
 * A listener of the room's play config, as the red packets' manager names it.
 */
public interface PageCallback extends LivePlayConfigListener {
}
