/*
 * Clicks each card on the selector screen under Robolectric and checks which intent it starts,
 * reading that intent back from the application's queue of started activities. The selector is
 * built and resumed in a field, once per test instance, so its views exist before any test body
 * runs. In-app cards are compared by the class name of their target. Store cards are compared by
 * action and data URI. With activity checks on, a store card that no activity can handle starts
 * nothing and shows the no-browser toast.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taldenex.app.ui.home.HomeActivity
import com.taldenex.app.ui.login.LoginActivity
import com.taldenex.app.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerSelectorActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val selector = Robolectric.buildActivity(PlayerSelectorActivity::class.java).setup().get()

    private fun pulsar(id: Int): Intent? {
        selector.findViewById<View>(id).performClick()
        // Gives null when the click started nothing. Each call takes one intent off the queue, so
        // the checks read the intents in click order.
        return Pruebas.siguiente()
    }

    @Test fun `las tarjetas propias abren los perfiles IPTV y el login o el inicio segun la sesion`() {
        // Con checkActivities las pantallas solo se abren si el manifiesto las declara.
        shadowOf(app).checkActivities(true)
        assertEquals(IptvProfilesActivity::class.java.name, pulsar(R.id.card_smarters)!!.component!!.className)
        assertEquals(LoginActivity::class.java.name, pulsar(R.id.card_taldenex)!!.component!!.className)

        SessionManager.guardarToken("token-prueba", "2099-12-31")
        assertEquals(HomeActivity::class.java.name, pulsar(R.id.card_taldenex)!!.component!!.className)
    }

    @Test fun `las tarjetas de tienda abren su ficha fuera de la app y sin navegador avisan`() {
        mapOf(
            R.id.card_ibo to "https://play.google.com/store/apps/details?id=com.ibo.vplayer&hl=es_419",
            R.id.card_tivimate to "https://play.google.com/store/apps/details?id=com.jorgenascimento.tvplayer&hl=es_VE",
            R.id.card_xciptv to "https://play.google.com/store/apps/details?id=tv.xciptv.ultra&hl=es_VE",
            R.id.card_gse to "https://play.google.com/store/apps/details?id=com.sssiptv.iptvfree&hl=es_419"
        ).forEach { (tarjeta, url) ->
            val intent = pulsar(tarjeta)!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }

        // With checks on, no activity resolves the view intent, so the start fails and nothing is
        // queued. The screen shows its no-browser message instead.
        shadowOf(app).checkActivities(true)
        assertNull(pulsar(R.id.card_ibo))
        assertEquals(app.getString(R.string.error_no_browser), ShadowToast.getTextOfLatestToast())
    }
}
