/*
 * Each constant carries the lowercase string written to JSON; for example, Errors is written as
 * "errors".
 */
package aws.sdk.kotlin.services.rum.model

enum class Telemetry(val value: String) {
    Errors("errors"),
    Performance("performance"),
    Http("http"),
}
