/*
 * Shows the help screen and attaches a HelpLinkClickListener, each with its own byte argument, to
 * the email, GitHub and Reddit rows and to the back button.
 */
package com.solnezo.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import unnamed.RequestFocusRunnable
import unnamed.HelpLinkClickListener

class HelpSettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help_settings, container, false)

        view.findViewById<View>(R.id.layoutEmail).setOnClickListener(HelpLinkClickListener(this, 0.toByte()))
        view.findViewById<View>(R.id.layoutGithub).setOnClickListener(HelpLinkClickListener(this, 1.toByte()))
        view.findViewById<View>(R.id.layoutReddit).setOnClickListener(HelpLinkClickListener(this, 2.toByte()))
        view.findViewById<Button>(R.id.btnBack).setOnClickListener(HelpLinkClickListener(this, 3.toByte()))

        // The focus step is posted so it runs after the view has been attached and laid out, not
        // during inflation.
        view.post(RequestFocusRunnable(view, 5.toByte()))
        return view
    }
}
