/*
 * Bottom sheet with hour and minute wheels for a custom timer. onCreate creates the two
 * NumberAdapters and attaches them. It tints each wheel's highlighted item with the theme's
 * pickerSelectedColor against a fixed text color. It also turns off dragging and wires the confirm
 * and cancel listeners. The adapters are public, so other code can reach them once onCreate has
 * run.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom

import app.ui.actions.ClickHandler
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.SheetCustomTimerBinding
import app.intro.ClickListener
import app.numberpicker.NumberAdapter
import wheel.WheelHighlightListener

class TimePickerSheet(context: Context) : BottomSheetDialog(context) {
    val hostContext: Context = context
    private val binding by lazy { SheetCustomTimerBinding.inflate(LayoutInflater.from(hostContext)) }

    /**
     * lateinit and assigned in onCreate, so reading either adapter before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hourAdapter: NumberAdapter
    lateinit var minuteAdapter: NumberAdapter

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            hourAdapter = NumberAdapter(23)
            minuteAdapter = NumberAdapter(59)
            hourPicker.adapter = hourAdapter
            minutePicker.adapter = minuteAdapter

            // Highlight colors come from the theme attribute and a fixed color
            val hourValue = TypedValue()
            // Because resolveRefs is true, references are followed and data holds the final color
            // value. The same lookup is repeated below for the minute wheel.
            hostContext.theme.resolveAttribute(R.attr.pickerSelectedColor, hourValue, true)
            hourPicker.addItemEffector(
                WheelHighlightListener(
                    hourPicker,
                    hourValue.data,
                    ContextCompat.getColor(hostContext, R.color.color_picker_text)
                )
            )
            val minuteValue = TypedValue()
            hostContext.theme.resolveAttribute(R.attr.pickerSelectedColor, minuteValue, true)
            minutePicker.addItemEffector(
                WheelHighlightListener(
                    minutePicker,
                    minuteValue.data,
                    ContextCompat.getColor(hostContext, R.color.color_picker_text)
                )
            )
            // behavior is the dialog's BottomSheetBehavior. With dragging off, swipes on the
            // wheels do not move or close the sheet.
            behavior.isDraggable = false
            // The confirm handler gets the binding as well as the sheet, while cancel gets only
            // the sheet.
            confirmButton.setOnClickListener(ClickHandler(7, this, this@TimePickerSheet))
            cancelButton.setOnClickListener(ClickListener(9, this@TimePickerSheet))
        }
    }
}
