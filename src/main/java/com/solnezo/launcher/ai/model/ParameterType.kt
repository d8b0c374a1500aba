/*
 * Lists the value kinds a tool parameter declares: text, number, boolean.
 */
package com.solnezo.launcher.ai.model

enum class ParameterType {
    STRING,
    NUMBER,
    BOOLEAN,
}
