/*
 * Writes an AppMonitorDetails as a JSON object whose string keys are the lowercase id, name and
 * version. Each property is written only when it is non-null, so an input with all three null
 * gives an object with no fields.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.AppMonitorDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeAppMonitorDetailsDocument(serializer: Serializer, input: AppMonitorDetails) {
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
    }
    // Keys are written name first, then id, then version, which differs from the order in which
    // they were registered above.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.name?.also { field(NAME_DESCRIPTOR, it) }
        input.id?.also { field(ID_DESCRIPTOR, it) }
        input.version?.also { field(VERSION_DESCRIPTOR, it) }
    }
}
