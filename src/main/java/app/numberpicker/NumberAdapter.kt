/*
 * Feeds a RecyclerView one row for each integer from 0 through limit, and shows each value as a
 * zero-padded two-digit label at 36sp.
 */
package app.numberpicker

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.NumberItemBinding

class NumberAdapter(limit: Int) : RecyclerView.Adapter<NumberViewHolder>() {

    /**
     * The range is inclusive, so limit 59 yields 60 rows, and a negative limit yields none.
     */
    private val numbers = (0..limit).toList()

    override fun getItemCount(): Int = numbers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val binding = NumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        val number = numbers[position]
        with(holder.binding.textNumbter) {
            // Pads to at least two digits: 7 shows as "07", while 123 stays "123".
            text = String.format("%02d", number)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        }


    }
}
