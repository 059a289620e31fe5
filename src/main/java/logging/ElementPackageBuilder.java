/*
 * Gathers the fields of a logged UI element and flattens them into a JSON parameter object, then
 * into a ClientEvent.ElementPackage. toParams writes each field under a key prefixed by prefix
 * plus an underscore when prefix is non-empty, and toMap returns that JSON. toElementPackage sends
 * paramsText verbatim when it is set, otherwise the JSON text. putParam fills the nested params
 * object.
 */
package logging;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import params.ParamBuilder;
import app.utility.StringUtils2;
import com.google.gson.JsonObject;

public class ElementPackageBuilder {
   public String action = "";
   public String authorId;
   public String buttonName;
   public String elementId;
   public String elementName;
   public String elementSubtype;
   public String elementType;
   public JsonObject extraParams = new JsonObject();
   public JsonObject paramMap;
   public String paramsText;
   public int position;
   public String prefix = "";
   public int rank;
   public boolean rankEnabled = true;
   public String trace;

   public ElementPackageBuilder putParam(String key, String value) {
      // The map is created on the first call even when the value is empty; if it stays empty,
      // putMap leaves out the params key.
      if (this.paramMap == null) {
         this.paramMap = new JsonObject();
      }

      if (!StringUtils2.isEmpty((CharSequence) value)) {
         JsonObject target = this.paramMap;
         target.addProperty(key, value);
      }

      return this;
   }

   public ParamBuilder toParams() {
      String keyPrefix;
      // Example: prefix "photo" gives keys "photo_id" and "photo_name"; an empty prefix gives "id"
      // and "name".
      if (StringUtils2.isEmpty((CharSequence) this.prefix)) {
         keyPrefix = "";
      } else {
         StringBuilder prefixBuilder = new StringBuilder();
         prefixBuilder.append(this.prefix);
         prefixBuilder.append("_");
         keyPrefix = prefixBuilder.toString();
      }

      ParamBuilder params = new ParamBuilder();
      // putString skips empty values, so unset string fields produce no key.
      params.putString(keyPrefix + "id", this.elementId);
      StringBuilder nameKey = new StringBuilder();
      nameKey.append(keyPrefix);
      nameKey.append("name");
      params.putString(nameKey.toString(), this.elementName);
      StringBuilder typeKey = new StringBuilder();
      typeKey.append(keyPrefix);
      typeKey.append("type");
      params.putString(typeKey.toString(), this.elementType);
      StringBuilder subtypeKey = new StringBuilder();
      subtypeKey.append(keyPrefix);
      subtypeKey.append("subtype");
      params.putString(subtypeKey.toString(), this.elementSubtype);
      StringBuilder authorKey = new StringBuilder();
      authorKey.append(keyPrefix);
      authorKey.append("author_id");
      params.putString(authorKey.toString(), this.authorId);
      // The rank is written whenever enabled, including a rank of 0.
      if (this.rankEnabled) {
         params.putInt(keyPrefix + "rank", this.rank);
      }

      // A position of zero is not reported
      if (this.position != 0) {
         params.putInt(keyPrefix + "pos", this.position);
      }

      params.putString(keyPrefix + "button_name", this.buttonName);
      StringBuilder paramsKey = new StringBuilder();
      paramsKey.append(keyPrefix);
      paramsKey.append("params");
      params.putMap(paramsKey.toString(), this.paramMap);
      StringBuilder traceKey = new StringBuilder();
      traceKey.append(keyPrefix);
      traceKey.append("trace");
      params.putString(traceKey.toString(), this.trace);
      // Merged last, and putAll keeps keys already present, so the builder's own fields win over
      // extraParams on a clash.
      params.putAll(this.extraParams);
      return params;
   }

   public JsonObject toMap() {
      return this.toParams().values;
   }

   public ClientEvent.ElementPackage toElementPackage() {
      ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
      elementPackage.action2 = this.action;
      String params;
      // A non-empty paramsText replaces the generated JSON entirely.
      if (StringUtils2.isEmpty((CharSequence) this.paramsText)) {
         params = this.toMap().toString();
      } else {
         params = this.paramsText;
      }

      elementPackage.params = params;
      return elementPackage;
   }
}
