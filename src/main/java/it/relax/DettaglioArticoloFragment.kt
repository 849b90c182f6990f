/*
 * Declares a dialog fragment with no behaviour beyond DialogFragment's defaults.
 */
package it.relax

import androidx.fragment.app.DialogFragment

class DettaglioArticoloFragment : DialogFragment()
