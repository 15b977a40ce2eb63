package com.taldenex.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.taldenex.app.databinding.ActivityMaintenanceBinding

/**
 * Pantalla de mantenimiento. El título y el mensaje llegan del servidor vía SplashActivity y
 * pueden ser null; reintentar vuelve al splash, que consulta de nuevo la configuración.
 */
class MaintenanceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to default texts.
        binding.tvTitulo.text = intent.getStringExtra("extra_maintenance_title") ?: "En mantenimiento"
        binding.tvMensaje.text = intent.getStringExtra("extra_maintenance_message")
            ?: "Estamos realizando mejoras. Vuelve a intentarlo en unos minutos."

        binding.btnReintentar.setOnClickListener {
            startActivity(Intent(this, SplashActivity::class.java))
            // Finishing means back from the splash does not return here. The splash decides again
            // whether to show this screen.
            finish()
        }
    }
}
