package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.ConflictException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val conflictExceptionMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

private val conflictExceptionResourceNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceName"))

private val conflictExceptionResourceTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))

private val conflictExceptionObjectDescriptor = SdkObjectDescriptor.build {
    field(conflictExceptionMessageDescriptor)
    field(conflictExceptionResourceNameDescriptor)
    field(conflictExceptionResourceTypeDescriptor)
}

internal fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(conflictExceptionObjectDescriptor) {
        loop@ while (true) {
            // Keys not listed in the object descriptor go to skipValue, so extra fields in the
            // body are ignored instead of failing the parse.
            when (findNextFieldIndex()) {
                conflictExceptionMessageDescriptor.index -> builder.message = deserializeString()
                conflictExceptionResourceNameDescriptor.index -> builder.resourceName = deserializeString()
                conflictExceptionResourceTypeDescriptor.index -> builder.resourceType = deserializeString()
                // A null index means the object has no more fields. This is the only exit from the
                // loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
