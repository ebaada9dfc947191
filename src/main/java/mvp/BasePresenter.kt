package mvp

import app.mvp.BaseView
import org.greenrobot.eventbus.Subscribe

/**
 * A presenter over its view and model. EventBus refuses a subscriber without @Subscribe methods,
 * so only presenters that have some are registered on the view's bus.
 */
abstract class BasePresenter<V : BaseView, M>(val view: V, val model: M) {
    init {
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            view.eventBus.register(this)
        }
    }
}
