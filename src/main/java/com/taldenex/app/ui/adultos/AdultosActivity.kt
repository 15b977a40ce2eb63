/*
 * Shows a grid of restricted videos only after the user enters an access code. onCreate wires the
 * views, sets up a grid adapter whose item taps open the player through PlayerRouter, and then
 * shows the code dialog. A non-empty code starts cargarContenido, which fetches the list in
 * lifecycleScope. An HTTP failure, an ok of false or a code-required reply shows the dialog again,
 * while a thrown exception ends the activity instead. The lateinit views are assigned in onCreate
 * before any method reads them.
 */
package com.taldenex.app.ui.adultos

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldenex.app.PlayerRouter
import com.taldenex.app.R
import com.taldenex.app.api.ApiClient

import kotlinx.coroutines.launch

class AdultosActivity : AppCompatActivity() {

    private lateinit var tvTitulo: TextView
    private lateinit var btnBack: ImageView
    private lateinit var rvContenido: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var tvVacio: TextView

    /**
     * Created in onCreate; its callback receives the tapped item and passes that item's urlVideo
     * and nombre to the player.
     */
    private lateinit var adapter: AdultosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adultos)

        tvTitulo = findViewById(R.id.tvTitulo)
        btnBack = findViewById(R.id.btnBack)
        rvContenido = findViewById(R.id.rvContenido)
        progressBar = findViewById(R.id.progressBar)
        tvVacio = findViewById(R.id.tvVacio)

        tvTitulo.text = "Contenido +18"

        btnBack.setOnClickListener { finish() }

        adapter = AdultosAdapter { item ->
            PlayerRouter.abrir(this, item.urlVideo, item.nombre)
        }

        // A smallestScreenWidthDp of 600 or more gives 4 columns, so a 411dp-wide phone gets 2 and
        // a 720dp tablet gets 4.
        val columnas = if (resources.configuration.smallestScreenWidthDp >= 600) 4 else 2
        rvContenido.layoutManager = GridLayoutManager(this, columnas)
        rvContenido.adapter = adapter

        // Pedir código al entrar
        pedirCodigoYCargar()
    }

    /**
     * Builds a new non-cancelable dialog on each call, and cargarContenido calls this again after
     * a rejected code, so the user stays in this loop until a code is accepted or Cancelar closes
     * the activity.
     */
    private fun pedirCodigoYCargar() {
        val input = EditText(this).apply {
            hint = "Ej: 1234"
            inputType = InputType.TYPE_CLASS_NUMBER
            setTextColor(ContextCompat.getColor(this@AdultosActivity, android.R.color.white))
            setHintTextColor(ContextCompat.getColor(this@AdultosActivity, android.R.color.darker_gray))
            textSize = 18f
            setPadding(40, 30, 40, 30)
        }
        val container = FrameLayout(this).apply {
            setPadding(50, 20, 50, 20)
            addView(input)
        }

        val dialog = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            .setTitle("🔒 Contenido +18")
            .setMessage("Ingresa tu código de acceso para ver este contenido")
            .setView(container)
            .setCancelable(false)
            .setPositiveButton("Continuar", null)
            .setNegativeButton("Cancelar") { d, _ -> d.dismiss(); finish() }
            .create()

        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Because of the trim, a code made only of spaces counts as empty and keeps the
                // dialog open.
                val codigo = input.text.toString().trim()
                if (codigo.isEmpty()) {
                    Toast.makeText(this, "Escribe el código", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialog.dismiss()
                cargarContenido(codigo)
            }
        }
        dialog.show()
    }

    private fun cargarContenido(codigo: String) {
        // The spinner shows and the list and empty message hide while the request runs; each
        // branch below decides what becomes visible.
        progressBar.visibility = View.VISIBLE
        rvContenido.visibility = View.GONE
        tvVacio.visibility = View.GONE

        // lifecycleScope cancels the request if the activity is destroyed, and the view updates
        // after the call run on the main thread.
        lifecycleScope.launch {
            try {
                val response = ApiClient.service.getAdultos(codigo = codigo)
                // Hidden before branching, so every outcome, including a reopened dialog, leaves
                // the spinner off.
                progressBar.visibility = View.GONE

                // Any non-2xx status is reported as an invalid or used code, and the prompt
                // reopens.
                if (!response.isSuccessful) {
                    Toast.makeText(this@AdultosActivity, "❌ Código inválido o ya utilizado", Toast.LENGTH_LONG).show()
                    pedirCodigoYCargar()
                    return@launch
                }

                val data = response.body()
                when {
                    data == null || !data.ok -> {
                        // Prefers the server's error text when present, otherwise a generic
                        // message.
                        Toast.makeText(this@AdultosActivity, data?.error ?: "Error al cargar contenido", Toast.LENGTH_LONG).show()
                        pedirCodigoYCargar()
                    }
                    // Even with ok true, this flag means no content came back, so the code prompt
                    // returns.
                    data.requiereCodigo -> {
                        Toast.makeText(this@AdultosActivity, data.mensaje ?: "Código requerido", Toast.LENGTH_SHORT).show()
                        pedirCodigoYCargar()
                    }
                    data.contenido.isEmpty() -> {
                        // For an empty list the grid stays hidden and only this message shows.
                        tvVacio.visibility = View.VISIBLE
                        tvVacio.text = "No hay contenido disponible"
                    }
                    else -> {
                        rvContenido.visibility = View.VISIBLE
                        adapter.submitList(data.contenido)
                        // The count in the title comes from data.total, not from the size of the
                        // submitted list.
                        tvTitulo.text = "Contenido +18 (${data.total})"
                    }
                }
            } catch (e: Exception) {
                // Network or parsing failures end the activity instead of asking for the code
                // again.
                progressBar.visibility = View.GONE
                Toast.makeText(this@AdultosActivity, "Error de conexión: ${e.message}", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }
}
