// Stands in for the runtime library, written from this project's calls.
package aws.smithy.kotlin.runtime.http

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

class Headers(entries: Map<String, String> = emptyMap()) {
    private val entries = entries.toSortedMap(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = entries[name]
}

class HttpBody(internal val bytes: ByteArray? = null)

suspend fun HttpBody.readAll(): ByteArray? = bytes
