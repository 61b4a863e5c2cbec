/*
 * Turns the HTTP response of PutRumMetricsDestination into a response object, or throws. A status
 * that is not a success goes to throwPutRumMetricsDestinationError, which passes throwRumError a
 * lambda mapping error names to deserializers. On success the body is not read and an empty
 * response is built.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.PutRumMetricsDestinationResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class PutRumMetricsDestinationOperationDeserializer: HttpDeserialize<PutRumMetricsDestinationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutRumMetricsDestinationResponse {
        // The throw function returns Nothing, so on failure the lines below never run.
        if (!response.status.isSuccess()) throwPutRumMetricsDestinationError(context, response)

        // No response members are set here, so every successful call yields the same empty
        // response.
        val builder = PutRumMetricsDestinationResponse.Builder()
        return builder.build()
    }
}

internal suspend fun throwPutRumMetricsDestinationError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwRumError(context, response) {
        // it is the error name passed in by throwRumError; six names map to their deserializers
        // and any other name returns null.
        when (it) {
            "AccessDeniedException" -> AccessDeniedExceptionDeserializer()
            "ConflictException" -> ConflictExceptionDeserializer()
            "InternalServerException" -> InternalServerExceptionDeserializer()
            "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer()
            "ThrottlingException" -> ThrottlingExceptionDeserializer()
            "ValidationException" -> ValidationExceptionDeserializer()
            else -> null
        }
    }
