/*
 * Checks the request serializers by comparing exact JSON strings, so key order, omitted fields and
 * number formats all matter. Each test builds models with known values, runs a document or
 * operation-body serializer and decodes the bytes. The configuration case goes through a fresh
 * JsonSerializer on each call, while the operation-body serializers return bytes directly.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.AppMonitorConfiguration
import aws.sdk.kotlin.services.rum.model.AppMonitorDetails
import aws.sdk.kotlin.services.rum.model.GetAppMonitorDataRequest
import aws.sdk.kotlin.services.rum.model.PutRumEventsRequest
import aws.sdk.kotlin.services.rum.model.QueryFilter
import aws.sdk.kotlin.services.rum.model.RumEvent
import aws.sdk.kotlin.services.rum.model.Telemetry
import aws.sdk.kotlin.services.rum.model.TimeRange
import aws.sdk.kotlin.services.rum.model.UserDetails
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals

class RequestSerializersTest {
    /**
     * A new JsonSerializer on each call keeps one document's output out of the next.
     */
    private fun configJson(input: AppMonitorConfiguration): String {
        val serializer = JsonSerializer()
        serializeAppMonitorConfigurationDocument(serializer, input)
        return serializer.toByteArray().decodeToString()
    }

    @Test
    fun writesAppMonitorConfiguration() {
        // The positional arguments follow the constructor: allowCookies true, enableXRay false,
        // then excluded, favorite, role, pool, included, rate 0.5 and telemetries.
        val config = AppMonitorConfiguration(
            true, false, listOf("/x"), listOf("/f"), "role", "pool", listOf("/i"), 0.5, listOf(Telemetry.Errors, Telemetry.Http),
        )
        // The expected key order differs from the constructor order, so this pins the serializer's
        // write order. The telemetries appear as their string values.
        assertEquals(
            """{"IdentityPoolId":"pool","ExcludedPages":["/x"],"IncludedPages":["/i"],"FavoritePages":["/f"],"SessionSampleRate":0.5,""" +
                """"GuestRoleArn":"role","AllowCookies":true,"Telemetries":["errors","http"],"EnableXRay":false}""",
            configJson(config),
        )
        // Nulls and a 0.0 rate are left out; an empty list is still written.
        assertEquals("""{"ExcludedPages":[]}""", configJson(AppMonitorConfiguration(excludedPages = emptyList())))
    }

    @Test
    fun writesPutRumEventsBody() {
        // The second event has no metadata, so its expected object ends at details.
        val request = PutRumEventsRequest(
            AppMonitorDetails("m1", "shop", "1.0"),
            "b1",
            listOf(RumEvent("e1", "view", Instant.ofEpochSecond(100), "{}", "{\"k\":1}"), RumEvent("e2", "error", Instant.ofEpochSecond(200), "{}")),
            UserDetails("s1", "u1"),
        )
        // The timestamps of 100 and 200 seconds appear as plain numbers, and the metadata text is
        // escaped inside a JSON string.
        assertEquals(
            """{"AppMonitorDetails":{"name":"shop","id":"m1","version":"1.0"},"BatchId":"b1","RumEvents":[{"id":"e1","type":"view",""" +
                """"timestamp":100,"details":"{}","metadata":"{\"k\":1}"},{"id":"e2","type":"error","timestamp":200,"details":"{}"}],""" +
                """"UserDetails":{"sessionId":"s1","userId":"u1"}}""",
            serializePutRumEventsOperationBody(ExecutionContext(), request).decodeToString(),
        )
    }

    @Test
    fun writesGetAppMonitorDataBody() {
        // The empty values list checks that an empty list is still written as [].
        val filters = listOf(QueryFilter("Browser", listOf("a", "b")), QueryFilter("Os", emptyList()))
        // A local helper, so both cases use a fresh context and decode the same way.
        fun json(request: GetAppMonitorDataRequest) = serializeGetAppMonitorDataOperationBody(ExecutionContext(), request).decodeToString()
        // maxResults 10 and both time bounds appear because all of them are set.
        assertEquals(
            """{"Filters":[{"Name":"Browser","Values":["a","b"]},{"Name":"Os","Values":[]}],"MaxResults":10,"NextToken":"t",""" +
                """"TimeRange":{"After":1000,"Before":2000}}""",
            json(GetAppMonitorDataRequest(filters, 10, "t", TimeRange(1000, 2000))),
        )
        // A max results of 0 and a null time range are left out.
        assertEquals("""{"Filters":[]}""", json(GetAppMonitorDataRequest(emptyList())))
    }
}
