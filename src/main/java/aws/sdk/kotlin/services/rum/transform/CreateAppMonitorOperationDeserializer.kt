/*
 * Turns a CreateAppMonitor HTTP response into either a CreateAppMonitorResponse or a thrown
 * exception. On a success status, deserialize parses the JSON body and copies its "Id" field into
 * the response builder. Any other status goes to throwCreateAppMonitorError, which reads the body
 * once and parses the restJson1 error code and message from headers and body. It maps the code to
 * a typed exception deserializer, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.CreateAppMonitorResponse
import aws.sdk.kotlin.services.rum.model.RumException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.isSuccess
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

internal class CreateAppMonitorOperationDeserializer : HttpDeserialize<CreateAppMonitorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateAppMonitorResponse {
        // throwCreateAppMonitorError returns Nothing, so this return always ends by throwing and
        // never yields a value.
        if (!response.status.isSuccess()) return throwCreateAppMonitorError(context, response)

        val builder = CreateAppMonitorResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) deserializeCreateAppMonitorOperationBody(builder, payload)

        return builder.build()
    }
}

/**
 * Every path ends in a throw: a parse failure, a known error code, or the generic fallback.
 */
internal suspend fun throwCreateAppMonitorError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The per-code deserializers below each read the body again, so they are given
    // wrappedResponse, which carries the bytes already read here, rather than the original
    // response.
    val wrappedResponse = response.withPayload(payload)

    // If the error shape cannot be parsed, a generic RumException wraps the cause, and its
    // metadata is set with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = RumException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Codes must match exactly; for example "ConflictException" goes to
    // ConflictExceptionDeserializer, while an unknown code gives a plain RumException with the
    // parsed message.
    val e = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedResponse)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> RumException(errorDetails.message)
    }
    // Metadata is attached here for every branch, including the fallback, before the throw.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

private val createAppMonitorOperationIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))

private val createAppMonitorOperationObjectDescriptor = SdkObjectDescriptor.build {
    field(createAppMonitorOperationIdDescriptor)
}

/**
 * Only "Id" is read from the body and all other keys are skipped; for example {"Id":"abc","x":2}
 * sets builder.id to "abc".
 */
internal fun deserializeCreateAppMonitorOperationBody(builder: CreateAppMonitorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(createAppMonitorOperationObjectDescriptor) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                createAppMonitorOperationIdDescriptor.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
