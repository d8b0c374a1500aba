package unnamed

/**
 * One command from the phone remote: a key code (number or KEYCODE_ name) with no argument, or
 * "LAUNCH" with a package name, or "NEXAI_CMD" with the text for the assistant.
 */
data class RemoteCommand(val action: String, val argument: String?)
