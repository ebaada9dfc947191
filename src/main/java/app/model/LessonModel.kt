/*
 * Names the entities lesson types as the app packages use them.
 */
package app.model

typealias LessonModel = entities.LessonItem

typealias SelectedLesson = entities.Lesson
