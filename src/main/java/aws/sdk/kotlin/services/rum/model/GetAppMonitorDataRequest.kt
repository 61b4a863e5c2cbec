/*
 * Query input in which only maxResults is non-nullable, defaulting to 0.
 */
package aws.sdk.kotlin.services.rum.model

class GetAppMonitorDataRequest(
    val filters: List<QueryFilter>? = null,
    val maxResults: Int = 0,
    val nextToken: String? = null,
    val timeRange: TimeRange? = null,
)
