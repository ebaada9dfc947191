/*
 * Splash screen that inflates its layout and creates a SplashPresenter with a SplashView on this
 * activity and a SplashModel built on a fresh ContextHolder instance.
 */
package com.belnoren.comp.app.presentation.activities

import android.os.Bundle
import app.screens.SplashView
import base.BaseActivity
import com.belnoren.comp.app.R
import holder.ContextHolder
import models.SplashModel
import presenters.SplashPresenter

class SplashActivity : BaseActivity<SplashPresenter>(0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        presenter = SplashPresenter(
            view = SplashView(this),
            model = SplashModel(ContextHolder())
        )
    }
}
