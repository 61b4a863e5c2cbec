/*
 * The common base of the service's exceptions; it passes message and cause to AwsServiceException.
 */
package aws.sdk.kotlin.services.rum.model

import aws.smithy.kotlin.runtime.awsprotocol.AwsServiceException

open class RumException(message: String? = null, cause: Throwable? = null) : AwsServiceException(message, cause)
