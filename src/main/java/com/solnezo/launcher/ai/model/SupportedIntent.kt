package com.solnezo.launcher.ai.model

/** Araç çağrılarında kullanılabilecek bir Intent hedefi (action, scheme, mimeType). */
data class SupportedIntent(
    val action: String,
    val scheme: String? = null,
    val mimeType: String? = null
)
