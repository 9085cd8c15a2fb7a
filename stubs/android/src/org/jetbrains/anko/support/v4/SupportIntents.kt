// Stand-in for Anko's support.v4 Intents (org.jetbrains.anko:anko-support-v4-commons 0.10.8, not
// served by Maven Central), taking the androidx Fragment the app uses. startActivityForResult goes
// through the Fragment itself so the result comes back to its onActivityResult.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)
