/*
 * Writes a TimeRange as an object with "After" and "Before" keys; After is always written, and
 * Before only when it is set.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.TimeRange
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeTimeRangeDocument(serializer: Serializer, input: TimeRange) {
    val AFTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("After"))
    val BEFORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("Before"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AFTER_DESCRIPTOR)
        field(BEFORE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // After is non-nullable and is written even at its default of 0. TimeRange() gives
        // {"After":0}, and TimeRange(1000, 2000) gives {"After":1000,"Before":2000}.
        field(AFTER_DESCRIPTOR, input.after)
        input.before?.also { field(BEFORE_DESCRIPTOR, it) }
    }
}
