/*
 * Parses the lesson JSON from the list screen into a Lesson.
 */
package models

import com.google.gson.Gson
import entities.Lesson

class DetailItemModel {

    fun parseLesson(json: String): Lesson = Gson().fromJson(json, Lesson::class.java)
}
