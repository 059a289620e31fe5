package app.forward;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import app.forward.panel.ForwardPanelItemConfig;

/**
 * The JSON type of the forward panel's entries, by channel.
 */
public class ForwardPanelConfigType extends TypeToken<Map<String, ForwardPanelItemConfig>> {
}
