/*
 * Robolectric tests of the launch flow and the player activity. Each test calls open(), which
 * registers a MediaPlayer create listener so every player the screen makes lands in mediaPlayers.
 * open() then builds JcPlayer through setup and drains the main looper. Helpers reach the
 * JcPlayerView, the RecyclerView and its rows by id, and rows exist only once laid out, so the
 * tests use low positions. Playback is faked by registering media info per data source, downloads
 * go to a local HttpServer, and asynchronous work is awaited by idling the looper.
 */
package com.mitedex.musictopoffline.mp3player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.mitedex.musictopoffline.R;
import com.mitedex.musictopoffline.WelcomeScreen;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The player screen as the app builds it, one test a job.
 */
@RunWith(RobolectricTestRunner.class)
public class JcPlayerTest {
    /**
     * These titles are given as the screen's catalogue gives them, closing parenthesis included.
     * File names in Soyluna are these titles plus .mp3.
     */
    private static final String FIRST_TITLE = "Bad Guy - Billie Eilish)";
    private static final String SECOND_TITLE = "Señorita - Shawn Mendes & Camila Cabello)";

    /**
     * The controller is kept so a test can drive later lifecycle steps, such as pause, stop and
     * destroy, after open().
     */
    private ActivityController<JcPlayer> controller;
    private JcPlayer screen;
    /**
     * This is filled by the create listener in open(), in creation order, so index 0 is the first
     * player the screen made.
     */
    private final List<ShadowMediaPlayer> mediaPlayers = new ArrayList<>();

    @Test
    public void launcherOpensTheWelcomeScreenWhoseButtonOpensThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent comes from the manifest's launcher entry, so this line checks the
        // manifest.
        assertEquals(WelcomeScreen.class.getName(), launch.getComponent().getClassName());

        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class, launch).setup().get();
        welcome.findViewById(R.id.btn_open_player).performClick();
        assertEquals(JcPlayer.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheCatalogueWithADownloadedSongByItsFile() throws IOException {
        // The file is made before open(), so it exists when the screen builds its playlist.
        File file = new File(soyluna(), SECOND_TITLE + ".mp3");
        // Both calls must succeed. mkdirs gives false if Soyluna already exists, so the folder
        // must be absent at the start.
        assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        open();

        List<JcAudio> playlist = player().getMyPlaylist();
        // The playlist and the adapter must agree on the same count of 150.
        assertEquals(150, playlist.size());
        assertEquals(150, list().getAdapter().getItemCount());
        assertEquals("https://ia601406.us.archive.org/30/items/ts-2019_201907/a1.mp3", playlist.get(0).getPath());
        // Position 1 now holds the local file's path instead of a URL.
        assertEquals(file.getPath(), playlist.get(1).getPath());
        assertEquals(FIRST_TITLE, title(0));
    }

    @Test
    public void tappingARowPlaysThatSongAndShowsItsProgress() {
        open();
        // This registers a 10 s duration for song 1's source so the shadow player can prepare it.
        playable(1, 10000);
        row(1).performClick();
        // This advances the fake clock 3 s, so preparation completes and the one-second ticks
        // report progress.
        idleFor(3000);

        assertEquals(1, mediaPlayers.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, mediaPlayers.get(0).getState());
        assertEquals(DataSource.toDataSource(player().getMyPlaylist().get(1).getPath()), mediaPlayers.get(0).getDataSource());
        assertEquals(View.VISIBLE, progressBar(1).getVisibility());
        // The test only checks that progress is above zero, because the exact value depends on
        // tick timing.
        assertTrue(progressBar(1).getProgress() > 0);
        assertEquals(View.GONE, progressBar(0).getVisibility());
    }

    @Test
    public void timeChangeShowsTheElapsedFractionInThatSongsRow() {
        open();
        // The listener is called directly with 50 ms played of 200 ms for song 2. That is a
        // fraction of 0.25, which the test expects to read as 25.
        screen.onTimeChanged(new JcStatus(player().getMyPlaylist().get(2), 200, 50));
        // notifyItemChanged rebinds on a later layout pass, so the looper must run before the bar
        // is read.
        idle();
        assertEquals(25, progressBar(2).getProgress());
    }

    @Test
    public void deleteTakesTheSongOutOfPlaylistAndList() {
        open();
        row(0).findViewById(R.id.btn_delete).performClick();
        // This lets the removal and rebinding finish before rows are read.
        idleFor(1000);

        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        assertEquals(149, player().getMyPlaylist().size());
        assertEquals(149, list().getAdapter().getItemCount());
        // The row that was second has moved up to position 0.
        assertEquals(SECOND_TITLE, title(0));
        // The screen's own list reflects the removal as well.
        assertEquals(SECOND_TITLE, screen.jcAudios.get(0).getTitle());
    }

    @Test
    public void downloadSavesTheSongAndListsItByItsFile() throws Exception {
        final byte[] song = "ID3 a song's bytes".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which getAddress reads back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/a1.mp3", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The content length is sent, so the client reads exactly the song's bytes.
                exchange.sendResponseHeaders(200, song.length);
                exchange.getResponseBody().write(song);
                exchange.close();
            }
        });
        server.start();
        try {
            open();
            // Song 0 is pointed at the local server before its download button is clicked.
            download(0, "http://127.0.0.1:" + server.getAddress().getPort() + "/a1.mp3");
            // The dialog message is read right after the click, before the download ends.
            assertEquals("Downloading - " + FIRST_TITLE, shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
            // The download finishes off the main thread, so the test polls for its toast.
            awaitToast();

            assertEquals("Download Success", ShadowToast.getTextOfLatestToast());
            File file = new File(soyluna(), FIRST_TITLE + ".mp3");
            assertArrayEquals(song, Files.readAllBytes(file.toPath()));
            // Once saved, song 0's path switches from the URL to the file in Soyluna.
            assertEquals(file.getPath(), player().getMyPlaylist().get(0).getPath());
            // The song is replaced in place rather than added, so the count stays 150.
            assertEquals(150, list().getAdapter().getItemCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void downloadFailureAsksToCheckTheConnection() throws Exception {
        int closedPort;
        // Binding and then closing a socket yields a port where nothing listens, so the connection
        // is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        open();
        download(0, "http://127.0.0.1:" + closedPort + "/a1.mp3");
        awaitToast();

        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be dismissed on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No file may be left behind by the failed download.
        assertFalse(new File(soyluna(), FIRST_TITLE + ".mp3").exists());
    }

    @Test
    public void searchIconShowsTheSearchRowAndCloseIconHidesIt() {
        open();
        View search = screen.findViewById(R.id.search);
        View tulbar = screen.findViewById(R.id.tulbar);

        // The search row takes the toolbar's place and its text field takes focus.
        screen.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, tulbar.getVisibility());
        assertTrue(screen.findViewById(R.id.t_search).isFocused());

        screen.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, tulbar.getVisibility());
    }

    @Test
    public void backIconAndUpArrowOpenTheWelcomeScreen() {
        open();
        screen.findViewById(R.id.btn_back).performClick();
        // The back icon starts the welcome screen with an explicit intent.
        assertEquals(WelcomeScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Robolectric doesn't carry out navigateUpTo: the up arrow is handled, towards the parent entry
        assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
        assertEquals(WelcomeScreen.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void playerErrorsAreShownAsToasts() {
        open();
        String missing = new File(soyluna(), "missing.mp3").getPath();
        // This path under Soyluna does not exist, so the view's path check rejects it before any
        // player is made.
        screen.jcAudios.set(0, JcAudio.createFromFilePath(FIRST_TITLE, missing));
        row(0).performClick();
        // No idling is needed, because the path error and its toast both happen during the click.
        assertEquals(missing + " with problems", ShadowToast.getTextOfLatestToast());

        // addException makes setDataSource throw for that source. The screen then toasts the
        // exception's message.
        ShadowMediaPlayer.addException(DataSource.toDataSource(player().getMyPlaylist().get(1).getPath()), new IOException("Stream refused"));
        row(1).performClick();
        assertEquals("Stream refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingPostsTheNotificationAndDestroyEndsPlaybackAndTheAdTick() throws InterruptedException {
        // Threads alive before open() are recorded so that new ones can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        open();
        List<Thread> adTicks = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread named pool- that appeared during open() is taken as the ad tick, and
            // exactly one must appear.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) adTicks.add(thread);
        }
        assertEquals(1, adTicks.size());
        playable(0, 60000);
        row(0).performClick();
        idleFor(1000);

        // Pausing the activity is the step that posts a notification naming the playing song.
        controller.pause();
        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals(FIRST_TITLE, notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Destroy must cancel the notification and release the player, whose shadow state becomes
        // END.
        controller.stop().destroy();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(ShadowMediaPlayer.State.END, mediaPlayers.get(0).getState());
        // The test waits up to 1 s for the ad tick thread to end after destroy.
        adTicks.get(0).join(1000);
        assertFalse(adTicks.get(0).isAlive());
    }

    @Test
    public void backKeyGoesBackWhenNoInterstitialIsLoaded() {
        open();
        // No interstitial ever loads in these tests, so back falls through to finishing the
        // activity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private void open() {
        // The listener is registered before the activity is built, so players made during setup
        // are recorded too.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                mediaPlayers.add(shadow);
            }
        });
        controller = Robolectric.buildActivity(JcPlayer.class).setup();
        screen = controller.get();
        // Idling lets the RecyclerView lay out its rows, so row() can find them.
        idle();
    }

    private void playable(int position, int durationMs) {
        DataSource source = DataSource.toDataSource(player().getMyPlaylist().get(position).getPath());
        // The source gets its duration and no preparation delay, so prepareAsync completes once
        // the looper runs.
        ShadowMediaPlayer.addMediaInfo(source, new MediaInfo(durationMs, 0));
    }

    private void download(int position, String url) {
        // The title is kept, so the dialog text and the saved file name use FIRST_TITLE.
        screen.jcAudios.set(position, JcAudio.createFromURL(screen.jcAudios.get(position).getTitle(), url));
        row(position).findViewById(R.id.btn_download).performClick();
    }

    private static void awaitToast() throws InterruptedException {
        // This polls up to 1000 times at 10 ms each, about 10 s in all. Each pass idles the main
        // looper so work posted back from the download thread runs.
        for (int i = 0; i < 1000 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static File soyluna() {
        // Soyluna is the folder the screen saves downloads to and where it finds downloaded songs.
        return new File(Environment.getExternalStorageDirectory(), "Soyluna");
    }

    private JcPlayerView player() {
        return screen.findViewById(R.id.jcplayer);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerView);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and
        // .itemView then throws.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.txt_title)).getText().toString();
    }

    private ProgressBar progressBar(int position) {
        return row(position).findViewById(R.id.song_progress);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // This advances the looper's clock and runs delayed posts, such as the one-second tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
