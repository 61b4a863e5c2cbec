/*
 * A batch of RumEvents plus the monitor and user details that go with it; every part may be null.
 */
package aws.sdk.kotlin.services.rum.model

class PutRumEventsRequest(
    val appMonitorDetails: AppMonitorDetails? = null,
    val batchId: String? = null,
    val rumEvents: List<RumEvent>? = null,
    val userDetails: UserDetails? = null,
)
