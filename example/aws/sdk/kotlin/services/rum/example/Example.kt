/*
 * Runs the RUM request serializer and response deserializer offline on hand-made data. It prints
 * the JSON body for one PutRumEvents batch, reads a monitor id from a 200 CreateAppMonitor
 * response, and prints the exception that a 402 error response turns into.
 */
package aws.sdk.kotlin.services.rum.example

import aws.sdk.kotlin.services.rum.model.AppMonitorDetails
import aws.sdk.kotlin.services.rum.model.PutRumEventsRequest
import aws.sdk.kotlin.services.rum.model.RumEvent
import aws.sdk.kotlin.services.rum.model.UserDetails
import aws.sdk.kotlin.services.rum.transform.CreateAppMonitorOperationDeserializer
import aws.sdk.kotlin.services.rum.transform.serializePutRumEventsOperationBody
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.time.Instant
import kotlinx.coroutines.runBlocking

/**
 * The explicit Unit keeps main returning Unit even though the block ends in a try expression.
 * runBlocking is needed because deserialize is a suspend function.
 */
fun main() = runBlocking<Unit> {
    val context = ExecutionContext()
    // The Instant is written as whole epoch seconds, 1765432100, and the last argument is JSON
    // text that is sent as a string.
    val event = RumEvent("event-1", "page_view", Instant.ofEpochSecond(1765432100), """{"pageId":"/home"}""")
    val request = PutRumEventsRequest(AppMonitorDetails("monitor-1", "shop", "1.0"), "batch-1", listOf(event), UserDetails("session-1", "user-1"))
    println("PutRumEvents body: " + serializePutRumEventsOperationBody(context, request).decodeToString())

    // Only the status and body are given here, so the headers default to empty.
    val created = HttpResponse(HttpStatusCode(200), body = HttpBody("""{"Id": "monitor-1"}""".toByteArray()))
    println("CreateAppMonitor id: " + CreateAppMonitorOperationDeserializer().deserialize(context, created).id)

    // Header lookup ignores case, so this spelling and the tests' lowercase one both supply the
    // error code.
    val errorType = Headers(mapOf("X-Amzn-ErrorType" to "ServiceQuotaExceededException"))
    val failed = HttpResponse(HttpStatusCode(402), errorType, HttpBody("""{"message": "app monitor limit reached"}""".toByteArray()))
    // For an error response the call is expected to throw, and the catch prints the thrown
    // subtype's simple name and its message.
    try {
        CreateAppMonitorOperationDeserializer().deserialize(context, failed)
    } catch (e: Exception) {
        println("CreateAppMonitor error: ${e::class.simpleName}: ${e.message}")
    }
}
