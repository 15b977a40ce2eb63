/*
 * Lists the saved IPTV profiles as inflated rows, one per profile from IptvProfileManager. The
 * list is rebuilt on every onResume, so changes made on the add screen show on return. Tapping a
 * row opens IptvHomeActivity with the profile's id. Deleting a profile removes it and rebuilds the
 * list straight away.
 */
package com.taldenex.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.taldenex.app.databinding.ActivityIptvProfilesBinding
import com.taldenex.app.databinding.ItemIptvProfileBinding

/**
 * Lista de perfiles IPTV guardados. Se recarga en onResume para mostrar el perfil recién agregado.
 */
class IptvProfilesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityIptvProfilesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIptvProfilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.iptvBtnAddProfile.setOnClickListener {
            startActivity(Intent(this, IptvAddProfileActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        cargarPerfiles()
    }

    private fun cargarPerfiles() {
        val perfiles = IptvProfileManager.getAll(this)
        // The list is rebuilt on every resume and after every delete, so old rows are removed
        // first to avoid duplicates.
        binding.iptvProfilesList.removeAllViews()
        binding.iptvEmptyView.visibility = if (perfiles.isEmpty()) View.VISIBLE else View.GONE

        // Una fila por perfil
        for (perfil in perfiles) {
            // Passing true attaches the row to the list directly.
            val fila = ItemIptvProfileBinding.inflate(layoutInflater, binding.iptvProfilesList, true)
            fila.itemProfileName.text = perfil.name
            fila.itemProfileDns.text = perfil.dns
            fila.root.setOnClickListener {
                startActivity(Intent(this, IptvHomeActivity::class.java).putExtra("profile_id", perfil.id))
            }
            fila.itemProfileDelete.setOnClickListener {
                IptvProfileManager.delete(this, perfil.id)
                // Rebuilding the list also updates the empty view when the last profile is
                // removed.
                cargarPerfiles()
            }
        }
    }
}
