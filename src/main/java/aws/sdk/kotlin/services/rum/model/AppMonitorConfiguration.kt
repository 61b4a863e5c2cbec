/*
 * A plain holder of monitor settings: the fields are nullable, except sessionSampleRate, which
 * defaults to 0.0.
 */
package aws.sdk.kotlin.services.rum.model

/**
 * The tests build this positionally, so reordering these parameters would silently change what
 * their arguments mean.
 */
class AppMonitorConfiguration(
    val allowCookies: Boolean? = null,
    val enableXRay: Boolean? = null,
    val excludedPages: List<String>? = null,
    val favoritePages: List<String>? = null,
    val guestRoleArn: String? = null,
    val identityPoolId: String? = null,
    val includedPages: List<String>? = null,
    val sessionSampleRate: Double = 0.0,
    val telemetries: List<Telemetry>? = null,
)
