/*
 * Stand-in for the JcPlayer audio library, which no registry here serves: written from the calls
 * of the player screen, with only the members that it calls.
 */
package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

/**
 * Told of a song whose path can't be played: a missing file or a URL that is not http or https.
 */
public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
