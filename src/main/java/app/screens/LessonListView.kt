/*
 * Builds the lesson list screen, where two tabs choose a lesson type. showLessons rebuilds the
 * RecyclerView from that type's lessons, grouped by category, with a header leading each group.
 * Tab clicks go to listener classes that hold this view. Row taps flow from the adapter's click
 * observer to LessonClickHandler, which posts a LessonSelectedEvent. Set selectedType before
 * calling showLessons, because showLessons filters by it.
 */
package app.screens

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.adapter.AdapterItem
import app.adapter.HeaderItem
import app.adapter.LessonItem
import app.adapter.LessonsAdapter
import app.mvp.BaseView
import app.model.LessonModel
import app.model.SelectedLesson
import com.belnoren.comp.app.R
import com.belnoren.comp.app.presentation.activities.ListActivity

class LessonListView(
    activity: ListActivity
) : BaseView(activity) {

    val menuContainer = activity.findViewById<ConstraintLayout>(R.id.menuContainer)
    val selectorView: View = activity.findViewById(R.id.viewSelector)
    val adapter: LessonsAdapter<AdapterItem<out RecyclerView.ViewHolder>> = LessonsAdapter(0)
    /**
     * Lesson type the list shows. It starts at 0 and is matched against LessonModel.lessonType.
     */
    var selectedType = 0

    init {
        val starterTab: AppCompatTextView = activity.findViewById(R.id.tvStarterTab)
        val proTab: AppCompatTextView = activity.findViewById(R.id.tvTabPro)
        val lessonsView: RecyclerView = activity.findViewById(R.id.rvLessons)
        starterTab.setOnClickListener(StarterTabClickListener(this))
        proTab.setOnClickListener(ProTabClickListener(this))
        lessonsView.run {
            // Item animations are off, so a full rebuild in showLessons redraws without animating
            // each change.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@LessonListView.activity)
            adapter = this@LessonListView.adapter
            this@LessonListView.adapter.observers.add(LessonItem.LessonClickObserver(LessonClickHandler(this@LessonListView)))
        }
    }

    /**
     * Moves the selector under the tapped tab by constraining its top, start and end to that tab,
     * and the delayed transition animates the move. v must be an AppCompatTextView, or the cast
     * throws.
     */
    fun updateSelector(v: View?) {
        TransitionManager.beginDelayedTransition(menuContainer)
        val tab = v as AppCompatTextView
        with(selectorView.layoutParams as ConstraintLayout.LayoutParams) {
            topToBottom = tab.id
            startToStart = tab.id
            endToEnd = tab.id
            selectorView.layoutParams = this
        }
    }

    fun showLessons(lessons: List<LessonModel>) {
        with(adapter.state) {
            // Clear the list, then add a header and numbered lessons for each category
            notifier.clear(adapter?.itemCountBefore(index) ?: 0)
            val tabLessons = lessons.filter { it.lessonType == selectedType }
            val categoryGroups = tabLessons.groupBy { it.categoryName }
            var categoryCount = 0

            // Example: lessons A and B in category X, and C in category Y, give header X (marked
            // first), 1 A, 2 B, header Y, 1 C. Numbering restarts in each category.
            categoryGroups.forEach { (categoryName, lessons) ->
                setItems(listOf(HeaderItem(categoryName, categoryCount == 0)))
                val lessonItems = mutableListOf<LessonItem>()

                lessons.forEachIndexed { index, lesson ->
                    lessonItems.add(LessonItem(index + 1, lesson))
                }

                setItems(lessonItems)
                categoryCount++
            }
        }
    }

    class SetupDataEvent

    class LessonSelectedEvent(
        val lesson: SelectedLesson
    )
}
