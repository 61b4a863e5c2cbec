/*
 * Holds no fields, and its private constructor leaves Builder.build as the only way to make one.
 */
package aws.sdk.kotlin.services.rum.model

class PutRumMetricsDestinationResponse private constructor() {
    class Builder {
        fun build() = PutRumMetricsDestinationResponse()
    }
}
