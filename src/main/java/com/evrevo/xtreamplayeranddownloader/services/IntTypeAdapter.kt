package com.evrevo.xtreamplayeranddownloader.services

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Converts between JSON and Int, turning malformed numeric fields into 0 instead of failing the
 * whole parse.
 */
class IntTypeAdapter : TypeAdapter<Int>() {
        override fun write(out: JsonWriter?, value: Int?) {
            if (value == null) {
                out?.nullValue()
            } else {
                out?.value(value)
            }
        }

        // Empty or non-numeric values are read as 0
        override fun read(reader: JsonReader?): Int {
            return try {
                // nextString also returns unquoted JSON numbers as text, so 12 and "12" both read
                // as 12.
                // Any other value (a boolean, an array, an object) is skipped and reads as 0.
                val stringValue = when (reader?.peek()) {
                    JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
                    else -> { reader?.skipValue(); null }
                }
                // Only an optional minus and digits pass, so "1.5", " 7" and "" all become 0.
                if (stringValue.isNullOrEmpty() || !stringValue.matches("-?\\d+".toRegex())) {
                    0
                } else {
                    stringValue.toInt()
                }
            } catch (e: NumberFormatException) {
                0
            }
        }

}
