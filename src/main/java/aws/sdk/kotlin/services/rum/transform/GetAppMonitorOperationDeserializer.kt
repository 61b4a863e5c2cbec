package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.GetAppMonitorResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetAppMonitorOperationDeserializer : HttpDeserialize<GetAppMonitorResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetAppMonitorResponse {
        // Non-success statuses are handed to throwGetAppMonitorError before any body is read.
        if (!response.status.isSuccess()) throwGetAppMonitorError(context, response)

        val builder = GetAppMonitorResponse.Builder()

        val payload = response.body.readAll()
        // With no body, build() still runs on the untouched builder.
        payload?.let { deserializeGetAppMonitorOperationBody(builder, it) }

        return builder.build()
    }
}
