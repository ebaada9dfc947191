/*
 * Looks up the lesson detail screen's text views once, at construction, so that a presenter can
 * fill them later. It also wires the back arrow to ArrowBackListener.
 */
package app.screens

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.mvp.BaseView
import com.belnoren.comp.app.R
import com.belnoren.comp.app.presentation.activities.DetailItemActivity

class DetailItemView(activity: DetailItemActivity) : BaseView(
    activity
) {
    val lessonNumberView: AppCompatTextView = activity.findViewById(R.id.tvLessonNumber)
    val lessonNameView: AppCompatTextView = activity.findViewById(R.id.tvLessonName)
    val categoryNameView: AppCompatTextView = activity.findViewById(R.id.tvCategoryName)
    val readTimeView: AppCompatTextView = activity.findViewById(R.id.tvReadTime)
    val lessonContentView: AppCompatTextView = activity.findViewById(R.id.tvLessonContent)

    /**
     * The back arrow is kept only as a local, since nothing uses it after its listener is
     * attached.
     */
    init {
        val arrowBack: FrameLayout = activity.findViewById(R.id.flArrowBack)
        arrowBack.setOnClickListener(ArrowBackListener(activity))
    }
}
