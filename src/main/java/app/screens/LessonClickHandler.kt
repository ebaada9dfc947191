/*
 * Turns a tapped list row into a LessonSelectedEvent on the owning view's event bus, pairing the
 * row index with its lesson.
 */
package app.screens

import app.model.LessonModel
import app.model.SelectedLesson

class LessonClickHandler(
    private val owner: LessonListView
) : (Int, LessonModel) -> Unit {

    override fun invoke(idx: Int, lessonModel: LessonModel) {

        val lesson = SelectedLesson(
            idx,
            lessonModel
        )

        owner.eventBus.post(
            LessonListView.LessonSelectedEvent(lesson)
        )
    }
}
