/*
 * A name paired with a list of string values; both are optional.
 */
package aws.sdk.kotlin.services.rum.model

class QueryFilter(val name: String? = null, val values: List<String>? = null)
