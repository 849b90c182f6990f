/*
 * Names the three states a view model's work can be in.
 */
package it.relax.ui

enum class RelaxViewModelState {
    LOADING,
    SUCCESS,
    ERROR
}
