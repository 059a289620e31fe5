/*
 * Checks in plain JUnit how ElementPackageBuilder fills an ElementPackage. action is copied to
 * action2, and the generated params JSON uses keys with the prefix and an underscore. Here card_id
 * carries elementId, card_rank defaults to 0, card_pos is left out, and putParam entries nest
 * under card_params with the empty value dropped. Once paramsText is set, it replaces the
 * generated params verbatim.
 */
package logging;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ElementPackageBuilderTest {

    @Test
    public void theParamsArePrefixedAndAGivenTextReplacesThem() {
        ElementPackageBuilder builder = new ElementPackageBuilder();
        builder.action = "CLICK_CARD";
        builder.prefix = "card";
        builder.elementId = "42";
        // putParam returns the builder, so calls chain.
        builder.putParam("tab", "hot").putParam("empty", "");
        ClientEvent.ElementPackage element = builder.toElementPackage();

        JsonObject params = JsonParser.parseString(element.params).getAsJsonObject();
        assertEquals("CLICK_CARD", element.action2);
        assertEquals("42", params.get("card_id").getAsString());
        assertEquals(0, params.get("card_rank").getAsInt());
        assertFalse(params.has("card_pos"));
        assertEquals("hot", params.getAsJsonObject("card_params").get("tab").getAsString());
        assertFalse(params.getAsJsonObject("card_params").has("empty"));

        // Setting paramsText on the same builder shows that it takes precedence over the fields
        // set above.
        builder.paramsText = "{\"given\":1}";
        assertEquals("{\"given\":1}", builder.toElementPackage().params);
    }
}
