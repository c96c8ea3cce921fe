/*
 * Handles clicks on an InputDialog by action code. Code 0 empties the name field and hides the
 * soft keyboard for its window, and every other code dismisses the dialog.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class DialogClickListener(
    val dialog: InputDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val inputText = dialog.binding.nameEditText
                inputText.setText("")
                val inputMethodManager = dialog.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(inputText.windowToken, 0)
            }
            else -> dialog.dismiss()
        }
    }
}
