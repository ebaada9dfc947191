/*
 * Finishes its activity on any click, as the detail screen's back arrow does.
 */
package app.screens

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class ArrowBackListener(
    private val activity: AppCompatActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
