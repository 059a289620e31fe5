/*
 * Checks the JSON that ParamBuilder produces when putAll repeats a key and some values are empty.
 */
package params;

import com.google.gson.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ParamBuilderTest {

    @Test
    public void keptKeysWinAndEmptyValuesAreLeftOut() {
        JsonObject source = new JsonObject();
        source.addProperty("page", "other");
        source.addProperty("tab", "hot");

        String params = new ParamBuilder()
                .putString("page", "detail")
                .putString("caption", "")
                .putMap("extra", new JsonObject())
                .putInt("index", 3)
                .putAll(source)
                .asString();

        // page stays "detail" rather than source's "other", the empty caption and the empty map
        // are dropped, index is kept as the number 3, and tab is added last from source.
        assertEquals("{\"page\":\"detail\",\"index\":3,\"tab\":\"hot\"}", params);
    }
}
