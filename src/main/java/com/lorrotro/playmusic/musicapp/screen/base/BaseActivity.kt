/*
 * Applies the language saved in shared preferences to the resources, then lazily inflates a view
 * binding and sets it as the content view, keeping the window in sticky immersive full-screen
 * mode. Subclasses pass in the binding inflater and implement setupViews, which runs only after
 * setContentView so the views exist. onCreate and onWindowFocusChanged are final, so no subclass
 * can skip the locale or window flag setup.
 */
package com.lorrotro.playmusic.musicapp.screen.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import java.util.Locale

abstract class BaseActivity<B : ViewBinding>(val bindingInflater: (LayoutInflater) -> B) : AppCompatActivity() {

    /**
     * The binding is built on first access, normally at setContentView in onCreate, when
     * layoutInflater is already available.
     */
    val binding by lazy {
        bindingInflater.invoke(layoutInflater)
    }

    abstract fun setupViews()

    final override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPreferences = getSharedPreferences(
            this.packageName,
            Context.MODE_MULTI_PROCESS
        )
        // When the key has never been saved, "en" is used.
        val languageLocale: String = sharedPreferences.getString("KEY_LANGUAGE", "en").toString()
        val locale = Locale(languageLocale)

        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        // This runs before super.onCreate so resources loaded during creation already use the
        // chosen language.
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, displayMetrics)

        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        setContentView(binding.root)
        setupViews()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The same flags are set again on every focus change, so the bars hide again after the
        // system has shown them.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

}
