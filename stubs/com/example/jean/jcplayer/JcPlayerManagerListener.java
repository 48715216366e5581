/*
 * Stand-in for the JcPlayer audio library, which no registry here serves: written from the calls
 * of the player screen, with only the members that it calls.
 */
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

/**
 * Receives what the player does with the song that plays.
 */
public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onPlaying(JcStatus status);

    /** About once a second while a song plays. */
    void onTimeChanged(JcStatus status);

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onStopped(JcStatus status);

    void onCompletedAudio();

    void onJcpError(Throwable throwable);
}
