/*
 * Gson type token for List<LessonItem>, which ListPresenter.fetchLessons parses lessons.json into.
 */
package com.belnoren.comp.app.presentation.mvp.presenter

import com.google.gson.reflect.TypeToken
import entities.LessonItem

class LessonListTypeToken : TypeToken<List<LessonItem>>() {
}
