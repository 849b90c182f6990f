/*
 * Callbacks for a tap and a long press on a list position.
 */
package it.relax

interface ClickListener {

    fun onItemClicked(position: Int)

    fun onItemLongClicked(position: Int): Boolean

}
