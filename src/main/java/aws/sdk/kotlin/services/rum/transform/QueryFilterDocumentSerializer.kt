/*
 * Writes one QueryFilter as a JSON object with "Name" and "Values" keys into the caller's
 * Serializer, leaving out parts that are null.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.QueryFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeQueryFilterDocument(serializer: Serializer, input: QueryFilter) {
    // The descriptors are local, so every call builds fresh ones, and their indices come from the
    // order of the field calls below.
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The key order in the output follows these write calls, not the descriptor list.
        input.name?.also { field(NAME_DESCRIPTOR, it) }
        // A null list is left out, but an empty list still writes "Values":[], as the tests expect
        // for QueryFilter("Os", emptyList()).
        if (input.values != null) {
            listField(VALUES_DESCRIPTOR) {
                for (el0 in input.values) {
                    serializeString(el0)
                }
            }
        }
    }
}
