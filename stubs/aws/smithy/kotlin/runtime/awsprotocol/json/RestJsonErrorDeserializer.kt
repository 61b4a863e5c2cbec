// Stands in for the runtime library, written from this project's calls.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.google.gson.JsonParser

object RestJsonErrorDeserializer {
    // Throws when the payload is not a JSON object.
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.let { JsonParser.parseString(it.decodeToString()).asJsonObject }
        fun member(name: String) = body?.get(name)?.takeUnless { it.isJsonNull }?.asString
        // A code may come as "namespace#Name:uri"; only Name is kept.
        val code = headers["X-Amzn-ErrorType"] ?: member("code") ?: member("__type")
        return ErrorDetails(
            code?.substringBefore(':')?.substringAfter('#'),
            member("message") ?: member("Message"),
            headers["X-Amzn-RequestId"],
        )
    }
}
