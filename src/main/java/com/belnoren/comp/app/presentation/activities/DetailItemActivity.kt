/*
 * Screen that inflates the detail layout and wires a DetailItemPresenter to a DetailItemView on
 * this activity and a fresh DetailItemModel; ListPresenter starts it with lesson JSON under
 * "detail_screen".
 */
package com.belnoren.comp.app.presentation.activities

import android.os.Bundle
import app.screens.DetailItemView
import base.BaseActivity
import com.belnoren.comp.app.R
import models.DetailItemModel
import presenters.DetailItemPresenter

class DetailItemActivity : BaseActivity<DetailItemPresenter>(0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_item)

        presenter = DetailItemPresenter(
            view = DetailItemView(this),
            model = DetailItemModel()
        )
    }
}
