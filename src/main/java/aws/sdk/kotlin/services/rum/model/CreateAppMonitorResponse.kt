/*
 * Holds one optional id, set through Builder and fixed once built.
 */
package aws.sdk.kotlin.services.rum.model

class CreateAppMonitorResponse private constructor(builder: Builder) {
    val id: String? = builder.id

    class Builder {
        var id: String? = null

        fun build() = CreateAppMonitorResponse(this)
    }
}
