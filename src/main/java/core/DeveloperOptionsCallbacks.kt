package core

import app.core.ListenerCallbacks

/** The developer options screen, which its rows hand their clicks to. */
interface DeveloperOptionsCallbacks : ListenerCallbacks
