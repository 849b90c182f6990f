/*
 * Binds category names and icons into rows of the categoria layout. Each category's img string is
 * resolved at bind time to a drawable resource id in the it.relax package. Rows are reused through
 * a holder that caches the name and image views.
 */
package it.relax

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import it.relax.database.Categoria

class CategorieAdapter(private val context: Context,
                       private var categorie: ArrayList<Categoria>) : BaseAdapter() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    override fun getCount(): Int {
        return categorie.size
    }

    override fun getItem(position: Int): Any {
        return categorie[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?,
                         parent: ViewGroup): View {
        val holder: ViewHolder
        val view = if (convertView == null) LayoutInflater.from(context).inflate(R.layout.categoria,
            parent, false) else convertView
        if (convertView == null) {
            holder = ViewHolder()
            holder.txtItemName = view
                .findViewById(R.id.nome)
            holder.itemImage = view
                .findViewById(R.id.img)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (holder.txtItemName != null) {
            holder.txtItemName!!.text = categorie[position].nome
        }
        val img = categorie[position].img
        // getIdentifier returns 0 when no drawable of that name exists.
        val iconId = context.resources.getIdentifier(img, "drawable", "it.relax")
        if (holder.itemImage != null) {
            holder.itemImage!!.setImageResource(iconId)
        }
        // Reapplied on every bind so that recycled rows keep the selector background.
        view.setBackgroundResource(R.drawable.categorie_selector)
        return view
    }

    companion object

    internal class ViewHolder {
        var txtItemName: TextView? = null
        var itemImage: ImageView? = null
    }
}
