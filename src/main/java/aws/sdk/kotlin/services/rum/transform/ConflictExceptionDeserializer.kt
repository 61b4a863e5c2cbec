package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.ConflictException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ConflictExceptionDeserializer : HttpDeserialize<ConflictException> {
    override suspend fun deserialize(
        context: ExecutionContext,
        response: HttpResponse
    ): ConflictException {
        val builder = ConflictException.Builder()
        val payload = response.body.readAll()
        // A null body leaves every field unset, and build() still returns an exception with null
        // message and resource fields.
        if (payload != null) {
            deserializeConflictExceptionError(builder, payload)
        }

        return builder.build()
    }
}
