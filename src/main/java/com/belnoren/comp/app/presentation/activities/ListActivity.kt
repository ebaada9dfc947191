/*
 * Lesson list screen: after inflating its layout it builds a ListPresenter, whose constructor
 * immediately loads lessons.json from assets and shows the lessons in the LessonListView.
 */
package com.belnoren.comp.app.presentation.activities

import android.os.Bundle
import app.screens.LessonListView
import base.BaseActivity
import com.belnoren.comp.app.R
import com.belnoren.comp.app.presentation.mvp.presenter.ListPresenter
import models.LessonListModel

class ListActivity : BaseActivity<ListPresenter>(0) {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)

        presenter = ListPresenter(
            view = LessonListView(this),
            model = LessonListModel()
        )
    }
}
