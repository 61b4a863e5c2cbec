/*
 * Turns a PutRumEventsRequest into a JSON object body as bytes. Field descriptors pair each
 * request property with its JSON key and kind, are gathered into one object descriptor, and then
 * drive the writes between beginStruct and endStruct. Nested structs and list elements are handed
 * to the matching document serializer functions.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.PutRumEventsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializePutRumEventsOperationBody(context: ExecutionContext, input: PutRumEventsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are created again on every call; the names given to JsonSerialName become the
    // keys written into the JSON object.
    val APPMONITORDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AppMonitorDetails"))
    val BATCHID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BatchId"))
    val RUMEVENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("RumEvents"))
    val USERDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("UserDetails"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        
        field(APPMONITORDETAILS_DESCRIPTOR)
        
        field(BATCHID_DESCRIPTOR)
        
        field(RUMEVENTS_DESCRIPTOR)
        
        field(USERDETAILS_DESCRIPTOR)
        
    }
    
    // Inside apply, field and listField act on the open struct; endStruct must come after every
    // field so the object is closed.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        
    // Null properties are skipped, so a missing value produces no key at all rather than a JSON
    // null.
    input.appMonitorDetails?.let{field(APPMONITORDETAILS_DESCRIPTOR, it, ::serializeAppMonitorDetailsDocument) }
        
    input.batchId?.let{field(BATCHID_DESCRIPTOR, it) }
        
    // Each RumEvent is wrapped with asSdkSerializable so serializeRumEventDocument writes it as
    // one array element; an empty list gives an empty array.
    input.rumEvents?.let{listField(RUMEVENTS_DESCRIPTOR) {
            for (el0 in it) {
                serializeSdkSerializable(el0.asSdkSerializable(::serializeRumEventDocument)) 
            }
        }}
        
    input.userDetails?.let{field(USERDETAILS_DESCRIPTOR, it, ::serializeUserDetailsDocument) }
        
    }.endStruct()
    

    // Reads the bytes only after endStruct has closed the object.
    return serializer.toByteArray()
}
