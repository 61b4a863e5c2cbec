// Stands in for the runtime library, written from this project's calls.
package aws.smithy.kotlin.runtime.serde

interface Deserializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): FieldIterator
}

interface FieldIterator {
    // -1 for a key the descriptor does not list, null at the end of the object.
    fun findNextFieldIndex(): Int?
    fun deserializeString(): String
    fun skipValue()
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
    beginStruct(descriptor).block()
