/*
 * Builds the custom AI provider page. A LauncherPrefs instance is kept in settings and used to
 * fill the four fields. The test and save buttons each get an AiSettingsClickHandler built with
 * this fragment, using tag 0 for test and 1 for save. The debug button swaps AiDebugFragment into
 * the same settings container and adds it to the back stack, so Back returns here.
 */
package com.solnezo.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.AiSettingsClickHandler
import unnamed.DispatchRunnable
import unnamed.LauncherPrefs

/**
 * Sidebar page "aistudio" (premium; SettingsActivity shows PremiumFragment otherwise): the user's
 * own AI provider (API key, base URL, model, Cloudflare account id) in "solnezo_custom_ai_prefs",
 * with a connection test, and the AI debug console.
 */
class AiStudioSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView and null before it, like the fields below.
     */
    @JvmField var settings: LauncherPrefs? = null
    @JvmField var editApiKey: EditText? = null
    @JvmField var editBaseUrl: EditText? = null
    @JvmField var editManualModel: EditText? = null
    @JvmField var editCfAccountId: EditText? = null
    @JvmField var btnTest: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ai_studio_settings, container, false)
        val prefs = LauncherPrefs(requireContext(), (1).toByte())
        settings = prefs

        // The key comes through getGlobalApiKey, while the other three fields read
        // "global_base_url", "global_model" and "global_account_id" directly from prefs.prefs,
        // each showing empty when unset.
        editApiKey = view.findViewById<EditText>(R.id.editApiKey).also { it.setText(prefs.getGlobalApiKey()) }
        editBaseUrl = view.findViewById<EditText>(R.id.editBaseUrl).also { it.setText(prefs.prefs.getString("global_base_url", "")) }
        editManualModel = view.findViewById<EditText>(R.id.editManualModel).also { it.setText(prefs.prefs.getString("global_model", "")) }
        editCfAccountId = view.findViewById<EditText>(R.id.editCfAccountId).also { it.setText(prefs.prefs.getString("global_account_id", "")) }

        btnTest = view.findViewById<TextView>(R.id.btnTestConnection).also {
            it.setOnClickListener(AiSettingsClickHandler(this, (0).toByte()))
        }
        view.findViewById<TextView>(R.id.btnSaveAiSettings).setOnClickListener(AiSettingsClickHandler(this, (1).toByte()))
        view.findViewById<TextView>(R.id.btnAiDebug).setOnClickListener {
            // Reordering is allowed and the replaced fragment keeps the tag "aistudio".
            parentFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.settingsContainer, AiDebugFragment(), "aistudio")
                .addToBackStack(null)
                .commit()
        }

        // Runs once the view is laid out and attached.
        view.post(DispatchRunnable(this, (5).toByte()))
        return view
    }
}
