/*
 * Wraps one optional AppMonitor, which can only be set through Builder before build.
 */
package aws.sdk.kotlin.services.rum.model

class GetAppMonitorResponse private constructor(builder: Builder) {
    val appMonitor: AppMonitor? = builder.appMonitor

    class Builder {
        var appMonitor: AppMonitor? = null

        fun build() = GetAppMonitorResponse(this)
    }
}
