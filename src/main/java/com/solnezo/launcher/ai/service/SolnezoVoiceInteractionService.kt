/*
 * A voice interaction service with no overrides, so it keeps the platform's default behavior.
 */
package com.solnezo.launcher.ai.service

import android.service.voice.VoiceInteractionService

class SolnezoVoiceInteractionService : VoiceInteractionService()
