package it.relax

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.relax.databinding.ComandaRigaEditBinding
import kotlin.math.roundToLong

/**
 * Edits the quantity, price and description of an order row. The extras codice, quantita, prezzo
 * and descrizione come in; quantita, prezzo and descrizione go back with RESULT_OK. Quantities and
 * prices are in hundredths, as in ComandaRiga.
 */
class ComandaRigaDialog : AppCompatActivity() {

    private lateinit var binding: ComandaRigaEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComandaRigaEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = intent.getStringExtra("codice")
        binding.quantitaEditText.setText(Utils.formattaQuantita(intent.getLongExtra("quantita", 100)))
        binding.prezzoEditText.setText(Utils.formattaImporto(intent.getLongExtra("prezzo", 0)))
        binding.descrizioneEditText.setText(intent.getStringExtra("descrizione"))

        binding.btnMeta.setOnClickListener { binding.quantitaEditText.setText(Utils.formattaQuantita(50)) }
        binding.btnUnTerzo.setOnClickListener { binding.quantitaEditText.setText(Utils.formattaQuantita(33)) }
        binding.btnUnQuarto.setOnClickListener { binding.quantitaEditText.setText(Utils.formattaQuantita(25)) }

        binding.annullaButton.setOnClickListener { finish() }
        binding.okButton.setOnClickListener {
            val quantita = centesimi(binding.quantitaEditText.text.toString())
            val prezzo = centesimi(binding.prezzoEditText.text.toString())
            if (quantita == null || quantita <= 0) {
                binding.quantitaEditText.error = getString(R.string.valore_non_valido)
            } else if (prezzo == null) {
                binding.prezzoEditText.error = getString(R.string.valore_non_valido)
            } else {
                val data = Intent()
                data.putExtra("quantita", quantita)
                data.putExtra("prezzo", prezzo)
                data.putExtra("descrizione", binding.descrizioneEditText.text.toString())
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /** "1,5" or "1.5" gives 150; text that is not a number gives null. */
    private fun centesimi(testo: String): Long? =
        testo.trim().replace(',', '.').toDoubleOrNull()?.let { (it * 100).roundToLong() }
}
