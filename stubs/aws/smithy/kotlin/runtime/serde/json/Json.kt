// Stands in for the runtime library, written from this project's calls.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.StringWriter

class JsonSerialName(val name: String)

class JsonSerializer : Serializer, StructSerializer, ListSerializer {
    private val buffer = StringWriter()
    private val writer = JsonWriter(buffer)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { writer.beginObject() }
    override fun endStruct() { writer.endObject() }
    override fun field(descriptor: SdkFieldDescriptor, value: String) { name(descriptor).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) { name(descriptor).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Int) { name(descriptor).value(value.toLong()) }
    override fun field(descriptor: SdkFieldDescriptor, value: Long) { name(descriptor).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: Double) { name(descriptor).value(value) }
    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        name(descriptor)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        name(descriptor).beginArray()
        block()
        writer.endArray()
    }

    override fun serializeString(value: String) { writer.value(value) }
    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    fun toByteArray(): ByteArray = buffer.toString().toByteArray()

    private fun name(descriptor: SdkFieldDescriptor) = writer.name(descriptor.serialName.name)
}

/**
 * Unlike the library's JsonDeserializer, gives structs whose iterator reads only strings, with no
 * number, boolean, list or map reads.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer {
    private val reader = JsonReader(payload.inputStream().reader())

    override fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        reader.beginObject()
        return object : FieldIterator {
            override fun findNextFieldIndex(): Int? {
                if (!reader.hasNext()) {
                    reader.endObject()
                    return null
                }
                val name = reader.nextName()
                return descriptor.fields.find { it.serialName.name == name }?.index ?: -1
            }

            override fun deserializeString(): String = reader.nextString()
            override fun skipValue() = reader.skipValue()
        }
    }
}
