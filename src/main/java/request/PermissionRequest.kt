package request

/** The permissions a check asks for. */
open class PermissionRequest
