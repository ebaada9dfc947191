/*
 * Drives the lesson list: fetchLessons reads lessons.json from the view context's assets, parses
 * it with Gson into LessonItem values and passes them to LessonListView.showLessons, at
 * construction and again on each SetupDataEvent. A LessonSelectedEvent turns the lesson into JSON
 * and starts DetailItemActivity with it under the "detail_screen" extra.
 */
package com.belnoren.comp.app.presentation.mvp.presenter

import android.content.Intent
import android.os.Bundle
import app.screens.LessonListView
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import com.belnoren.comp.app.presentation.activities.DetailItemActivity
import entities.Lesson
import entities.LessonItem
import models.LessonListModel
import mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType

class ListPresenter(
    view: LessonListView,
    model: LessonListModel
) : BasePresenter<LessonListView, LessonListModel>(view, model) {

    /**
     * Loading runs inside construction, before ListActivity has even assigned the presenter.
     */
    init {
        view.showLessons(fetchLessons())
    }

    fun fetchLessons(): List<LessonItem> = try {
        // A null context makes br null, which leaves jsonString empty instead of throwing.
        val br = view.getContext()?.assets?.open("lessons.json")?.bufferedReader()
        var jsonString = ""
        // use accepts a nullable reader and closes it even if readText fails.
        br.use { buffer ->
            buffer?.readText()?.also { jsonString = it }
        }
        val gson = Gson()
        // Resolve the list type, removing wildcards from its type arguments
        val listType = LessonListTypeToken().type
        val lessonsType = if (listType is ParameterizedType) {
            var hasObjectWildcard = false
            var hasBoundedWildcard = false
            var hasPlainArgument = false
            val typeParameters = (listType.rawType as Class<*>).typeParameters
            // A wildcard whose upper bounds contain its variable's declared bound records that
            // bound: Object counts as an object wildcard, anything else as a bounded one, and
            // every other argument is plain.
            for ((index, variable) in typeParameters.withIndex()) {
                val argument = listType.actualTypeArguments[index]
                val bound = if (argument is WildcardType) {
                    variable.bounds.firstOrNull { it in argument.upperBounds }
                } else {
                    null
                }
                when {
                    bound == null -> hasPlainArgument = true
                    bound == Any::class.java -> hasObjectWildcard = true
                    else -> hasBoundedWildcard = true
                }
            }
            // List has one type parameter, so only one flag is ever set and this check cannot fire
            // here.
            if (hasObjectWildcard && hasPlainArgument) {
                throw IllegalArgumentException("Either none or all type parameters can be wildcard in $listType")
            }
            // Object wildcards, or bounded ones alone, fall back to the raw class; for example,
            // List<LessonItem> sets only hasPlainArgument and keeps the canonical parameterized
            // type.
            if (hasObjectWildcard || (hasBoundedWildcard && !hasPlainArgument)) {
                listType.rawType
            } else {
                `$Gson$Types`.canonicalize(listType)
            }
        } else {
            `$Gson$Types`.canonicalize(listType)
        }
        // Only IOException is caught below, so Gson syntax errors and cast failures propagate, out
        // of the constructor when this runs from init.
        gson.fromJson(StringReader(jsonString), TypeToken.get(lessonsType)) as List<LessonItem>
    } catch (ex: IOException) {
        // A missing asset (assets.open throws FileNotFoundException) or a failed read gives an
        // empty list.
        emptyList()
    }

    @Subscribe fun onBtnStartLessonClickedAction(event: LessonListView.LessonSelectedEvent) {
        view.getContext()?.let { ctx ->
            val intent = Intent(
                ctx,
                DetailItemActivity::class.java
            )
            val bundle = Bundle()
            val gson = Gson()
            val lesson = event.lesson
            // A null lesson is still serialized through JsonNull instead of being skipped.
            val json = if (lesson == null) {
                val writer = StringWriter()
                try {
                    gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer))
                } catch (ex: IOException) {
                    // The IOException is rethrown wrapped in JsonIOException.
                    throw JsonIOException(ex)
                }
                writer.toString()
            } else {
                val writer = StringWriter()
                try {
                    // Passing Lesson::class.java makes Gson serialize by the declared Lesson type,
                    // not the runtime class.
                    gson.toJson(lesson, Lesson::class.java, gson.newJsonWriter(writer))
                } catch (ex: IOException) {
                    throw JsonIOException(ex)
                }
                writer.toString()
            }
            bundle.putString("detail_screen", json)
            intent.putExtras(bundle)
            ctx.startActivity(intent)
        }
    }

    /**
     * Reloads from the assets each time; the event's fields are not read.
     */
    @Subscribe fun onSetupDataEvent(event: LessonListView.SetupDataEvent) {
        view.showLessons(fetchLessons())
    }
}
