/*
 * Builds the JSON request body for the app monitor data query. Four field descriptors (Filters,
 * MaxResults, NextToken, TimeRange) are registered in one object descriptor, and then only the
 * request fields that are set are written into a single JSON object, whose bytes are returned.
 * Each filter and the time range are written by their own document serializers.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.GetAppMonitorDataRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetAppMonitorDataOperationBody(context: ExecutionContext, input: GetAppMonitorDataRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call. Any field written below must also be registered
    // in OBJ_DESCRIPTOR.
    val FILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Filters"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val TIMERANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimeRange"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTERS_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(TIMERANGE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null filter list leaves out the Filters key entirely, while an empty list still writes
        // an empty array.
        if (input.filters != null) {
            listField(FILTERS_DESCRIPTOR) {
                // Elements are written in list order, each one converted through
                // serializeQueryFilterDocument.
                for (el0 in input.filters) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeQueryFilterDocument))
                }
            }
        }
        // a max result count of zero is treated as unset
        if (input.maxResults != 0) field(MAXRESULTS_DESCRIPTOR, input.maxResults)
        // A null token or time range leaves its key out of the body.
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.timeRange?.let { field(TIMERANGE_DESCRIPTOR, it, ::serializeTimeRangeDocument) }
    }
    return serializer.toByteArray()
}
