// Stand-in for Anko's Toasts.kt (org.jetbrains.anko:anko-commons 0.10.8, not served by Maven
// Central): a short Toast, shown and returned.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
