/*
 * A player control contract for play, pause, volume, named float options and properties, and
 * adding or removing tracks.
 */
package app.core;

public interface PlayerControls {
    boolean addTrack(Track entry);

    void pause();

    void play();

    boolean removeTrack(Track entry);

    void setFloatOption(String name, float value);

    void setFloatProperty(String name, float value);

    void setVolume(float volume);
}
