/*
 * A concrete subclass that hands the given callbacks straight to CallbacksBase.
 */
package app.core

class CallbacksWrapper(callbacks: ListenerCallbacks) : CallbacksBase(callbacks)
