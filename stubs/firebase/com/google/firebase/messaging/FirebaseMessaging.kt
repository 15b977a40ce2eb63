// Stand-in for com.google.firebase:firebase-messaging, which no registry here serves. It is NOT the
// real library: there is no Firebase connection and no push delivery. It only gives the app a
// random token (kept for the life of the process) through the same API that LoginActivity calls.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    // Token fijo mientras viva el proceso, generado al crear la instancia
    private val tokenInstalacion: String = UUID.randomUUID().toString()

    /**
     * Completed at once; the real one fetches asynchronously.
     */
    val token: Task<String>
        get() = Tasks.forResult(tokenInstalacion)

    companion object {
        private val instancia: FirebaseMessaging by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instancia
    }
}
