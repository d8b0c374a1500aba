/*
 * Lists seven screen values, and declaration order fixes each value's ordinal.
 */
package com.solnezo.launcher.ai.model

enum class ActiveScreen { HOME, SETTINGS, APPS_LIST, NOTIFICATIONS, SECURITY_LOCK, ONBOARDING, OTHER }
