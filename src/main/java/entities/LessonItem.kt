package entities

/**
 * One lesson of assets/lessons.json; lessonType 0 belongs to the Starter tab, 1 to the Pro tab.
 */
data class LessonItem(
    val lessonType: Int,
    val categoryName: String,
    val lessonName: String,
    val readTime: String,
    val content: String
)
