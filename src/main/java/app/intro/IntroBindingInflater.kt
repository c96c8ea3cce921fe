/*
 * Inflates the intro layout with no parent and builds an IntroBinding from its root and three
 * required children: two frame layouts and the pager. Each lookup fails fast with a
 * NullPointerException that names the missing view's resource.
 */
package app.intro

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.IntroBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class IntroBindingInflater : Function1<LayoutInflater, IntroBinding> {

    override operator fun invoke(p1: LayoutInflater): IntroBinding {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootView = p1.inflate(R.layout.intro, null, false) as ConstraintLayout
        val i = R.id.adX_nativer
        val frameLayout: FrameLayout = ViewFinder.findChildViewById(rootView, i)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
        val i2 = R.id.adppi_banner
        val frameLayout2: FrameLayout = ViewFinder.findChildViewById(rootView, i2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i2)}")
        val i3 = R.id.pager
        // The argument order must follow the IntroBinding constructor: root, the adX_nativer
        // frame, the adppi_banner frame, then the pager.
        return IntroBinding(
            rootView,
            frameLayout,
            frameLayout2,
            ViewFinder.findChildViewById<ViewPager2>(rootView, i3)
                ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i3)}")
        )

    }
    companion object {
        /**
         * JvmField exposes this shared instance as a plain static field to Java callers.
         */
        @JvmField
        val INFLATOR: IntroBindingInflater = IntroBindingInflater()
    }

}
