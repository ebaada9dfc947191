package models

/**
 * The lessons list keeps no data of its own: ListPresenter reads assets/lessons.json each time.
 */
class LessonListModel
