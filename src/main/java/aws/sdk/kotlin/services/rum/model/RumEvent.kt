/*
 * One event; its timestamp is an Instant, which RumEventDocumentSerializer writes as whole epoch
 * seconds.
 */
package aws.sdk.kotlin.services.rum.model

import java.time.Instant

class RumEvent(
    val id: String? = null,
    val type: String? = null,
    val timestamp: Instant? = null,
    val details: String? = null,
    val metadata: String? = null,
)
