package entities

/**
 * A lesson picked in the list with its number there; it travels to the detail screen as JSON.
 */
data class Lesson(
    val idx: Int,
    val lessonModel: LessonItem
)
