/*
 * Shows the language list and remembers the user's pick. setupViews reads the saved key, flag and
 * row index from the package-named preferences, then builds twelve fixed Language rows and loads
 * them into MultiTypeListAdapter with the saved row highlighted. Taps go through the callback into
 * position, language and flag. The done button is handed to LanguageClickListener, and the back
 * button is hidden when the screen is opened from the splash. Each resume shows the language ad if
 * one is registered.
 */
package com.lorrotro.playmusic.musicapp.screen.setting.language

import app.adapter.MultiTypeListAdapter
import ads.AdRegistry
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity
import com.lorrotro.playmusic.musicapp.databinding.ActivityLanguageBinding
import app.ui.binding.LanguageClickListener
import callbacks.LanguageClickCallback

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate) {
    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
    /**
     * -1 means no row is selected; setupViews replaces it with the stored KEY_POSITION, whose
     * default is also -1.
     */
    var position = -1
    /**
     * Read on first use, in setupViews. SplashActivity passes true on first launch, which hides
     * the back button.
     */
    val hideButtonFlag by lazy { intent.getBooleanExtra("isSplash", false) }

    private var adapter: MultiTypeListAdapter? = null
    lateinit var language: String
    var flag = 0


    /**
     * Becomes true only through the selection callback, once the user taps a row.
     */
    var pendingChange = false
    override fun setupViews() {

        // The defaults "en" and R.drawable.us match the first row, English, so a fresh install
        // starts consistent with it.
        language = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).getString("KEY_LANGUAGE", "en").toString()
        flag = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).getInt("KEY_FLAG", R.drawable.us)
        // KEY_POSITION stores an index into this list, so reordering rows changes which language a
        // saved index highlights. For example, a saved 2 highlights Spanish.
        val setList = mutableListOf<Language>().apply {
            add(Language(R.drawable.us, getString(R.string.english), "en"))
            // The drawable name is backticked because in is a Kotlin keyword.
            add(Language(R.drawable.`in`, getString(R.string.hindi), "hi"))
            add(Language(R.drawable.es, getString(R.string.spanish), "es"))
            add(Language(R.drawable.fr, getString(R.string.french), "fr"))
            add(Language(R.drawable.sa, getString(R.string.arabic), "ar"))
            add(Language(R.drawable.bd, getString(R.string.bangla), "bn"))
            add(Language(R.drawable.ru, getString(R.string.russian), "ru"))
            add(Language(R.drawable.pt, getString(R.string.portuguese), "pt"))
            // Indonesian is keyed "in", the older code Java locales still use, rather than "id".
            add(Language(R.drawable.id, getString(R.string.indonesian), "in"))
            add(Language(R.drawable.de, getString(R.string.german), "de"))
            add(Language(R.drawable.it, getString(R.string.italian), "it"))
            add(Language(R.drawable.kr, getString(R.string.korean), "ko"))
        }
        position = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS).getInt("KEY_POSITION", -1)
        // A tap records the chosen row and marks a pending change; done (LanguageClickListener)
        // saves it, back just finishes.
        val onLanguageSelected = LanguageClickCallback { selected: Int, key: String, img: Int ->
            position = selected
            language = key
            flag = img
            pendingChange = true
        }
        adapter = MultiTypeListAdapter(onLanguageSelected)

        adapter?.items?.clear()
        adapter?.items?.addAll(setList)
        adapter?.notifyDataSetChanged()

        // Highlight the previously saved choice
        adapter?.selectedPosition = position
        // Redraws the rows so the highlight for the saved index appears.
        adapter?.notifyDataSetChanged()
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = adapter
        binding.ivDone.setOnClickListener(LanguageClickListener(this, 1))
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.ivDone.setImageResource(R.drawable.ic_check)
        if (hideButtonFlag) {
            binding.btnBack.visibility = View.GONE
        } else {
            binding.btnBack.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a registered ad for this key, no listener is set and nothing is shown.
        if (AdRegistry.ads["YOUR_LANGUAGE_AD_UNIT_ID"] == null) return
        // The listener returns true only when the value it gets equals the remove_ad_to_config
        // string.
        AdRegistry.ads["YOUR_LANGUAGE_AD_UNIT_ID"]?.listener = { ctx, v ->
            ctx.getString(R.string.remove_ad_to_config) == v
        }
        AdRegistry.ads["YOUR_LANGUAGE_AD_UNIT_ID"]?.show()
    }
}
