/*
 * An empty speech recognizer: starting, cancelling or stopping listening does nothing, and none of
 * these methods calls its callback.
 */
package com.solnezo.launcher.ai.service

import android.content.Intent
import android.speech.RecognitionService

class SolnezoRecognitionService : RecognitionService() {
    override fun onStartListening(intent: Intent?, callback: Callback?) {}
    override fun onCancel(callback: Callback?) {}
    override fun onStopListening(callback: Callback?) {}
}
