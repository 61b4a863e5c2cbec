// Stands in for the runtime library, written from this project's calls.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse

data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

open class AwsServiceException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorDetails: ErrorDetails? = null
    var response: HttpResponse? = null
}

fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    this.response = response
    this.errorDetails = errorDetails
}

fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse = copy(body = HttpBody(payload))
