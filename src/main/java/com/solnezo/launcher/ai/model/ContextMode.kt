/*
 * Selects between two context levels, SIMPLE and RICH.
 */
package com.solnezo.launcher.ai.model

enum class ContextMode { SIMPLE, RICH }
