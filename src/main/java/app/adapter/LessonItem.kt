/*
 * A lesson row in item_lesson shows the lesson's number and name. LessonClickObserver passes
 * clicks on these rows, with that number, to a handler.
 */
package app.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.LessonModel
import com.belnoren.comp.app.R

class LessonItem(
    val number: Int,
    val lesson: LessonModel
) : AdapterItem<LessonItem.ViewHolder>(R.layout.item_lesson) {

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    override fun bind(holder: ViewHolder) {
        // In LessonsTest the number restarts in each category, so Files shows 1 and 2.
        holder.numberView.text = number.toString()
        holder.nameView.text = lesson.lessonName
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberView: TextView = itemView.requireViewById(R.id.tvNumber)
        val nameView: TextView = itemView.requireViewById(R.id.tvName)
    }

    /**
     * Hands a click on a lesson row, with the lesson's number, to the handler; other rows are left alone.
     */
    class LessonClickObserver(
        private val handler: (Int, LessonModel) -> Unit
    ) : ClickObserver {
        override fun onClick(item: AdapterItem<*>) {
            // LessonsAdapter gives every row, headers too, the same click listener, so header
            // clicks are filtered out here.
            if (item is LessonItem) handler(item.number, item.lesson)
        }
    }
}
