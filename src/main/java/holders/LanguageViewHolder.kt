package holders

import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.LanguageItemBinding

/** Row holder of the language list (MultiTypeListAdapter kind 2). */
class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
