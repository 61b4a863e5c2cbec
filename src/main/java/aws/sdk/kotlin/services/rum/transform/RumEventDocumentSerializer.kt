/*
 * Writes one RumEvent as a JSON object, leaving out null fields and turning the Instant into whole
 * epoch seconds. The descriptor list is alphabetical, but the key order in the output follows the
 * field calls: id, type, timestamp, details, metadata. The tests compare against that exact order.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.RumEvent
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRumEventDocument(serializer: Serializer, input: RumEvent) {
    val DETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("details"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val METADATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("metadata"))
    // Declared as Long because the timestamp goes out as a plain number of seconds.
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("timestamp"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DETAILS_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(METADATA_DESCRIPTOR)
        field(TIMESTAMP_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.id?.also { field(ID_DESCRIPTOR, it) }
        input.type?.also { field(TYPE_DESCRIPTOR, it) }
        // epochSecond drops the sub-second part, so Instant.ofEpochSecond(100, 999_000_000) is
        // written as 100. Times before 1970 come out negative.
        input.timestamp?.also { field(TIMESTAMP_DESCRIPTOR, it.epochSecond) }
        // details and metadata are written as JSON strings, so embedded JSON is escaped: {"k":1}
        // becomes "{\"k\":1}".
        input.details?.also { field(DETAILS_DESCRIPTOR, it) }
        input.metadata?.also { field(METADATA_DESCRIPTOR, it) }
    }
}
