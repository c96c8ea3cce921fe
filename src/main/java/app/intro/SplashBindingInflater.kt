/*
 * Inflates the splash layout and checks its required children in a fixed order. The first missing
 * id throws a NullPointerException that names its resource. A SplashBinding is built from the
 * root, the two ad frame layouts and the generic view only after every lookup succeeds.
 */
package app.intro

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.SplashBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class SplashBindingInflater : Function1<LayoutInflater, SplashBinding> {

    override operator fun invoke(p1: LayoutInflater): SplashBinding {
        // No parent is passed here, and the root is not cast yet; the ConstraintLayout cast
        // happens only when the binding is built.
        val rootView = p1.inflate(R.layout.splash, null, false)
        val i = R.id.animationView
        val lottieAnimationView: LottieAnimationView = ViewFinder.findChildViewById(rootView, i)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
        val i2 = R.id.adX_nativer
        val frameLayout: FrameLayout = ViewFinder.findChildViewById(rootView, i2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i2)}")
        val i3 = R.id.imageView
        val imageView: ImageView = ViewFinder.findChildViewById(rootView, i3)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i3)}")
        val i4 = R.id.logoGuideline
        // The Guideline lookup only checks that the view exists; its result is not kept.
        ViewFinder.findChildViewById<Guideline>(rootView, i4)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i4)}")
        val i5 = R.id.adppi_banner
        val frameLayout2: FrameLayout = ViewFinder.findChildViewById(rootView, i5)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i5)}")
        val i6 = R.id.version
        val textView: TextView = ViewFinder.findChildViewById(rootView, i6)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i6)}")
        val i7 = R.id.view
        // This lookup is nullable and checked by hand, but a missing view ends in the same kind of
        // exception as the elvis lookups above.
        val findChildViewById: View? = ViewFinder.findChildViewById(rootView, i7)
        if (findChildViewById != null) {
            // The argument order is root, adX_nativer frame, adppi_banner frame, then the view
            // with id view.
            return SplashBinding(
                rootView as ConstraintLayout,
                frameLayout,
                frameLayout2,
                findChildViewById
            )
        }
        // This line runs only when every earlier lookup succeeded but the view with id view is
        // missing.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i7)}")

    }

    companion object {
        /**
         * JvmField exposes the shared inflater as a static field to Java callers.
         */
        @JvmField
        val INFLATOR: SplashBindingInflater = SplashBindingInflater()
    }



}
