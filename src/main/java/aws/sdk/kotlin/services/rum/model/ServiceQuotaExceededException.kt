/*
 * A message-only RumException subtype with no other fields.
 */
package aws.sdk.kotlin.services.rum.model

class ServiceQuotaExceededException(message: String? = null) : RumException(message)
