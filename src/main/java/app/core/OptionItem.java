package app.core;

/**
 * An entry of the launcher's options menu: its icon, its title and what a tap on it opens.
 */
public abstract class OptionItem {

    public abstract int getIconRes();

    public abstract int getTitleRes();

    /** Opens the entry's screen; false when it could not be opened. */
    public abstract boolean launchHubSettings();
}
