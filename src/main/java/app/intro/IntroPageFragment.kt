/*
 * Shows one intro page. It reads its image, dot, title, body text and position from the arguments
 * set by the pager adapter, fills the views, and gives the next button a ClickListener with action
 * 0. That listener later reads position and listener from this fragment to decide whether to page
 * forward or finish the intro.
 */
package app.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.IntroPageBinding
import com.bumptech.glide.Glide

class IntroPageFragment : Fragment() {
    /**
     * The binding is inflated with no parent on first access, and that same instance is returned
     * every time after that.
     */
    @get:JvmName("bindingLazy") private val binding: IntroPageBinding by lazy { IntroPageBinding.inflate(layoutInflater) }
    var imageRes = 0
    var dotRes = 0
    var listener: IntroListener? = null
    var titleText = ""
    var bodyText = ""
    var position = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    fun getBinding(): IntroPageBinding {
        return binding
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method returns early only when the fragment is both not added and has no activity.
        if (!isAdded && getActivity() == null) return
        getActivity()?.let { activity ->
            if (activity is IntroListener) listener = activity

            // When a Bundle exists but has no "id" key, getInt returns 0; the drawable fallback
            // applies only when arguments is null.
            imageRes = arguments?.getInt("id") ?: R.drawable.image_1
            dotRes = arguments?.getInt("dot") ?: R.drawable.ic_indicater
            // The value is read and then discarded.
            arguments?.getInt("size")
            position = arguments?.getInt("position") ?: 0
            // The default title is used when there are no arguments or no "title" string.
            arguments?.getString("title")?.also {
                titleText = it
            } ?: run {
                titleText = getString(R.string.music_everywhere)
            }
            arguments?.getString("text")?.also {
                bodyText = it
            } ?: run {
                bodyText = getString(R.string.keep_music_content_here)
            }

            Glide.with(activity)
                .load(imageRes).into(getBinding().image)

            getBinding().contentText.text = bodyText
            getBinding().titleText.text = titleText
            getBinding().dotImage.setImageResource(dotRes)

            getBinding().hiddenView.visibility = View.GONE

            // Action 0 casts this target back to IntroPageFragment.
            getBinding().nextButton.setOnClickListener(ClickListener(0,this))

        }
    }


}
