/*
 * Gives fragments a view built by the supplied binding inflater, and returns that binding's root
 * from onCreateView. The binding is made lazily on first read, so it should not be read before the
 * fragment can supply layoutInflater. Subclasses react through onStateChanged, which runs once
 * after the view is created, and get helpers to hide the keyboard and to swap fragments into
 * R.id.container.
 */
package com.lorrotro.playmusic.musicapp.screen.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity

abstract class BaseFragment<B : ViewBinding>(val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    Fragment() {
    /**
     * Built once under a lock and kept for the fragment's lifetime; it is inflated with no parent
     * and not attached, since the fragment manager attaches the returned root itself.
     */
    private val bindingLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            bindingInflater.invoke(
                layoutInflater, null, false
            )
        }

    val binding: B
        get() = bindingLazy.value

    open fun onStateChanged(isReloadUIRequested: Boolean) {
        isReloadUIRequested || MainActivity.Companion.restartRequested
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // Every call returns the same root, because the lazy binding is never reset.
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!isAdded && activity == null) return
        onStateChanged(false)
    }

    fun hideKeyboard(textView: TextView) {
        if (context == null) return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            textView.windowToken, 0
        )
    }

    fun replaceFragment(fragment: BaseFragment<*>) {
        // Adding to the back stack lets Back restore the fragment being replaced.
        parentFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .addToBackStack(null).commit()
    }
}
