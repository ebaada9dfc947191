package app.mvp

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus

/**
 * The views of one screen; what the user does reaches the presenter through the screen's own bus.
 */
abstract class BaseView(val activity: AppCompatActivity?) {
    val eventBus = EventBus()

    fun getContext(): Context? = activity
}

/**
 * A click on clickedView posts action on the view's bus.
 */
fun bindAction(view: BaseView, clickedView: View, action: Any) {
    clickedView.setOnClickListener { view.eventBus.post(action) }
}
