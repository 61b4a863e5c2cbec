/*
 * A message-only RumException subtype with no extra fields.
 */
package aws.sdk.kotlin.services.rum.model

class ValidationException(message: String? = null) : RumException(message)
