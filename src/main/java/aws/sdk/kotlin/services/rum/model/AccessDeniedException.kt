/*
 * A RumException subtype that holds only an optional message.
 */
package aws.sdk.kotlin.services.rum.model

class AccessDeniedException(message: String? = null) : RumException(message)
