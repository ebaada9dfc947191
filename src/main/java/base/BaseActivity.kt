package base

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that holds the presenter of its screen.
 */
abstract class BaseActivity<P : Any>(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {
    lateinit var presenter: P
}
