/*
 * Names the monitor in a PutRumEvents request; all three parts are optional.
 */
package aws.sdk.kotlin.services.rum.model

class AppMonitorDetails(val id: String? = null, val name: String? = null, val version: String? = null)
