package app.push

/**
 * Optional fields of a device registration: the options JSON and the device id registered before.
 */
data class RegisterDeviceParam(
    val options: String?,
    val previousDeviceId: String? = null
)
