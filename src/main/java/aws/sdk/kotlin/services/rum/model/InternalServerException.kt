/*
 * A message-only RumException subtype with no extra fields.
 */
package aws.sdk.kotlin.services.rum.model

class InternalServerException(message: String? = null) : RumException(message)
