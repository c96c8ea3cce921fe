/*
 * Runs one of many small actions chosen by an integer code, each taking the untyped target and
 * casting it to the type that action expects. The actions read a launch flag, inflate a layout and
 * build its view-binding object, hand off to a screen's own binding inflater, make a random
 * identifier, start a rotation animation, open another screen, or return an iterator. The only
 * state is the two constructor values, so each invoke call does its work from scratch: it inflates
 * fresh views or starts a new animator every time. The inflation branches share one pattern. They
 * look up each required child by id in order and record which id is being looked up. On the first
 * miss they give up the lookup and throw an error naming that id. A code with no branch returns
 * the target unchanged, and a target of the wrong type fails with a ClassCastException at its
 * cast.
 */
package app.factory

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Looper
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.sessions.n0
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.base.BaseFragment
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaybackBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.PlaylistBottomSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.SongPickerSheet
import com.lorrotro.playmusic.musicapp.screen.bottom.TimePickerSheet
import com.lorrotro.playmusic.musicapp.screen.dialog.BottomMenuDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.InputDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.PlaylistItemDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.SortDialog
import com.lorrotro.playmusic.musicapp.screen.dialog.TitledInputDialog
import com.lorrotro.playmusic.musicapp.screen.player.PlayerActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.AddSongPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import com.lorrotro.playmusic.musicapp.screen.splash.SplashActivity
import com.lorrotro.playmusic.musicapp.databinding.SheetSleepTimerBinding
import com.lorrotro.playmusic.musicapp.databinding.DialogConfirmBinding
import com.lorrotro.playmusic.musicapp.databinding.DialogCreatePlaylistBinding
import com.lorrotro.playmusic.musicapp.databinding.IntroPageBinding
import com.lorrotro.playmusic.musicapp.databinding.SheetCustomTimerBinding
import com.lorrotro.playmusic.musicapp.databinding.SheetPlaylistOptionsBinding
import com.lorrotro.playmusic.musicapp.databinding.DialogRenamePlaylistBinding
import com.lorrotro.playmusic.musicapp.databinding.SheetAddToPlaylistBinding
import com.lorrotro.playmusic.musicapp.databinding.DialogSongInfoBinding
import com.lorrotro.playmusic.musicapp.databinding.DialogSortBinding
import app.util.Function1Type
import app.lifecycle.MediaButtonReceiver
import app.intro.IntroPageFragment
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.viewbinding.ViewBinding as BindingResult
import java.io.File
import java.util.UUID

/**
 * Function object whose result is chosen by [kind] and built from [target].
 */
class ProviderSwitch(val kind: Int, val target: Any) :
    () -> Any? {
    /**
     * Returns Any?, so callers must cast the result to what the chosen branch yields. Code 1 gives
     * a Boolean, codes 2 and 9 through 20 give a binding, and code 8 gives a String. Code 21 gives
     * the started ObjectAnimator, code 22 gives Unit, and codes 23 and 24 give an Iterator.
     */
    override fun invoke(): Any? {
        // Codes 3 through 7, and any other code without a branch, reach the else arm and return
        // target itself. Since target is a non-null Any, that fallback result is never null.
        return when (kind) {
            // Reads the boolean isSplash extra from the intent that launched the activity. If the
            // intent has no such extra, the default false is returned. For example, an intent
            // built with isSplash set to true yields true.
            1 -> run {
                (target as LanguageActivity).intent.getBooleanExtra(
                    "isSplash",
                    false
                )
            }
            // Inflates an intro page without a parent, so the root's own layout params are not
            // applied until it is attached elsewhere.
            2 -> run {
                // Inflating with a null parent and attachToParent false returns the layout's root
                // view itself, not a parent container, so root is the top element of the layout.
                val root =
                    (target as IntroPageFragment).layoutInflater.inflate(com.lorrotro.playmusic.musicapp.R.layout.intro_page, null, false)
                // The root cast runs before any child lookup. A layout whose root is not a
                // ConstraintLayout therefore throws ClassCastException before any missing-view
                // check can report.
                val constraint = root as ConstraintLayout
                // missingId always holds the id currently being looked up, so after a failed
                // lookup it names the absent view. It starts at the first id so that a miss on the
                // very first lookup is still reported with the right name.
                var missingId = 2131361998
                // The labelled run block lets each failed lookup leave with return@lookup null
                // instead of returning from invoke. This folds the whole chain into a single
                // nullable binding that the throw below checks.
                val binding = run lookup@{
                    // findChildViewById searches the root's descendants for the id. The nullable
                    // cast keeps a missing view as null so the elvis can bail out, but a view of
                    // the wrong class still throws ClassCastException here.
                    val artist2 = ViewFinder.findChildViewById(root, 2131361998) as TextView? ?: return@lookup null
                    missingId = 2131362187
                    val fbThumb = ViewFinder.findChildViewById(root, 2131362187) as FrameLayout? ?: return@lookup null
                    missingId = 2131362188
                    val fbThumb1 = ViewFinder.findChildViewById(root, 2131362188) as FrameLayout? ?: return@lookup null
                    missingId = 2131362235
                    val imgNext = ViewFinder.findChildViewById(root, 2131362235) as ImageView? ?: return@lookup null
                    missingId = 2131362399
                    val name = ViewFinder.findChildViewById(root, 2131362399) as TextView? ?: return@lookup null
                    missingId = 2131362502
                    // This child must exist for the layout to be accepted, yet it is not stored or
                    // passed to the binding. A miss here still aborts the whole lookup.
                    ViewFinder.findChildViewById(root, 2131362502) as ConstraintLayout? ?: return@lookup null
                    missingId = 2131362553
                    val playPause = ViewFinder.findChildViewById(root, 2131362553) as ImageView? ?: return@lookup null
                    missingId = 2131362659
                    val txtPlay = ViewFinder.findChildViewById(root, 2131362659) as TextView? ?: return@lookup null
                    // The constructor takes the root followed by the seven kept children in a
                    // fixed order. Swapping two arguments of the same view type would compile but
                    // wire the wrong views.
                    IntroPageBinding(constraint, artist2, fbThumb, fbThumb1, imgNext, name, playPause, txtPlay)
                }
                // A null binding means some lookup missed. getResourceName turns the last recorded
                // id into its resource name, so the message names the absent view rather than a
                // raw number.
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(missingId)
                    )
                )
            }
            // The cast only checks the target's type; the result does not depend on target. Each
            // call returns a new random version 4 UUID in its 36-character text form, so two calls
            // practically never return the same string.
            8 -> run{
                target as n0
                val uuid = UUID.randomUUID()
                val randomUUID = uuid.toString()
                randomUUID
            }
            // Hands binding creation to the activity's own bindingInflater, applied to the
            // activity's LayoutInflater. Both the cast to Function1Type and the cast of its result
            // to ViewBinding throw ClassCastException if the types do not match.
            9 -> run {
                val activity = target as BaseActivity2<*>
                val inflater = activity.bindingInflater
                val layoutInflater = activity.layoutInflater
                val result = (inflater as Function1Type).invoke(layoutInflater) as BindingResult
                result
            }
            // Identical to the previous branch except for the accepted target type, BaseActivity
            // instead of BaseActivity2. Keep the two in step when changing how bindings are
            // produced.
            10 -> run {
                val activity = target as BaseActivity<*>
                val inflater = activity.bindingInflater
                val layoutInflater = activity.layoutInflater
                val result = (inflater as Function1Type).invoke(layoutInflater) as BindingResult
                result
            }
            // Fragment form of the same hand-off, using the fragment's own layoutInflater as the
            // argument to its bindingInflater.
            11 -> run {
                val fragment = target as BaseFragment<*>
                val bindingInflater = fragment.bindingInflater
                val layoutInflater = fragment.layoutInflater
                val result = (bindingInflater as Function1Type).invoke(layoutInflater) as BindingResult
                result
            }
            // Inflates the song picker layout with no parent and requires two children, both of
            // which are kept in the binding.
            12 -> run{
                val inflateView = target as SongPickerSheet
                val inflater = inflateView.layoutInflater
                val view = inflater.inflate(2131558441, null, false)
                var missingId = 2131361867
                val binding = run lookup@{
                    val recyclerView = ViewFinder.findChildViewById(view, 2131361867) as RecyclerView? ?: return@lookup null
                    missingId = 2131362288
                    val container = ViewFinder.findChildViewById(view, 2131362288) as LinearLayout? ?: return@lookup null
                    // Unlike the intro page, the root cast happens only after both children are
                    // found. A missing child is reported before a wrong root type would be
                    // noticed.
                    val root = view as LinearLayout
                    // Root first, then the list and the container, which is the order the
                    // binding's constructor expects.
                    SheetAddToPlaylistBinding(root, recyclerView, container)
                }
                // Same failure path as the other inflation branches: the last recorded id is
                // turned into a resource name for the NullPointerException message.
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }

            13 -> run{
                val inflateView = target as TimePickerSheet
                val inflater = inflateView.layoutInflater
                // Same lookup scheme as the intro page. The hour and minute wheels are required,
                // and cancel and OK are shared ids that recur across these dialogs.
                val view = inflater.inflate(2131558442, null, false)
                // The starting id covers a miss on the hours wheel. The NestedScrollView root cast
                // sits between the wheel lookups and the button lookups, so a missing minutes
                // wheel is reported before a wrong root type.
                var missingId = 2131362223
                val binding = run lookup@{
                    val hours = ViewFinder.findChildViewById(view, 2131362223) as WheelPicker? ?: return@lookup null
                    missingId = 2131362346
                    val minutes = ViewFinder.findChildViewById(view, 2131362346) as WheelPicker? ?: return@lookup null
                    val nestedScroll = view as NestedScrollView
                    missingId = 2131362642
                    val cancelText = ViewFinder.findChildViewById(view, 2131362642) as TextView? ?: return@lookup null
                    missingId = 2131362646
                    val okText = ViewFinder.findChildViewById(view, 2131362646) as TextView? ?: return@lookup null
                    // The binding receives the scroll root, both wheels, then cancel and OK, in
                    // that order.
                    SheetCustomTimerBinding(nestedScroll, hours, minutes, cancelText, okText)
                }
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }

            // Performs sixteen lookups but keeps only nine views. The unnamed lookups are checks
            // that a view exists and are not passed to the binding.
            14 -> run {
                val inflateView = target as PlaylistBottomSheet
                val layoutInflater = inflateView.layoutInflater
                val view = layoutInflater.inflate(2131558444, null, false)
                var missingId = 2131361877
                val binding = run lookup@{
                    // This image view is required but discarded; a miss here is reported under the
                    // starting id.
                    ViewFinder.findChildViewById(view, 2131361877) as ShapeableImageView? ?: return@lookup null
                    missingId = 2131361941
                    ViewFinder.findChildViewById(view, 2131361941) as ConstraintLayout? ?: return@lookup null
                    missingId = 2131361984
                    val headerLayout = ViewFinder.findChildViewById(view, 2131361984) as LinearLayout? ?: return@lookup null
                    missingId = 2131362251
                    ViewFinder.findChildViewById(view, 2131362251) as ConstraintLayout? ?: return@lookup null
                    missingId = 2131362277
                    ViewFinder.findChildViewById(view, 2131362277) as LinearLayout? ?: return@lookup null
                    missingId = 2131362278
                    val firstOption = ViewFinder.findChildViewById(view, 2131362278) as LinearLayout? ?: return@lookup null
                    missingId = 2131362286
                    val secondOption = ViewFinder.findChildViewById(view, 2131362286) as LinearLayout? ?: return@lookup null
                    missingId = 2131362279
                    ViewFinder.findChildViewById(view, 2131362279) as LinearLayout? ?: return@lookup null
                    missingId = 2131362282
                    val thirdOption = ViewFinder.findChildViewById(view, 2131362282) as LinearLayout? ?: return@lookup null
                    missingId = 2131362289
                    val fourthOption = ViewFinder.findChildViewById(view, 2131362289) as LinearLayout? ?: return@lookup null
                    missingId = 2131362291
                    ViewFinder.findChildViewById(view, 2131362291) as LinearLayout? ?: return@lookup null
                    missingId = 2131362285
                    ViewFinder.findChildViewById(view, 2131362285) as LinearLayout? ?: return@lookup null
                    missingId = 2131362533
                    // Without a type cast, the divider is accepted as any View, so only its
                    // absence can fail this step, not its class.
                    val divider = ViewFinder.findChildViewById(view, 2131362533) ?: return@lookup null
                    missingId = 2131362559
                    val titleText = ViewFinder.findChildViewById(view, 2131362559) as TextView? ?: return@lookup null
                    missingId = 2131362567
                    val subtitleText = ViewFinder.findChildViewById(view, 2131362567) as TextView? ?: return@lookup null
                    missingId = 2131362666
                    // The bottom divider is likewise taken as a plain View, checked only for
                    // presence.
                    val bottomDivider = ViewFinder.findChildViewById(view, 2131362666) ?: return@lookup null
                    // The root cast comes after every child lookup, so a wrong root type is only
                    // detected once all sixteen children exist.
                    val linear2 = view as LinearLayout
                    // Nine kept children follow the root, in the order the binding's constructor
                    // lists them.
                    SheetPlaylistOptionsBinding(
                        linear2, headerLayout, firstOption, secondOption, thirdOption, fourthOption,
                        divider, titleText, subtitleText, bottomDivider
                    )
                }
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }

            // Performs nineteen lookups and keeps eleven views. The text and image views checked
            // without a name are required but not handed to the binding.
            15 -> run{
                val inflateView = target as PlaybackBottomSheet
                val layoutInflater = inflateView.layoutInflater
                val view = layoutInflater.inflate(2131558445, null, false)
                var missingId = 2131362040
                val binding = run lookup@{
                    val headerText = ViewFinder.findChildViewById(view, 2131362040) as TextView? ?: return@lookup null
                    missingId = 2131362041
                    val headerImage = ViewFinder.findChildViewById(view, 2131362041) as ImageView? ?: return@lookup null
                    missingId = 2131362042
                    val firstOption = ViewFinder.findChildViewById(view, 2131362042) as RelativeLayout? ?: return@lookup null
                    missingId = 2131362043
                    ViewFinder.findChildViewById(view, 2131362043) as TextView? ?: return@lookup null
                    missingId = 2131362082
                    // Taken as a plain View, so this step fails only when the view is absent.
                    val divider = ViewFinder.findChildViewById(view, 2131362082) ?: return@lookup null
                    missingId = 2131362211
                    val secondOption = ViewFinder.findChildViewById(view, 2131362211) as RelativeLayout? ?: return@lookup null
                    missingId = 2131362212
                    ViewFinder.findChildViewById(view, 2131362212) as TextView? ?: return@lookup null
                    missingId = 2131362425
                    val thirdOption = ViewFinder.findChildViewById(view, 2131362425) as RelativeLayout? ?: return@lookup null
                    missingId = 2131362426
                    ViewFinder.findChildViewById(view, 2131362426) as TextView? ?: return@lookup null
                    missingId = 2131362541
                    ViewFinder.findChildViewById(view, 2131362541) as ImageView? ?: return@lookup null
                    missingId = 2131362632
                    val fourthOption = ViewFinder.findChildViewById(view, 2131362632) as RelativeLayout? ?: return@lookup null
                    missingId = 2131362633
                    ViewFinder.findChildViewById(view, 2131362633) as TextView? ?: return@lookup null
                    missingId = 2131362642
                    // Cancel and OK use the same ids as in the timer and dialog branches.
                    // findChildViewById searches only under this branch's inflated view, so those
                    // shared ids do not clash across layouts.
                    val cancelText = ViewFinder.findChildViewById(view, 2131362642) as TextView? ?: return@lookup null
                    missingId = 2131362646
                    val okText = ViewFinder.findChildViewById(view, 2131362646) as TextView? ?: return@lookup null
                    missingId = 2131362780
                    ViewFinder.findChildViewById(view, 2131362780) as ImageView? ?: return@lookup null
                    missingId = 2131362781
                    val fifthOption = ViewFinder.findChildViewById(view, 2131362781) as RelativeLayout? ?: return@lookup null
                    missingId = 2131362782
                    ViewFinder.findChildViewById(view, 2131362782) as TextView? ?: return@lookup null
                    missingId = 2131362792
                    val sixthOption = ViewFinder.findChildViewById(view, 2131362792) as RelativeLayout? ?: return@lookup null
                    missingId = 2131362793
                    ViewFinder.findChildViewById(view, 2131362793) as TextView? ?: return@lookup null
                    // The root cast comes last, after every child is confirmed.
                    val root = view as LinearLayout
                    // The root comes first, then the eleven kept views in constructor order, from
                    // the header text through the sixth option.
                    SheetSleepTimerBinding(
                        root, headerText, headerImage, firstOption, divider, secondOption, thirdOption,
                        fourthOption, cancelText, okText, fifthOption, sixthOption
                    )
                }
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }

            // Four lookups, all kept: two texts followed by the cancel and OK buttons.
            16 ->
                run{
                    val root =
                        (target as PlaylistItemDialog).layoutInflater.inflate(2131558478, null, false)
                    var missingId = 2131361985
                    val binding = run lookup@{
                        val firstText = ViewFinder.findChildViewById(root, 2131361985) as TextView? ?: return@lookup null
                        missingId = 2131361986
                        val secondText = ViewFinder.findChildViewById(root, 2131361986) as TextView? ?: return@lookup null
                        missingId = 2131362642
                        val cancelText = ViewFinder.findChildViewById(root, 2131362642) as TextView? ?: return@lookup null
                        missingId = 2131362646
                        val okText = ViewFinder.findChildViewById(root, 2131362646) as TextView? ?: return@lookup null
                        // Root cast after the lookups, as in the sheet branches, so a missing
                        // child is reported before a wrong root type.
                        val layout = root as LinearLayout
                        DialogConfirmBinding(layout, firstText, secondText, cancelText, okText)
                    }
                    // A miss on any of the four ids throws with that id's resource name.
                    binding ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(missingId)
                        )
                    )
                }

            17 ->
                run{
                    val root =
                        (target as BottomMenuDialog).layoutInflater.inflate(2131558480, null, false)
                    // Here the root is cast before any child lookup. A non-LinearLayout root
                    // throws ClassCastException even when every child exists, ahead of the
                    // missing-view check.
                    val activity = root as LinearLayout
                    // The lookups alternate between a text view that is only checked and one that
                    // is kept. Sixteen lookups yield eight kept views, the last being OK.
                    var missingId = 2131362247
                    val binding = run lookup@{
                        ViewFinder.findChildViewById(root, 2131362247) as TextView? ?: return@lookup null
                        missingId = 2131362248
                        val firstItem = ViewFinder.findChildViewById(root, 2131362248) as TextView? ?: return@lookup null
                        missingId = 2131362249
                        ViewFinder.findChildViewById(root, 2131362249) as TextView? ?: return@lookup null
                        missingId = 2131362250
                        val secondItem = ViewFinder.findChildViewById(root, 2131362250) as TextView? ?: return@lookup null
                        missingId = 2131362252
                        ViewFinder.findChildViewById(root, 2131362252) as TextView? ?: return@lookup null
                        missingId = 2131362253
                        val thirdItem = ViewFinder.findChildViewById(root, 2131362253) as TextView? ?: return@lookup null
                        missingId = 2131362254
                        ViewFinder.findChildViewById(root, 2131362254) as TextView? ?: return@lookup null
                        missingId = 2131362255
                        val fourthItem = ViewFinder.findChildViewById(root, 2131362255) as TextView? ?: return@lookup null
                        missingId = 2131362256
                        ViewFinder.findChildViewById(root, 2131362256) as TextView? ?: return@lookup null
                        missingId = 2131362257
                        val fifthItem = ViewFinder.findChildViewById(root, 2131362257) as TextView? ?: return@lookup null
                        missingId = 2131362258
                        ViewFinder.findChildViewById(root, 2131362258) as TextView? ?: return@lookup null
                        missingId = 2131362259
                        val sixthItem = ViewFinder.findChildViewById(root, 2131362259) as TextView? ?: return@lookup null
                        missingId = 2131362260
                        ViewFinder.findChildViewById(root, 2131362260) as TextView? ?: return@lookup null
                        missingId = 2131362261
                        val seventhItem = ViewFinder.findChildViewById(root, 2131362261) as TextView? ?: return@lookup null
                        missingId = 2131362262
                        ViewFinder.findChildViewById(root, 2131362262) as TextView? ?: return@lookup null
                        missingId = 2131362646
                        val okText = ViewFinder.findChildViewById(root, 2131362646) as TextView? ?: return@lookup null
                        // The first parameter is the LinearLayout root, named activity here,
                        // followed by the seven kept items and the OK text.
                        DialogSongInfoBinding(
                            activity, firstItem, secondItem, thirdItem, fourthItem, fifthItem,
                            sixthItem, seventhItem, okText
                        )
                    }
                    binding ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(missingId)
                        )
                    )
                }

            // A plain block instead of run behaves the same: the block's value is its last
            // expression, which is the binding or the thrown exception.
            18 -> {
                val dialog = target as TitledInputDialog
                val inflater = dialog.layoutInflater
                val root = inflater.inflate(2131558481, null, false)
                var missingId = 2131362094
                val binding = run lookup@{
                    // The first of five required views. All five are kept and passed to the
                    // binding.
                    val editName = ViewFinder.findChildViewById(root, 2131362094) as EditText? ?: return@lookup null
                    missingId = 2131362240
                    val icon = ViewFinder.findChildViewById(root, 2131362240) as ImageView? ?: return@lookup null
                    missingId = 2131362642
                    val cancelText = ViewFinder.findChildViewById(root, 2131362642) as TextView? ?: return@lookup null
                    missingId = 2131362646
                    val okText = ViewFinder.findChildViewById(root, 2131362646) as TextView? ?: return@lookup null
                    missingId = 2131362647
                    val titleText = ViewFinder.findChildViewById(root, 2131362647) as TextView? ?: return@lookup null
                    val layout = root as LinearLayout
                    DialogCreatePlaylistBinding(
                        layout,
                        editName,
                        icon,
                        cancelText,
                        okText,
                        titleText
                    )
                }
                // Any miss among the five ids throws with the resource name of the id last
                // recorded.
                binding
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
                        missingId
                    )))
            }

            // Looks up the same five ids as the previous branch but in a different layout,
            // building a different binding class. A change to one branch does not carry over to
            // the other.
            19 -> run{
                val dialog = target as InputDialog
                val inflater = dialog.layoutInflater
                val root = inflater.inflate(2131558482, null, false)
                var missingId = 2131362094
                val binding = run lookup@{
                    val editName = ViewFinder.findChildViewById(root, 2131362094) as EditText? ?: return@lookup null
                    missingId = 2131362240
                    val icon = ViewFinder.findChildViewById(root, 2131362240) as ImageView? ?: return@lookup null
                    missingId = 2131362642
                    val cancelText = ViewFinder.findChildViewById(root, 2131362642) as TextView? ?: return@lookup null
                    missingId = 2131362646
                    val okText = ViewFinder.findChildViewById(root, 2131362646) as TextView? ?: return@lookup null
                    missingId = 2131362647
                    val titleText = ViewFinder.findChildViewById(root, 2131362647) as TextView? ?: return@lookup null
                    val layout = root as LinearLayout
                    // The root and five kept views, in the same order as the previous branch's
                    // binding.
                    DialogRenamePlaylistBinding(layout, editName, icon, cancelText, okText, titleText)
                }
                binding ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(
                    missingId)))
            }

            // Twenty-one lookups, twenty of them kept. The root cast sits partway through, after
            // the third lookup.
            20 -> run{
                val sheet = target as SortDialog
                val inflater = sheet.layoutInflater
                val view = inflater.inflate(2131558483, null, false)
                var missingId = 2131361961
                val binding = run lookup@{
                    val firstGroup = ViewFinder.findChildViewById(view, 2131361961) as LinearLayout? ?: return@lookup null
                    missingId = 2131361963
                    val secondGroup = ViewFinder.findChildViewById(view, 2131361963) as LinearLayout? ?: return@lookup null
                    missingId = 2131361967
                    val groupTitle = ViewFinder.findChildViewById(view, 2131361967) as TextView? ?: return@lookup null
                    // Because the cast is here, a miss in the first three lookups is reported
                    // before a wrong root type, and later misses only after the root has passed.
                    val root = view as LinearLayout
                    missingId = 2131362236
                    val firstIcon = ViewFinder.findChildViewById(view, 2131362236) as ImageView? ?: return@lookup null
                    missingId = 2131362237
                    val firstLabel = ViewFinder.findChildViewById(view, 2131362237) as TextView? ?: return@lookup null
                    missingId = 2131362238
                    val secondIcon = ViewFinder.findChildViewById(view, 2131362238) as ImageView? ?: return@lookup null
                    missingId = 2131362239
                    val secondLabel = ViewFinder.findChildViewById(view, 2131362239) as TextView? ?: return@lookup null
                    missingId = 2131362419
                    val sectionTitle = ViewFinder.findChildViewById(view, 2131362419) as TextView? ?: return@lookup null
                    missingId = 2131362572
                    // The one view in this chain that is required but not kept.
                    ViewFinder.findChildViewById(view, 2131362572) as TextView? ?: return@lookup null
                    missingId = 2131362573
                    val thirdGroup = ViewFinder.findChildViewById(view, 2131362573) as LinearLayout? ?: return@lookup null
                    missingId = 2131362574
                    val thirdIcon = ViewFinder.findChildViewById(view, 2131362574) as ImageView? ?: return@lookup null
                    missingId = 2131362575
                    val thirdLabel = ViewFinder.findChildViewById(view, 2131362575) as TextView? ?: return@lookup null
                    missingId = 2131362576
                    val fourthIcon = ViewFinder.findChildViewById(view, 2131362576) as ImageView? ?: return@lookup null
                    missingId = 2131362577
                    val fourthLabel = ViewFinder.findChildViewById(view, 2131362577) as TextView? ?: return@lookup null
                    missingId = 2131362578
                    val fourthGroup = ViewFinder.findChildViewById(view, 2131362578) as LinearLayout? ?: return@lookup null
                    missingId = 2131362579
                    val fifthIcon = ViewFinder.findChildViewById(view, 2131362579) as ImageView? ?: return@lookup null
                    missingId = 2131362580
                    val fifthLabel = ViewFinder.findChildViewById(view, 2131362580) as TextView? ?: return@lookup null
                    missingId = 2131362581
                    val fifthGroup = ViewFinder.findChildViewById(view, 2131362581) as LinearLayout? ?: return@lookup null
                    missingId = 2131362582
                    val sixthGroup = ViewFinder.findChildViewById(view, 2131362582) as LinearLayout? ?: return@lookup null
                    missingId = 2131362583
                    val sixthIcon = ViewFinder.findChildViewById(view, 2131362583) as ImageView? ?: return@lookup null
                    missingId = 2131362584
                    val sixthLabel = ViewFinder.findChildViewById(view, 2131362584) as TextView? ?: return@lookup null

                    // The root is passed twice, as the first and the fifth argument. That slot
                    // therefore refers to the same LinearLayout as the binding's root, not to a
                    // separate child.
                    DialogSortBinding(
                        root,
                        firstGroup,
                        secondGroup,
                        groupTitle,
                        root,
                        firstIcon,
                        firstLabel,
                        secondIcon,
                        secondLabel,
                        sectionTitle,
                        thirdGroup,
                        thirdIcon,
                        thirdLabel,
                        fourthIcon,
                        fourthLabel,
                        fourthGroup,
                        fifthIcon,
                        fifthLabel,
                        fifthGroup,
                        sixthGroup,
                        sixthIcon,
                        sixthLabel,
                    )
                }
                // A failed lookup throws with the resource name of whichever of the twenty-one ids
                // missed first.
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(missingId)
                    )
                )
            }

            // Builds and starts a rotation of the player's art view. The started animator is
            // returned so the caller can pause or cancel it. Each call creates another animator on
            // the same view.
            21 -> run {
                val playerActivity = target as PlayerActivity
                val discView = playerActivity.binding.imgArt

                // Animates the view's rotation property from 0 to 360 degrees.
                ObjectAnimator.ofFloat(discView, "rotation", 0f, 360f).apply {
                    // 10,000 ms per turn with a linear interpolator gives a constant 36 degrees
                    // per second.
                    setDuration(10_000)
                    // INFINITE with RESTART jumps from 360 back to 0 at the end of each cycle. The
                    // two angles look identical, so the spin appears continuous until the animator
                    // is stopped.
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    interpolator = LinearInterpolator()
                    // ObjectAnimator.start must be called on a thread with a Looper, normally the
                    // main thread.
                    start()
                }
            }

            // Opens the add-song screen from the playlist detail screen with no extras, and the
            // branch returns Unit.
            22 -> run{
                val activity = target as DetailPlaylistActivity
                activity.startActivity(Intent(activity, AddSongPlaylistActivity::class.java))
                // Placed right after startActivity, replacing the default transition with the
                // fade-in and stay-still animations for this launch.
                activity.overridePendingTransition(com.lorrotro.playmusic.musicapp.R.anim.fade_in, com.lorrotro.playmusic.musicapp.R.anim.stay_still)
            }

            // Casting to Array<*> accepts any object array. A primitive array such as IntArray is
            // not an Array and throws ClassCastException. The iterator walks elements in index
            // order.
            23 -> (target as Array<*>).iterator()
            // The cast does not check the element type, so callers must cast each element
            // themselves. Iteration starts before the first element.
            24 -> (target as List<*>).iterator()

            else -> target
        }
    }
}
