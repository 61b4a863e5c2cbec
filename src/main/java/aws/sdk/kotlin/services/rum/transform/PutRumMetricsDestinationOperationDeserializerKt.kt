package aws.sdk.kotlin.services.rum.transform

import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwPutRumMetricsDestinationError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwRumError(context, response) {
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
