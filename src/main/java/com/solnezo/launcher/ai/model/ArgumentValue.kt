/*
 * Wraps a typed argument, and every number, integers included, is stored as Double.
 */
package com.solnezo.launcher.ai.model

sealed class ArgumentValue {
    data class StringValue(val data: String) : ArgumentValue()
    data class BooleanValue(val data: Boolean) : ArgumentValue()
    data class NumberValue(val data: Double) : ArgumentValue()

}
