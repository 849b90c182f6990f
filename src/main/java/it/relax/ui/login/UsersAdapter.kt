/*
 * Shows one row per operator with their name, and a tap starts a login. updateUsers replaces the
 * adapter's list contents in one go. Each ViewHolder keeps the operator last bound to it. On a
 * tap, it opens SignInActivity if that operator needs a password, or otherwise goes straight to
 * SaleActivity with a new Comanda.
 */
package it.relax.ui.login

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.relax.Comanda
import it.relax.R
import it.relax.database.Operatore
import it.relax.ui.sale.SaleActivity

class UsersAdapter(
    private val users: MutableList<Operatore>
) : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.user_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(users[position])
    }

    fun updateUsers(newUsers: List<Operatore>) {
        users.clear()
        users.addAll(newUsers)
        // Every row is rebound, because no per-item change is computed.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val userName: TextView

        /**
         * Null until the first bind, so tapping a row that was never bound does nothing.
         */
        private var operatoreCorrente: Operatore? = null

        init {
            userName = itemView.findViewById(R.id.userName)

            // The listener is set once per holder and reads operatoreCorrente at click time, so it
            // follows whichever operator the recycled holder was last bound to.
            itemView.setOnClickListener { view ->
                operatoreCorrente?.let {
                    if (it.isPasswordRichiesta) {
                        loginConPassword(it)
                    } else {
                        loginSenzaPassword(it)
                    }
                }
            }
        }

        fun bind(operatore: Operatore) {
            this.operatoreCorrente = operatore
            userName.text = operatore.nome
        }

        fun loginConPassword(operatore: Operatore) {
            Log.d(UsersActivity.LOG, "loginConPassword operatore: $operatore")
            // The operator is sent as an extra under SignInActivity.OPERATORE. The fade animation,
            // applied right after startActivity, replaces the default transition.
            Intent(itemView.context, SignInActivity::class.java).also {
                it.putExtra(SignInActivity.OPERATORE, operatore)
                itemView.context.startActivity(it)
            }

            (itemView.context as UsersActivity).overridePendingTransition(
                R.anim.animate_fade_enter,
                R.anim.animate_fade_exit
            )
        }

        fun loginSenzaPassword(operatore: Operatore) {
            Intent(itemView.context, SaleActivity::class.java).also {
                // The Comanda copies the operator's id and name and its price, payment and kiosk
                // flags. Every other argument is a fixed literal.
                val comanda = Comanda(0, 0, operatore.id,
                    operatore.nome, false, "A", "", 1,
                    0, "", operatore.isMostraPrezzi, operatore.isPagamentoObbligatorio,
                    operatore.isKiosk, "", "", 0L)

                it.putExtra(SaleActivity.COMANDA, comanda)
                itemView.context.startActivity(it)
            }
        }
    }
}
