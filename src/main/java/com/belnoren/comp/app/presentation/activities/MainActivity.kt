/*
 * Main screen: inflates activity_main, then keeps in the inherited presenter property a
 * MainPresenter built from a MainView around this activity and a new MainModel.
 */
package com.belnoren.comp.app.presentation.activities

import android.os.Bundle
import app.screens.MainView
import base.BaseActivity
import com.belnoren.comp.app.R
import models.MainModel
import presenters.MainPresenter

class MainActivity : BaseActivity<MainPresenter>(0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        presenter = MainPresenter(
            view = MainView(this),
            model = MainModel()
        )
    }
}
