/*
 * Home screen for one IPTV profile: it reads the "profile_id" extra, loads that profile from
 * IptvProfileManager and finishes with a toast if the id is absent or no stored profile matches.
 * Three cards open IptvCategoryActivity for live TV, movies or series, passing the profile id and
 * the content type's enum name.
 */
package com.taldenex.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.taldenex.app.ui.iptv.IptvCategoryActivity
import com.taldenex.app.ui.iptv.IptvContentType

class IptvHomeActivity : AppCompatActivity() {

    private var profile: IptvProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iptv_home)

        // -1 is the default returned when the extra is missing; ids made by IptvProfileManager.add
        // come from the clock, so they are not -1.
        val profileId = intent.getLongExtra("profile_id", -1L)
        if (profileId == -1L) {
            Toast.makeText(this, "Perfil no válido", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // getById reparses the stored list on each call and returns null when no id matches, for
        // example after the profile was deleted.
        profile = IptvProfileManager.getById(this, profileId)
        if (profile == null) {
            Toast.makeText(this, "Perfil no encontrado", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        findViewById<TextView>(R.id.iptvHomeProfileName).text = profile?.name ?: ""

        findViewById<View>(R.id.cardLiveTv).setOnClickListener {
            abrirCategoria(IptvContentType.LIVE)
        }
        findViewById<View>(R.id.cardMovies).setOnClickListener {
            abrirCategoria(IptvContentType.MOVIES)
        }
        findViewById<View>(R.id.cardSeries).setOnClickListener {
            abrirCategoria(IptvContentType.SERIES)
        }
    }

    private fun abrirCategoria(tipo: IptvContentType) {
        // profile is non-null once onCreate has passed its checks; the early return only satisfies
        // the nullable field type.
        val p = profile ?: return
        val intent = Intent(this, IptvCategoryActivity::class.java).apply {
            putExtra(IptvCategoryActivity.EXTRA_PROFILE_ID, p.id)
            // The type travels as its name string, so the receiver must map it back using the same
            // enum constant names.
            putExtra(IptvCategoryActivity.EXTRA_TIPO, tipo.name)
        }
        startActivity(intent)
    }
}
