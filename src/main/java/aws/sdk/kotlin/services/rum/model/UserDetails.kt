/*
 * Pairs an optional session id with an optional user id.
 */
package aws.sdk.kotlin.services.rum.model

class UserDetails(val sessionId: String? = null, val userId: String? = null)
