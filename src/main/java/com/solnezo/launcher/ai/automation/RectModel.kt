/*
 * Stores a rectangle as four integer edges: left, top, right, bottom.
 */
package com.solnezo.launcher.ai.automation

data class RectModel(val left: Int, val top: Int, val right: Int, val bottom: Int)
