package app.v2.musicstation

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** A log parameter's value as JSON: its text, or null. */
fun JsonObject.createJsonElement(value: Any?): JsonElement =
    if (value == null) JsonNull.INSTANCE else JsonPrimitive(value.toString())
