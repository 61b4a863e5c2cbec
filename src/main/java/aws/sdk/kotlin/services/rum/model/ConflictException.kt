/*
 * A RumException that carries the resource's name and type besides the message. It is created only
 * through Builder, whose values are copied when build runs.
 */
package aws.sdk.kotlin.services.rum.model

class ConflictException private constructor(builder: Builder) : RumException(builder.message) {
    val resourceName: String? = builder.resourceName
    val resourceType: String? = builder.resourceType

    class Builder {
        var message: String? = null
        var resourceName: String? = null
        var resourceType: String? = null

        fun build() = ConflictException(this)
    }
}
