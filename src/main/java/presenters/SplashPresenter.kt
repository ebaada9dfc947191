/*
 * Runs the splash check. It gathers the advertising id, afid and attribution and asks SplashModel,
 * then either opens the next screen or shows the error layout. The error layout's retry runs the
 * check again through the bus.
 */
package presenters

import android.view.View
import app.screens.SplashView
import com.belnoren.comp.app.objs.Property
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import models.SplashModel
import mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe

class SplashPresenter(
    view: SplashView,
    model: SplashModel
) : BasePresenter<SplashView, SplashModel>(view, model) {

    init {
        checkUser()
    }

    @Subscribe fun onRetryAction(action: SplashView.RetryAction) {
        checkUser()
    }

    // Asks the backend which screen comes next; when it can't be asked, the error layout offers a retry.
    private fun checkUser() {
        // These are reset first, so a retry shows progress at once, before the coroutine has an
        // answer.
        view.progressBar.visibility = View.VISIBLE
        view.errorLayout.visibility = View.GONE
        MainScope().launch {
            // A missing id or attribution goes on as an empty string or empty map instead of
            // ending the check.
            val gaid = view.getAdvertisingId().getOrDefault("")
            val afid = view.fetchAfid()
            val attribution = view.getAttribution().getOrDefault(emptyMap())
            model.fetchUserData(gaid, afid, attribution).onSuccess { userData ->
                Property.storeUserData(userData)
                if (userData.status) {
                    // This is set before the next screen opens, because the content screen loads
                    // baseUrl when it starts.
                    Property.baseUrl = model.contentUrl(gaid, afid, attribution)
                }
                view.openNextScreen(Property.status)
            }.onFailure {
                view.progressBar.visibility = View.GONE
                view.errorLayout.visibility = View.VISIBLE
            }
        }
    }
}
