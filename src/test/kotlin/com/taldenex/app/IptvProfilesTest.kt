/*
 * Tests the local IPTV profile flow. IptvProfilesActivity lists the profiles kept by
 * IptvProfileManager, IptvAddProfileActivity validates and saves new ones, and the manager reads
 * them back from a JSON array in shared preferences. The list is driven through its lifecycle by
 * an ActivityController, so returning from the add screen must reload the rows. Taps on a row, on
 * its delete button and on the add button are checked through the intents and stored data they
 * produce. Further cases cover the order of field validation, cancel, DNS normalisation and
 * unreadable stored JSON.
 */
package com.taldenex.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IptvProfilesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Listed in form order (name, DNS, user, password); alta fills these by position, and the
     * validation test relies on this order.
     */
    private val campos = listOf(R.id.iptvEtName, R.id.iptvEtDns, R.id.iptvEtUsername, R.id.iptvEtPassword)

    /**
     * Fills only as many fields as values are given, so alta() with no arguments leaves the whole
     * form empty.
     */
    private fun alta(vararg valores: String): Activity {
        val alta = Pruebas.abrir<Activity>(Intent(app, IptvAddProfileActivity::class.java))
        valores.forEachIndexed { i, v -> alta.findViewById<EditText>(campos[i]).setText(v) }
        return alta
    }

    @Test fun `la lista agrega, borra y abre perfiles`() {
        val selector = Pruebas.abrir<Activity>(Intent(app, PlayerSelectorActivity::class.java))
        selector.findViewById<View>(R.id.card_smarters).performClick()
        // Built through a controller rather than Pruebas.abrir, so the test can pause, stop,
        // restart and resume it around the add screen.
        val control = Robolectric.buildActivity(IptvProfilesActivity::class.java, Pruebas.siguiente()).setup()
        val lista = control.get()
        val filas = lista.findViewById<LinearLayout>(R.id.iptvProfilesList)
        assertTrue(lista.findViewById<View>(R.id.iptvEmptyView).isShown)

        // Written straight to storage while the list is showing; after the list resumes below, it
        // appears ahead of the profile added through the form.
        IptvProfileManager.add(app, "Casa", "http://casa.tv", "ana", "uno")
        lista.findViewById<View>(R.id.iptvBtnAddProfile).performClick()
        val intentAlta = Pruebas.siguiente()!!
        assertEquals(IptvAddProfileActivity::class.java.name, intentAlta.component!!.className)
        // Pausing and stopping mirrors the list going to the background while the add screen is in
        // front.
        control.pause().stop()
        val alta = Pruebas.abrir<Activity>(intentAlta)
        campos.zip(listOf("Oficina", "http://oficina.tv:8080", "luis", "dos"))
            .forEach { (id, v) -> alta.findViewById<EditText>(id).setText(v) }
        alta.findViewById<View>(R.id.iptvBtnSave).performClick()
        assertTrue(alta.isFinishing)
        // Restart and resume bring the list back; it must re-read storage to show both rows, each
        // as a name followed by a DNS.
        control.restart().resume()
        assertEquals(listOf("Casa", "http://casa.tv", "Oficina", "http://oficina.tv:8080"), Pruebas.textosVisibles(filas))
        assertTrue(!lista.findViewById<View>(R.id.iptvEmptyView).isShown)

        // Deleting the first row must remove Casa both from the screen and from storage, leaving
        // exactly one stored profile.
        filas.getChildAt(0).findViewById<View>(R.id.itemProfileDelete).performClick()
        assertEquals(listOf("Oficina", "http://oficina.tv:8080"), Pruebas.textosVisibles(filas))
        val oficina = IptvProfileManager.getAll(app).single()
        assertEquals("Oficina", oficina.name)

        // Tapping a row opens IptvHomeActivity with that profile's stored id.
        filas.getChildAt(0).performClick()
        val home = Pruebas.siguiente()!!
        assertEquals(IptvHomeActivity::class.java.name, home.component!!.className)
        assertEquals(oficina.id, home.getLongExtra("profile_id", -1L))
    }

    @Test fun `el alta marca el primer campo vacío y sin completar o cancelada no guarda`() {
        val alta = alta()
        val valores = listOf("Casa", "casa.tv", "ana", "uno")
        // Pass i clicks save with fields 0 to i-1 filled. Field i must show an error while later
        // fields stay clear and nothing is stored, and then field i is filled for the next pass.
        // After the loop all four fields are filled but save is not clicked again, so the screen
        // stays open.
        campos.forEachIndexed { i, id ->
            alta.findViewById<View>(R.id.iptvBtnSave).performClick()
            assertNotNull(alta.findViewById<EditText>(id).error)
            campos.drop(i + 1).forEach { assertNull(alta.findViewById<EditText>(it).error) }
            assertTrue(IptvProfileManager.getAll(app).isEmpty())
            alta.findViewById<EditText>(id).setText(valores[i])
        }
        assertTrue(!alta.isFinishing)

        // The spread operator passes the list as varargs so that every field is filled before
        // Cancel is pressed.
        val cancelada = alta(*valores.toTypedArray())
        cancelada.findViewById<View>(R.id.iptvBtnCancel).performClick()
        assertTrue(cancelada.isFinishing)
        assertTrue(IptvProfileManager.getAll(app).isEmpty())
    }

    @Test fun `el DNS se guarda con esquema y sin barra final`() {
        listOf(
            " casa.tv:8080/ " to "http://casa.tv:8080",
            "https://casa.tv/" to "https://casa.tv",
            "http://casa.tv" to "http://casa.tv"
        ).forEach { (escrito, guardado) ->
            alta("Casa", escrito, "ana", "uno").findViewById<View>(R.id.iptvBtnSave).performClick()
            // last() reads the newest profile, because each save appends to the stored list.
            assertEquals(guardado, IptvProfileManager.getAll(app).last().dns)
        }
    }

    @Test fun `getAll devuelve los perfiles anteriores a la primera entrada ilegible`() {
        // Writes the raw preference that the manager reads, bypassing add.
        val prefs = app.getSharedPreferences("iptv_profiles_prefs", Context.MODE_PRIVATE)
        val bueno = """{"id":1,"name":"A","dns":"http://a","username":"u","password":"p"}"""
        // Stores three entries: a valid A, an object with a string id and no other fields, and a
        // valid B. Only A comes back, so reading stops at the first bad entry instead of skipping
        // it.
        prefs.edit().putString("profiles_json", """[$bueno,{"id":"x"},${bueno.replace("\"A\"", "\"B\"")}]""").commit()
        assertEquals(listOf("A"), IptvProfileManager.getAll(app).map { it.name })

        // A value that is not JSON yields an empty list instead of an exception.
        prefs.edit().putString("profiles_json", "no es json").commit()
        assertTrue(IptvProfileManager.getAll(app).isEmpty())
    }
}
