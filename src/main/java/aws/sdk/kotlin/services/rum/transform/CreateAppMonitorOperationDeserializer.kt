package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.CreateAppMonitorResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateAppMonitorOperationDeserializer : HttpDeserialize<CreateAppMonitorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateAppMonitorResponse {
        // Any non-success status goes to the error path, which always throws. The body below is
        // parsed only for success responses.
        if (!response.status.isSuccess()) return throwCreateAppMonitorError(context, response)

        val builder = CreateAppMonitorResponse.Builder()
        val payload = response.body.readAll()
        // A null body yields a response whose id stays unset.
        if (payload != null) deserializeCreateAppMonitorOperationBody(builder, payload)

        return builder.build()
    }
}
