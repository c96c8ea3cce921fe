// View binding for res/layout/language_item.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Row of the language list. */
public final class LanguageItemBinding implements ViewBinding {
    /**
     * Typed as CardView, so getRoot returns it as a CardView rather than a plain View.
     */
    public final CardView root;
    public final ImageView checkIcon;
    public final LinearLayout itemBackground;
    public final ImageView flagImage;
    public final TextView nameText;

    /**
     * This class has no inflate or bind, so its views reach it only through this constructor,
     * which checks none of them for null.
     */
    public LanguageItemBinding(CardView root, ImageView checkIcon, LinearLayout itemBackground, ImageView flagImage, TextView nameText) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.itemBackground = itemBackground;
        this.flagImage = flagImage;
        this.nameText = nameText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
