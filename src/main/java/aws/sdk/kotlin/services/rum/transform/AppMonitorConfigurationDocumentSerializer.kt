/*
 * Writes an AppMonitorConfiguration as one JSON object through the given Serializer. Each property
 * gets a field descriptor that pairs its JSON key with a serial kind. The descriptors are gathered
 * into an object descriptor, and serializeStruct then writes only the properties that hold a
 * value. List elements are written one by one as strings. The order of calls inside the struct
 * block, not the registration order, sets the order in which keys reach the serializer.
 */
package aws.sdk.kotlin.services.rum.transform

import aws.sdk.kotlin.services.rum.model.AppMonitorConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeAppMonitorConfigurationDocument(serializer: Serializer, input: AppMonitorConfiguration) {
    // These descriptors are rebuilt on every call, and the key string in each is the exact wire
    // name, so changing one changes the JSON produced.
    val ALLOWCOOKIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AllowCookies"))
    val ENABLEXRAY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EnableXRay"))
    val EXCLUDEDPAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ExcludedPages"))
    val FAVORITEPAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("FavoritePages"))
    val GUESTROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GuestRoleArn"))
    val IDENTITYPOOLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolId"))
    val INCLUDEDPAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("IncludedPages"))
    val SESSIONSAMPLERATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("SessionSampleRate"))
    val TELEMETRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Telemetries"))
    // Registers all nine field descriptors on the object descriptor that serializeStruct receives
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWCOOKIES_DESCRIPTOR)
        field(ENABLEXRAY_DESCRIPTOR)
        field(EXCLUDEDPAGES_DESCRIPTOR)
        field(FAVORITEPAGES_DESCRIPTOR)
        field(GUESTROLEARN_DESCRIPTOR)
        field(IDENTITYPOOLID_DESCRIPTOR)
        field(INCLUDEDPAGES_DESCRIPTOR)
        field(SESSIONSAMPLERATE_DESCRIPTOR)
        field(TELEMETRIES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.identityPoolId?.also { field(IDENTITYPOOLID_DESCRIPTOR, it) }
        // A null list is left out entirely, while a non-null empty list still opens the
        // ExcludedPages list field with no elements; the same holds for the other three lists.
        if (input.excludedPages != null) {
            listField(EXCLUDEDPAGES_DESCRIPTOR) {
                for (el0 in input.excludedPages) {
                    serializeString(el0)
                }
            }
        }
        if (input.includedPages != null) {
            listField(INCLUDEDPAGES_DESCRIPTOR) {
                for (el0 in input.includedPages) {
                    serializeString(el0)
                }
            }
        }
        if (input.favoritePages != null) {
            listField(FAVORITEPAGES_DESCRIPTOR) {
                for (el0 in input.favoritePages) {
                    serializeString(el0)
                }
            }
        }
        // Unlike the null-checked fields, the sample rate is skipped only when it equals 0.0, so
        // 0.0 is never written while 0.25 is written as SessionSampleRate 0.25.
        if (input.sessionSampleRate != 0.0) {
            field(SESSIONSAMPLERATE_DESCRIPTOR, input.sessionSampleRate)
        }
        input.guestRoleArn?.also { field(GUESTROLEARN_DESCRIPTOR, it) }
        input.allowCookies?.also { field(ALLOWCOOKIES_DESCRIPTOR, it) }
        if (input.telemetries != null) {
            listField(TELEMETRIES_DESCRIPTOR) {
                for (el0 in input.telemetries) {
                    // Each telemetry entry is written as its value string rather than as the
                    // object itself.
                    serializeString(el0.value)
                }
            }
        }
        input.enableXRay?.also { field(ENABLEXRAY_DESCRIPTOR, it) }
    }
}
