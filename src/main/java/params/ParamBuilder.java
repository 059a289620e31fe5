package params;

import androidx.annotation.NonNull;

import app.utility.StringUtils2;
import com.google.gson.JsonObject;

import java.util.Iterator;

public final class ParamBuilder {
   public JsonObject values;

   public ParamBuilder() {
      this.values = new JsonObject();
   }

   /**
    * A null source leaves this builder unchanged despite the annotation.
    */
   public ParamBuilder putAll(@NonNull JsonObject source) {
      if (source == null) {
         return this;
      } else {
         Iterator keys = source.keySet().iterator();

         // Keys already present are kept
         while(keys.hasNext()) {
            String key = (String)keys.next();
            if (!this.values.has(key)) {
               JsonObject target = this.values;
               target.add(key, source.get(key));
            }
         }

         return this;
      }
   }

   /**
    * Stores the int value converted by target.addProperty under the key, replacing any value already there.
    */
   public ParamBuilder putInt(String key, int value) {
      JsonObject target = this.values;
      target.addProperty(key, value);
      return this;
   }

   /**
    * Null values and values whose keySet() is empty are not stored.
    */
   public ParamBuilder putMap(String key, JsonObject value) {
      if (value != null && value.keySet().size() > 0) {
         this.values.add(key, value);
      }

      return this;
   }

   /**
    * Empty or null strings are skipped, so the key stays absent.
    */
   public ParamBuilder putString(String key, String value) {
      if (!StringUtils2.isEmpty((CharSequence) value)) {
         JsonObject target = this.values;
         target.addProperty(key, value);
      }

      return this;
   }

   public String asString() {
      return this.values.toString();
   }
}
