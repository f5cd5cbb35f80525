package com.talrobex.hidemaster.rebuild.common.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.talrobex.hidemaster.rebuild.common.util.serialization.EnumStringCodec

/** Reads and writes an enum through its own string form ([EnumStringCodec]); [codec] is any constant of it. */
class GsonEnumTypeAdapter<E>(private val codec: E) : TypeAdapter<E>() where E : Enum<E>, E : EnumStringCodec<E> {
    override fun write(out: JsonWriter, value: E?) {
        if (value == null) out.nullValue() else out.value(value.serialize())
    }

    override fun read(reader: JsonReader): E? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return codec.deserialize(reader.nextString())
    }
}
