package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of several kinds, each made by its AdapterItem. The rows before keptRows stay when the
 * list is shown again; state changes the rows after them.
 */
class LessonsAdapter<T : AdapterItem<out RecyclerView.ViewHolder>>(
    keptRows: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<T>()
    val observers = mutableListOf<AdapterItem.ClickObserver>()
    val state = State(keptRows)

    // How many rows stand before position index
    fun itemCountBefore(index: Int): Int = minOf(index, items.size)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        items.first { it.layoutId == viewType }
            .createViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as AdapterItem<RecyclerView.ViewHolder>
        item.bind(holder)
        holder.itemView.setOnClickListener { observers.forEach { it.onClick(item) } }
    }

    inner class State(val index: Int) {
        val notifier = Notifier()

        // Adds these rows after the ones shown
        fun setItems(newItems: List<T>) {
            val start = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(start, newItems.size)
        }
    }

    inner class Notifier {
        // Removes the rows from start on
        fun clear(start: Int) {
            val count = items.size - start
            items.subList(start, items.size).clear()
            notifyItemRangeRemoved(start, count)
        }
    }
}
