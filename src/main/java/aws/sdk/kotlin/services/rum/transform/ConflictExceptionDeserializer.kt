/*
 * Builds a ConflictException from an HTTP error response whose body is JSON. The deserialize
 * method reads the whole body and passes the bytes to deserializeConflictExceptionError. That
 * function walks the JSON object and fills the builder's message, resourceName and resourceType.
 * The top-level field descriptors are shared by the object descriptor and the field-matching
 * branch.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.ConflictException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(
        context: ExecutionContext,
        response: HttpResponse
    ): ConflictException {
        val builder = ConflictException.Builder()
        val payload = response.body.readAll()
        // With no body, nothing is parsed, and the built exception has all three fields unset.
        if (payload != null) {
            deserializeConflictExceptionError(builder, payload)
        }

        return builder.build()
    }
}

private val conflictExceptionMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

private val conflictExceptionResourceNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceName"))

private val conflictExceptionResourceTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))

/**
 * The object descriptor holds the same three field descriptors whose indexes the when below
 * compares against, so a field added here also needs its own branch.
 */
private val conflictExceptionObjectDescriptor = SdkObjectDescriptor.build {
    field(conflictExceptionMessageDescriptor)
    field(conflictExceptionResourceNameDescriptor)
    field(conflictExceptionResourceTypeDescriptor)
}

internal fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(conflictExceptionObjectDescriptor) {
        // The loop runs until findNextFieldIndex returns null at the end of the object, and
        // unmatched keys go through skipValue; for example {"message":"x","extra":1} sets message
        // to "x" and skips extra.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                conflictExceptionMessageDescriptor.index -> builder.message = deserializeString()
                conflictExceptionResourceNameDescriptor.index -> builder.resourceName = deserializeString()
                conflictExceptionResourceTypeDescriptor.index -> builder.resourceType = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
