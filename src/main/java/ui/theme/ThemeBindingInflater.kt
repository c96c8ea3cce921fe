/*
 * Inflates fragment_theme and builds a FragmentThemeBinding, looking up the required child views
 * one at a time in a fixed order. The first missing view stops the chain, and its resource name is
 * put into a NullPointerException. i always holds the ID being looked up, so the error names the
 * view that was absent. The object also describes itself as a reference to
 * FragmentThemeBinding.inflate taking one LayoutInflater.
 */
package ui.theme

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.FragmentThemeBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Arity 1, owner class, name and JVM signature must match the single-argument inflate they
 * describe.
 */
object ThemeBindingInflater : FunctionReferenceImpl(
    1,
    FragmentThemeBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Lcom/lorrotro/playmusic/musicapp/databinding/FragmentThemeBinding;",
    0
), (LayoutInflater) -> Any? {
    override fun invoke(inflater: LayoutInflater): FragmentThemeBinding {
        // The null parent with attachToRoot false returns the root unattached; the caller is
        // responsible for placing it.
        val rootView = inflater.inflate(R.layout.fragment_theme, null, false)
        // Each step sets i before its lookup so that the throw below can report whichever ID
        // failed.
        var i = R.id.theme_back
        val backButton = ViewFinder.findChildViewById(rootView, R.id.theme_back) as ImageView?
        if (backButton != null) {
            i = R.id.theme_apply
            val applyButton = ViewFinder.findChildViewById(rootView, R.id.theme_apply) as TextView?
            if (applyButton != null) {
                i = R.id.theme_light
                val firstThemeOption =
                    ViewFinder.findChildViewById(rootView, R.id.theme_light) as LinearLayout?
                if (firstThemeOption != null) {
                    i = R.id.theme_check
                    val themeCheck = ViewFinder.findChildViewById(rootView, R.id.theme_check) as ImageView?
                    if (themeCheck != null) {
                        i = R.id.theme_ad_frame
                        val contentFrame =
                            ViewFinder.findChildViewById(rootView, R.id.theme_ad_frame) as FrameLayout?
                        if (contentFrame != null) {
                            i = R.id.theme_dark
                            val secondThemeOption =
                                ViewFinder.findChildViewById(rootView, R.id.theme_dark) as LinearLayout?
                            if (secondThemeOption != null) {
                                // theme_options must be present but is not handed to the binding.
                                i = R.id.theme_options
                                // This view is required by the layout but not kept in the binding.
                                if ((ViewFinder.findChildViewById(
                                        rootView,
                                        R.id.theme_options
                                    ) as LinearLayout?) != null
                                ) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws.
                                    return FragmentThemeBinding(
                                        rootView as ConstraintLayout,
                                        backButton,
                                        applyButton,
                                        firstThemeOption,
                                        themeCheck,
                                        contentFrame,
                                        secondThemeOption
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if theme_check is missing, i still equals R.id.theme_check, and the message
        // ends with its full name in package:type/entry form.
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
