/*
 * Converts the model's set of permission names to the protobuf message and back, with each name
 * stored as UTF-8 bytes in an array.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

class RemotePermissionsConverter : ProtobufConverter<RemotePermissions, RemotePermissionsProto> {

    override fun fromModel(value: RemotePermissions): RemotePermissionsProto {
        val proto = RemotePermissionsProto()
        proto.permissions = value.permissions.map { it.toByteArray() }.toTypedArray()
        return proto
    }

    override fun toModel(value: RemotePermissionsProto): RemotePermissions {
        // A null array decodes to an empty set, and repeated entries collapse into one.
        val permissionsSet: Set<String> = value.permissions?.map { bytes ->
            String(bytes)
        }?.toSet() ?: emptySet()
        return RemotePermissions(permissionsSet)
    }
}
