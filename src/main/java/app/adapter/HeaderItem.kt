/*
 * Fills an item_header row with its category name and shows or hides the divider according to
 * isFirst, using views that the holder finds once.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnoren.comp.app.R

class HeaderItem(
    val categoryName: String,
    val isFirst: Boolean
) : AdapterItem<HeaderItem.ViewHolder>(R.layout.item_header) {

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    override fun bind(holder: ViewHolder) {
        holder.nameView.text = categoryName
        // Every header but the first is set apart from the lessons above it
        holder.dividerView.visibility = if (isFirst) View.GONE else View.VISIBLE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws if item_header lacks the id, so a layout that doesn't match fails
         * when the holder is made, not when it is bound.
         */
        val nameView: TextView = itemView.requireViewById(R.id.tvHeader)
        val dividerView: View = itemView.requireViewById(R.id.viewDivider)
    }
}
