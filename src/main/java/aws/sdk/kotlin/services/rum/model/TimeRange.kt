package aws.sdk.kotlin.services.rum.model

// Epoch milliseconds.
class TimeRange(val after: Long = 0, val before: Long? = null)
