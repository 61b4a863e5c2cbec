/*
 * Turns an error response body into a typed RumException that holds only the body's message. A
 * shared descriptor lists the single "message" field. MessageExceptionDeserializer reads the whole
 * body, walks its top-level keys with that descriptor, keeps the "message" string it finds and
 * hands it to the constructor it was given. Each subclass below only binds that constructor for
 * one exception type, so another message-only type needs just one more one-line subclass.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.AccessDeniedException
import aws.sdk.kotlin.services.rum.model.InternalServerException
import aws.sdk.kotlin.services.rum.model.ResourceNotFoundException
import aws.sdk.kotlin.services.rum.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.rum.model.ThrottlingException
import aws.sdk.kotlin.services.rum.model.ValidationException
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

/**
 * The key match is exact and case-sensitive, so a body that uses "Message" leaves the message null
 * here.
 */
private val errorMessageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

/**
 * Building this object gives errorMessageDescriptor index 0. Before that, its index is -1, the
 * same value findNextFieldIndex returns for unlisted keys, so this build must happen before any
 * matching. Both are top-level vals of this file and are initialized together, in this order.
 */
private val errorObjectDescriptor = SdkObjectDescriptor.build {
    field(errorMessageDescriptor)
}

// Builds an exception that carries only the error body's message.
internal open class MessageExceptionDeserializer<T>(private val build: (String?) -> T) : HttpDeserialize<T> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T {
        // Stays null when the body is absent or has no "message" key; the exception is built
        // anyway.
        var message: String? = null
        val payload = response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            deserializer.deserializeStruct(errorObjectDescriptor) {
                // Walks every top-level key. A repeated "message" key overwrites the earlier one,
                // so the last one wins.
                loop@ while (true) {
                    // The else branch gets -1 for unlisted keys. skipValue consumes the whole
                    // value, nested objects and arrays included, so
                    // {"extra":{"a":[1]},"message":"x"} still yields "x".
                    when (findNextFieldIndex()) {
                        errorMessageDescriptor.index -> message = deserializeString()
                        // null means the closing brace has been read and consumed, which ends the
                        // object.
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
        // build is the constructor reference that the subclass passed, for example
        // ::ThrottlingException, so the result already has type T.
        return build(message)
    }
}

/**
 * These fit the HttpDeserialize<out RumException> type that throwRumError's deserializerFor
 * returns.
 */
internal class AccessDeniedExceptionDeserializer : MessageExceptionDeserializer<AccessDeniedException>(::AccessDeniedException)

internal class InternalServerExceptionDeserializer : MessageExceptionDeserializer<InternalServerException>(::InternalServerException)

internal class ResourceNotFoundExceptionDeserializer : MessageExceptionDeserializer<ResourceNotFoundException>(::ResourceNotFoundException)

internal class ServiceQuotaExceededExceptionDeserializer : MessageExceptionDeserializer<ServiceQuotaExceededException>(::ServiceQuotaExceededException)

internal class ThrottlingExceptionDeserializer : MessageExceptionDeserializer<ThrottlingException>(::ThrottlingException)

internal class ValidationExceptionDeserializer : MessageExceptionDeserializer<ValidationException>(::ValidationException)
