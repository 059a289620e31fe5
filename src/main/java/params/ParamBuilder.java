package params;

import androidx.annotation.NonNull;

import app.utility.StringUtils2;
import j.w.d.l;

import java.util.Iterator;

public final class ParamBuilder {
   public l values;

   public ParamBuilder() {
      this.values = new l();
   }

   /**
    * A null source leaves this builder unchanged despite the annotation.
    */
   public ParamBuilder putAll(@NonNull l source) {
      if (source == null) {
         return this;
      } else {
         Iterator keys = source.o().iterator();

         // Keys already present are kept
         while(keys.hasNext()) {
            String key = (String)keys.next();
            if (!this.values.e(key)) {
               l target = this.values;
               target.a(key, source.a(key));
            }
         }

         return this;
      }
   }

   /**
    * Stores the int value converted by target.a under the key, replacing any value already there.
    */
   public ParamBuilder putInt(String key, int value) {
      l target = this.values;
      target.a(key, target.a(value));
      return this;
   }

   /**
    * Null values and values whose o() is empty are not stored.
    */
   public ParamBuilder putMap(String key, l value) {
      if (value != null && value.o().size() > 0) {
         this.values.a(key, value);
      }

      return this;
   }

   /**
    * Empty or null strings are skipped, so the key stays absent.
    */
   public ParamBuilder putString(String key, String value) {
      if (!StringUtils2.isEmpty((CharSequence) value)) {
         l target = this.values;
         target.a(key, target.a((Object) value));
      }

      return this;
   }

   public String asString() {
      return this.values.toString();
   }
}
