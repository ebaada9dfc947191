package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of LessonsAdapter: its layout, the holder made from it and how the holder is filled.
 */
abstract class AdapterItem<VH : RecyclerView.ViewHolder>(val layoutId: Int) {

    abstract fun createViewHolder(itemView: View): VH

    abstract fun bind(holder: VH)

    /**
     * Told of each click on a row.
     */
    fun interface ClickObserver {
        fun onClick(item: AdapterItem<*>)
    }
}
