/*
 * Turns the HTTP response of the get-app-monitor call into a GetAppMonitorResponse. deserialize
 * first sends any non-success status to throwGetAppMonitorError, which always throws. On success
 * it reads the whole body and, if there is one, parses its JSON into the response builder. Body
 * parsing walks the top-level keys and hands the AppMonitor object to a nested reader that fills
 * Domain, Id, Name and State. The field descriptors are private top-level values shared by every
 * call.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.AppMonitor
import aws.sdk.kotlin.services.rum.model.GetAppMonitorResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetAppMonitorOperationDeserializer : HttpDeserialize<GetAppMonitorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetAppMonitorResponse {
        // Throws on error statuses, so the code below runs only for successful responses.
        if (!response.status.isSuccess()) throwGetAppMonitorError(context, response)

        val builder = GetAppMonitorResponse.Builder()

        val payload = response.body.readAll()
        // If the body reads as null, no parsing happens and the response is built with appMonitor
        // left unset.
        payload?.let { deserializeGetAppMonitorOperationBody(builder, it) }

        return builder.build()
    }
}

/**
 * Declared as Nothing because throwRumError always throws. The lambda maps an error type name to
 * its deserializer and returns null for names it does not list, leaving that case to
 * throwRumError.
 */
internal suspend fun throwGetAppMonitorError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwRumError(context, response) {
        when (it) {
            "AccessDeniedException" -> AccessDeniedExceptionDeserializer()
            "InternalServerException" -> InternalServerExceptionDeserializer()
            "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer()
            "ThrottlingException" -> ThrottlingExceptionDeserializer()
            "ValidationException" -> ValidationExceptionDeserializer()
            else -> null
        }
    }

private val getAppMonitorOperationAppMonitorDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AppMonitor"))

private val getAppMonitorOperationObjectDescriptor = SdkObjectDescriptor.build {
    field(getAppMonitorOperationAppMonitorDescriptor)
}

private val appMonitorDomainDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Domain"))

private val appMonitorIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))

private val appMonitorNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))

private val appMonitorStateDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("State"))

private val appMonitorObjectDescriptor = SdkObjectDescriptor.build {
    field(appMonitorDomainDescriptor)
    field(appMonitorIdDescriptor)
    field(appMonitorNameDescriptor)
    field(appMonitorStateDescriptor)
}

internal fun deserializeGetAppMonitorOperationBody(builder: GetAppMonitorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(getAppMonitorOperationObjectDescriptor) {
        // findNextFieldIndex returns the index of the next known key, or null at the end of the
        // object. Unknown keys are skipped, so extra fields in the response do not cause a
        // failure.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is passed so that the nested object is read from the
                // current position in the stream. If the key repeats, the last value overwrites
                // the earlier one.
                getAppMonitorOperationAppMonitorDescriptor.index -> builder.appMonitor = deserializeAppMonitorDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private fun deserializeAppMonitorDocument(deserializer: Deserializer): AppMonitor {
    val builder = AppMonitor.Builder()
    deserializer.deserializeStruct(appMonitorObjectDescriptor) {
        loop@ while (true) {
            // Keys that are missing leave their builder properties at their defaults, and a
            // repeated key keeps its last value.
            when (findNextFieldIndex()) {
                appMonitorDomainDescriptor.index -> builder.domain = deserializeString()
                appMonitorIdDescriptor.index -> builder.id = deserializeString()
                appMonitorNameDescriptor.index -> builder.name = deserializeString()
                appMonitorStateDescriptor.index -> builder.state = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Builds the AppMonitor from whatever fields were read, even if the object was empty.
    return builder.build()
}
