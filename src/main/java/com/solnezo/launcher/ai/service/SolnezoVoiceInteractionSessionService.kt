/*
 * Answers every new voice interaction session request with a fresh AssistantSession bound to this
 * service and ignores the args bundle.
 */
package com.solnezo.launcher.ai.service

import android.os.Bundle
import android.service.voice.VoiceInteractionSession
import android.service.voice.VoiceInteractionSessionService
import unnamed.AssistantSession

class SolnezoVoiceInteractionSessionService : VoiceInteractionSessionService() {
    override fun onNewSession(args: Bundle?): VoiceInteractionSession {
        return AssistantSession(this)
    }
}
