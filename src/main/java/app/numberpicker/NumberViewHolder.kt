package app.numberpicker

import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.NumberItemBinding

/** One row of a time wheel: a number in NumberItemBinding.textNumbter. */
class NumberViewHolder(val binding: NumberItemBinding) : RecyclerView.ViewHolder(binding.root)
