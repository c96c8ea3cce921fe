/*
 * Handles clicks on the language screen: mode 0 closes it with RESULT_OK, and any other mode
 * applies the chosen language. Applying saves the language, flag and position to shared
 * preferences named after the package, marks the main screen for a restart, and can open the intro
 * screen before closing. Without both a pending change and a selected position, it shows a toast
 * and the screen stays open.
 */
package app.ui.binding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import com.lorrotro.playmusic.musicapp.screen.splash.IntroActivity

class LanguageClickListener(val activity: LanguageActivity, val mode: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.also { activity ->
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }
            else -> {
                activity.also { activity ->
                    if (activity.pendingChange && activity.position != -1) {
                        val l = activity.language
                        // An empty or null language is not written, so the previously saved
                        // language stays, while flag and position are still overwritten.
                        if (!TextUtils.isEmpty(l)) {
                            // Each value goes through its own editor and its own asynchronous
                            // apply.
                            activity
                                .getSharedPreferences(activity.packageName, Context.MODE_MULTI_PROCESS)
                                .edit().apply { putString("KEY_LANGUAGE", l) }.apply()
                        }
                        val f = activity.flag
                        activity
                            .getSharedPreferences(activity.packageName, Context.MODE_MULTI_PROCESS)
                            .edit().apply { putInt("KEY_FLAG", f) }.apply()
                        val p = activity.position
                        activity
                            .getSharedPreferences(activity.packageName, Context.MODE_MULTI_PROCESS)
                            .edit().apply { putInt("KEY_POSITION", p) }.apply()
                        // When hideButtonFlag is set, IntroActivity is started before this screen
                        // finishes; otherwise the screen only finishes.
                        // The main screen rebuilds itself in the new language when it shows again.
                        MainActivity.restartRequested = true
                        if(activity.hideButtonFlag)
                            activity.startActivity(Intent(activity, IntroActivity::class.java))
                        activity.finish()
                    }else
                        Toast.makeText(activity, "Please select languages before apply!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
