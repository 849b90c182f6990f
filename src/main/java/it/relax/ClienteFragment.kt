/*
 * Shows the customer of the host MainActivity's current comanda: a button with the customer's
 * name, or a prompt to choose one, plus the available prepaid-card credit. onCreateView binds both
 * views and fills them straight away through mostraDatiCliente. That method is public and reads
 * the comanda again on every call. Button taps go to the host, which onAttach requires to
 * implement ClienteFragmentCallbacks.
 */
package it.relax

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment

class ClienteFragment : Fragment() {

    private var mCallbacks: ClienteFragmentCallbacks? = null
    /**
     * Assigned in onCreateView; mostraDatiCliente uses them, so it must not run before the view
     * exists.
     */
    private lateinit var clienteButton: Button
    private lateinit var creditoTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.cliente_fragment, container, false)

        clienteButton = rootView.findViewById(R.id.denominazioneCliente)
        clienteButton.setOnClickListener {onClientButtonClick()}
        creditoTextView = rootView.findViewById(R.id.creditoDisponibile)

        mostraDatiCliente()

        return rootView
    }

    fun onClientButtonClick() {
        mCallbacks!!.onClienteButtonClick()
    }

    fun mostraDatiCliente() {
        // The host must be a MainActivity whose comanda is non-null, or the !! throws.
        val mainActivity = activity as MainActivity?
        val c = mainActivity!!.comanda!!
        // An empty codiceCliente means no customer is chosen, so credit shows "-" and the button
        // shows the prompt.
        if (c.codiceCliente.isEmpty()) {
            creditoTextView.text = "-"
            clienteButton.setText(R.string.seleziona_cliente)
        } else {
            // Otherwise the credit is formatted by Utils.formattaImporto.
            creditoTextView.text = Utils.formattaImporto(c.creditoDisponibileCartaPrepagataCliente)
            clienteButton.text = c.denominazioneCliente
        }
    }

    interface ClienteFragmentCallbacks {
        fun onClienteButtonClick()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Activities containing this fragment must implement its callbacks.
        if (activity !is ClienteFragmentCallbacks) {
            throw IllegalStateException("Activity must implement fragment's callbacks.")
        }

        mCallbacks = activity
    }
}
