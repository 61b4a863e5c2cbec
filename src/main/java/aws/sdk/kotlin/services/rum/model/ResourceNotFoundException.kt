/*
 * A RumException subtype that carries just an optional message.
 */
package aws.sdk.kotlin.services.rum.model

class ResourceNotFoundException(message: String? = null) : RumException(message)
