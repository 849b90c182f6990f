/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package it.relax;

public class RiepilogoRigheAdapter {
}
