package app.core

/** The screen that a list's rows hand their clicks to. */
interface ListenerCallbacks
