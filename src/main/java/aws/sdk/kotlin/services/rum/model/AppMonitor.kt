/*
 * A monitor record whose four nullable fields are filled through Builder.
 */
package aws.sdk.kotlin.services.rum.model

/**
 * Only Builder.build creates one; the fields are copied at build time, so later builder changes
 * don't reach a built instance.
 */
class AppMonitor private constructor(builder: Builder) {
    val id: String? = builder.id
    val name: String? = builder.name
    val domain: String? = builder.domain
    val state: String? = builder.state

    class Builder {
        var id: String? = null
        var name: String? = null
        var domain: String? = null
        var state: String? = null

        fun build() = AppMonitor(this)
    }
}
