package presenters

import app.screens.MainView
import models.MainModel
import mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe

class MainPresenter(
    view: MainView,
    model: MainModel
) : BasePresenter<MainView, MainModel>(view, model) {

    @Subscribe fun onRefreshAction(action: MainView.RefreshAction) {
        view.webView.reload()
    }
}
