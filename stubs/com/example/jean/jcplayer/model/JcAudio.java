/*
 * Stand-in for the JcPlayer audio library, which no registry here serves: written from the calls
 * of the player screen, with only the members that it calls.
 */
package com.example.jean.jcplayer.model;

/**
 * A song: its title and the stream URL or file path that it plays from.
 */
public class JcAudio {
    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, filePath);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
