package presenters

import app.screens.DetailItemView
import models.DetailItemModel
import mvp.BasePresenter

class DetailItemPresenter(
    view: DetailItemView,
    model: DetailItemModel
) : BasePresenter<DetailItemView, DetailItemModel>(view, model) {

    init {
        // The lesson comes from ListPresenter as JSON under "detail_screen"
        view.activity?.intent?.getStringExtra("detail_screen")?.let { json ->
            val lesson = model.parseLesson(json)
            view.lessonNumberView.text = lesson.idx.toString()
            view.lessonNameView.text = lesson.lessonModel.lessonName
            view.categoryNameView.text = lesson.lessonModel.categoryName
            view.readTimeView.text = lesson.lessonModel.readTime
            view.lessonContentView.text = lesson.lessonModel.content
        }
    }
}
