/*
 * A RumException subtype that holds only an optional message.
 */
package aws.sdk.kotlin.services.rum.model

class ThrottlingException(message: String? = null) : RumException(message)
