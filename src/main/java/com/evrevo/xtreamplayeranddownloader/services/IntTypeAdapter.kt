package com.evrevo.xtreamplayeranddownloader.services

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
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
                val stringValue = reader?.nextString()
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
