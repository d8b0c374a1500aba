package com.solnezo.launcher

/**
 * One category of the home screen's category bar and side list. id: -2 all, -1 other, otherwise
 * an ApplicationInfo category number, or 100 for network tools.
 */
data class CategoryItem(val id: Int, val name: String)
