package app.screens

import android.view.View

/**
 * A tab of the lessons list: moves the selector under it and shows the lessons of its type.
 */
open class TabClickListener(
    private val owner: LessonListView,
    private val lessonType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.updateSelector(v)
        owner.selectedType = lessonType
        owner.eventBus.post(LessonListView.SetupDataEvent())
    }
}

class StarterTabClickListener(owner: LessonListView) : TabClickListener(owner, 0)

class ProTabClickListener(owner: LessonListView) : TabClickListener(owner, 1)
