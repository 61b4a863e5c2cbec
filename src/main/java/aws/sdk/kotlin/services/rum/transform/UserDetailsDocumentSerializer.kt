/*
 * Writes UserDetails as a JSON object with sessionId and userId keys, each written only when it is
 * non-null.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.UserDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUserDetailsDocument(serializer: Serializer, input: UserDetails) {
    // The descriptors are rebuilt on each call, and their indices follow the order of the field
    // calls below.
    val SESSIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("sessionId"))
    val USERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SESSIONID_DESCRIPTOR)
        field(USERID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When both are null the result is {}; UserDetails("s1", "u1") gives
        // {"sessionId":"s1","userId":"u1"}.
        input.sessionId?.also { field(SESSIONID_DESCRIPTOR, it) }
        input.userId?.also { field(USERID_DESCRIPTOR, it) }
    }
}
