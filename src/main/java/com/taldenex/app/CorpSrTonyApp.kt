package com.taldenex.app

import android.app.Application
import com.taldenex.app.utils.SessionManager

class CorpSrTonyApp : Application() {

    // Se ejecuta antes de cualquier Activity: aquí se inicializan los managers.
    override fun onCreate() {
        super.onCreate()
        // SessionManager gets the application context, not an Activity, so it can outlive every
        // screen.
        SessionManager.init(applicationContext)
    }
}
