/*
 * Lists one Modifier's options in a BaseAdapter, inflating a checkbox row or a radio-button row
 * depending on isCheckbox. Each click changes the selected flag on the shared ModifierOption
 * objects and then notifies the listener, so the caller can recompute totals such as
 * calculateTotalPrice. For radio rows, mCurrentRadioButton and mCurrentModifierOption remember the
 * last selected row. radioButtonClicked uses them to clear that row before selecting a new one, so
 * only one option is selected at a time.
 */
package it.relax.modifiers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import android.widget.TextView

import com.google.android.material.checkbox.MaterialCheckBox

import it.relax.R
import it.relax.Utils

class ModifierAdapter(
        private val mContext: Context,
        private val mModifier: Modifier,
        private val mOnModifierOptionClickedListener: OnModifierOptionClickedListener
) : BaseAdapter() {

    /**
     * Set in getView when a selected radio row is bound and in radioButtonClicked; both stay null
     * until then.
     */
    var mCurrentRadioButton: RadioButton? = null
    var mCurrentModifierOption: ModifierOption? = null

    interface OnModifierOptionClickedListener {
        fun onModifierOptionClicked(modifierOption: ModifierOption)
    }

    override fun getCount(): Int {
        return mModifier.options.size
    }

    override fun getItem(position: Int): Any {
        return mModifier.options[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
    ): View {
        val viewHolder: ViewHolder
        val view: View

        // The row type is fixed at inflation; isCheckbox cannot change for this adapter's
        // Modifier, so recycled views always match.
        if (convertView == null) {
            viewHolder = ViewHolder()
            if (mModifier.isCheckbox) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.modifier_checkbox, parent, false)
                viewHolder.modifierOptionCheckbox = view.findViewById(R.id.modifierOptionCheckbox)
            } else {
                view = LayoutInflater.from(parent.context).inflate(R.layout.modifier_optionbox, parent, false)
                viewHolder.modifierOptionRadioButton = view.findViewById(R.id.modifierOptionRadioButton)
            }

            viewHolder.modifierOptionName = view.findViewById(R.id.modifierOptionName)
            viewHolder.modifierPrice = view.findViewById(R.id.modifierOptionPrice)
            // Keeping the holder in the tag lets recycled rows skip findViewById.
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }

        val item = getItem(position) as ModifierOption
        viewHolder.modifierOptionName.text = item.name
        // For example, a price of 0 shows no text; only positive prices get a plus sign.
        if (item.price > 0) {
            viewHolder.modifierPrice.text = "+" + Utils.formattaImporto(item.price)
        } else viewHolder.modifierPrice.text = ""

        //it's a checkbox
        if (mModifier.isCheckbox) {
            viewHolder.modifierOptionCheckbox.isChecked = item.selected
            // A row click toggles the model and then mirrors it to the checkbox. The checkbox's
            // own click arrives after the checkbox has already toggled itself, so its listener
            // copies isChecked instead.
            view.setOnClickListener {
                item.selected = !item.selected
                viewHolder.modifierOptionCheckbox.isChecked = item.selected
                mOnModifierOptionClickedListener.onModifierOptionClicked(item)
            }
            viewHolder.modifierOptionCheckbox.setOnClickListener {
                item.selected = viewHolder.modifierOptionCheckbox.isChecked
                mOnModifierOptionClickedListener.onModifierOptionClicked(item)
            }
        }
        //it's a radio button
        else {
            viewHolder.modifierOptionRadioButton.isChecked = item.selected
            // Rebinding a selected row records it as current, so a later click on another row
            // unchecks this view.
            if (item.selected) {
                mCurrentRadioButton = viewHolder.modifierOptionRadioButton
                mCurrentModifierOption = item
            }
            viewHolder.modifierOptionRadioButton.setOnClickListener {
                radioButtonClicked(
                        viewHolder,
                        item
                )
            }
            view.setOnClickListener {
                radioButtonClicked(
                        viewHolder,
                        item
                )
            }
        }
        return view
    }

    private fun radioButtonClicked(viewHolder: ViewHolder, item: ModifierOption) {
        // Unchecks the previous button and clears its option before marking the new one; clicking
        // the same row again clears it and then sets it selected again.
        if (mCurrentRadioButton != null) {
            mCurrentRadioButton!!.isChecked = false
            mCurrentModifierOption!!.selected = false
        }
        item.selected = true
        viewHolder.modifierOptionRadioButton.isChecked = true
        mCurrentRadioButton = viewHolder.modifierOptionRadioButton
        mCurrentModifierOption = item
        mOnModifierOptionClickedListener.onModifierOptionClicked(item)
    }

    private class ViewHolder {
        lateinit var modifierOptionRadioButton: RadioButton
        lateinit var modifierOptionCheckbox: MaterialCheckBox
        lateinit var modifierOptionName: TextView
        lateinit var modifierPrice: TextView
    }
}
