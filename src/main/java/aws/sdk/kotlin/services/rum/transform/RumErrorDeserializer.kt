/*
 * Turns any error response into a thrown RumException. It reads the body once and parses the error
 * code and message from the headers and body. It then asks the caller's lookup for a deserializer
 * that matches the code, and attaches the response and the parsed details to whatever it throws.
 * Since the return type is Nothing, every path ends in a throw.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.RumException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Throws what [deserializerFor] reads for the response's error code, as throwCreateAppMonitorError
 * does; a code it gives no deserializer for becomes a RumException with the service's message.
 */
internal suspend fun throwRumError(
    context: ExecutionContext,
    response: HttpResponse,
    deserializerFor: (String?) -> HttpDeserialize<out RumException>?,
): Nothing {
    // The body is read only here and rewrapped, so the chosen deserializer reads the same bytes
    // from wrappedResponse.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // A body that can't be parsed, such as HTML, becomes a generic RumException. Its cause is the
    // parser error, and its metadata has no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val e = RumException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // A null code is passed to deserializerFor unchanged. When no deserializer comes back, the
    // parsed message is used: code "Mystery" with "Message":"odd" gives RumException("odd") in the
    // tests.
    val e = deserializerFor(errorDetails.code)?.deserialize(context, wrappedResponse) ?: RumException(errorDetails.message)
    // Metadata is attached after the typed exception is built, which is how callers can reach
    // errorDetails.requestId and response.status.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}
