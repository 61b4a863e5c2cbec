/*
 * Checks the operation deserializers against hand-built HTTP responses. The success bodies carry
 * extra keys. The error responses get their code from a header, from a "__type" or "code" body
 * field, or have no code that matches. The helpers build a response from status, body and headers,
 * and run a suspend deserializer to completion. For CreateAppMonitor they require a RumException
 * or subtype, so each case can then check the exact class, message and attached metadata.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.ConflictException
import aws.sdk.kotlin.services.rum.model.ResourceNotFoundException
import aws.sdk.kotlin.services.rum.model.RumException
import aws.sdk.kotlin.services.rum.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.rum.model.ValidationException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull

class ResponseDeserializersTest {
    /**
     * Headers default to none, so error cases without a header depend on the code inside the body.
     */
    private fun response(status: Int, body: String, headers: Map<String, String> = emptyMap()) =
        HttpResponse(HttpStatusCode(status), Headers(headers), HttpBody(body.toByteArray()))

    /**
     * runBlocking bridges the suspend deserialize call into these plain test functions.
     */
    private fun <T> read(deserializer: HttpDeserialize<T>, response: HttpResponse) =
        runBlocking { deserializer.deserialize(ExecutionContext(), response) }

    /**
     * assertFailsWith also accepts subclasses, so each caller checks the returned exception
     * further.
     */
    private fun createError(response: HttpResponse) = assertFailsWith<RumException> { read(CreateAppMonitorOperationDeserializer(), response) }

    @Test
    fun readsCreateAppMonitorResponse() {
        // The unknown "Other" object, with its nested array, must be skipped without disturbing
        // the read of "Id".
        assertEquals("m1", read(CreateAppMonitorOperationDeserializer(), response(200, """{"Id": "m1", "Other": {"a": [1]}}""")).id)
    }

    @Test
    fun turnsCreateAppMonitorErrorsIntoTypedExceptions() {
        val body = """{"message": "taken", "resourceName": "shop", "resourceType": "AppMonitor"}"""
        val conflict = assertIs<ConflictException>(createError(response(409, body, mapOf("x-amzn-errortype" to "ConflictException:http://x/", "X-Amzn-RequestId" to "r1"))))
        assertEquals(listOf("taken", "shop", "AppMonitor"), listOf(conflict.message, conflict.resourceName, conflict.resourceType))
        // requestId comes from the X-Amzn-RequestId header, not from the body.
        assertEquals(listOf("ConflictException", "taken", "r1"), conflict.errorDetails!!.run { listOf(code, message, requestId) })
        // The original response, with status 409, stays reachable on the exception.
        assertEquals(409, conflict.response!!.status.value)

        // There is no header here, so the code comes from "__type", and the "com.example.rum#"
        // prefix must not prevent the typed match.
        val quota = createError(response(402, """{"__type": "com.example.rum#ServiceQuotaExceededException", "message": "full"}"""))
        assertEquals("full", assertIs<ServiceQuotaExceededException>(quota).message)

        // A code that has no match falls back to a plain RumException, whose message comes from
        // the capitalized "Message" key.
        val unknown = createError(response(500, """{"code": "Mystery", "Message": "odd"}"""))
        assertEquals(RumException::class to "odd", unknown::class to unknown.message)

        // A non-JSON body makes the error parsing itself fail, which gives the fixed message with
        // the parse error as cause.
        val garbled = createError(response(500, "<html>not json</html>"))
        assertEquals(RumException::class to "Failed to parse response as 'restJson1' error", garbled::class to garbled.message)
        assertNotNull(garbled.cause)
    }

    @Test
    fun readsGetAppMonitorResponse() {
        // The unknown "Tags" inside the monitor and "Extra" outside it are both skipped.
        val body = """{"AppMonitor": {"Id": "m1", "Name": "shop", "Tags": {"k": "v"}, "Domain": "example.com", "State": "ACTIVE"}, "Extra": 1}"""
        val monitor = read(GetAppMonitorOperationDeserializer(), response(200, body)).appMonitor!!
        assertEquals(listOf("m1", "shop", "example.com", "ACTIVE"), listOf(monitor.id, monitor.name, monitor.domain, monitor.state))
        // Status 404 with a header code gives ResourceNotFoundException carrying the body's
        // message.
        val missing = response(404, """{"message": "no such monitor"}""", mapOf("X-Amzn-ErrorType" to "ResourceNotFoundException"))
        assertEquals("no such monitor", assertFailsWith<ResourceNotFoundException> { read(GetAppMonitorOperationDeserializer(), missing) }.message)
    }

    @Test
    fun readsPutRumMetricsDestinationResponse() {
        // An empty body on a 200 response still yields a non-null response object.
        assertNotNull(read(PutRumMetricsDestinationOperationDeserializer(), response(200, "")))
        // The header code selects ValidationException on this 400 response.
        val invalid = response(400, """{"message": "bad arn"}""", mapOf("X-Amzn-ErrorType" to "ValidationException"))
        assertFailsWith<ValidationException> { read(PutRumMetricsDestinationOperationDeserializer(), invalid) }
    }
}
