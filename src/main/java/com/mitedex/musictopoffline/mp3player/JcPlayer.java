/*
 * Runs a music screen that builds a fixed catalogue of streamed songs and swaps each entry for a
 * local file when that song was downloaded earlier. It hands the list to the JcPlayerView for
 * playback and to an AudioAdapter-backed RecyclerView for display. The adapter's download callback
 * stores the chosen song's url and title in fields and starts the DownloadFile task, which reads
 * those fields, writes to external storage and, on success, rebuilds the catalogue. Separately, a
 * scheduled executor periodically shows and reloads an interstitial ad, and the back key shows a
 * loaded interstitial before leaving. Views must be bound before getJcAudios runs, because it
 * initialises the player and rebuilds the adapter.
 */
package com.mitedex.musictopoffline.mp3player;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mitedex.musictopoffline.R;
import com.mitedex.musictopoffline.WelcomeScreen;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The activity is registered with the player as its path-error and event listener, and with
 * AudioAdapter as the callback that receives download requests.
 */
public class JcPlayer extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener, AudioAdapter.AdapterCallback {
    private static final String TAG = JcPlayer.class.getSimpleName();
    /**
     * This is the catalogue that downloadSong indexes by adapter position, so it relies on the
     * adapter's positions following the order in which getJcAudios adds songs. getJcAudios
     * replaces it with a fresh list on every call.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();

    private RecyclerView recyclerView;
    private JcPlayerView player;
    private AudioAdapter audioAdapter;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * A single-threaded scheduler drives the recurring interstitial. It is shut down in onDestroy
     * so ticks stop with the activity.
     */
    private ScheduledExecutorService service;

    /**
     * downloadSong sets these just before starting a DownloadFile, and the task reads title for
     * its dialog text and file name. They therefore describe the most recently requested download.
     */
    String url, title;

    private EditText t_search;
    private LinearLayout tulbar;

    private ImageView btn_back;
    private ImageView btn_search;
    private ImageView btn_close;
    private LinearLayout search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jc_player);
        // The ad is prepared before the schedule starts, so interstitialAd is non-null when the
        // first tick and onBackPressed read it.
        prepareAd();

        // Periodically shows the interstitial if loaded, then loads a new one
        service = Executors.newSingleThreadScheduledExecutor();
        // The initial delay and the period are both 1000 seconds. The tick runs on the scheduler
        // thread and only posts work, so all ad calls happen on the UI thread.
        service.scheduleAtFixedRate(new Runnable() {
            public void run() {
                Log.i("hello", "world");

                JcPlayer.this.runOnUiThread(new Runnable() {

                    public void run() {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            Log.d("TAG", " Interstitial not loaded");
                        }
                        // A new InterstitialAd replaces the field on every tick, whether or not
                        // the previous one was shown, so the next tick and the back key see the
                        // newest request.
                        prepareAd();
                    }

                });
            }
        }, 1000, 1000, TimeUnit.SECONDS);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only the first call is guarded. The second call assumes the action bar exists, which
        // setSupportActionBar just provided.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        adView = findViewById(R.id.adView);

        // This request feeds the banner in the layout. It is separate from the interstitial, which
        // prepareAd builds.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // This call must come after recyclerView and player are found above. getJcAudios calls
        // player.initPlaylist, and adapterSetup attaches to recyclerView.
        getJcAudios();


        btn_back = findViewById(R.id.btn_back);
        btn_search = findViewById(R.id.btn_search);
        btn_close = findViewById(R.id.btn_close);
        search = findViewById(R.id.search);
        tulbar = findViewById(R.id.tulbar);
        t_search = findViewById(R.id.t_search);


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts WelcomeScreen as a new activity on top of the stack instead of
                // finishing this one.
                startActivity(new Intent(JcPlayer.this, WelcomeScreen.class));
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Searching swaps the custom toolbar row for the search row and focuses the text
                // field. btn_close performs the reverse swap.
                search.setVisibility(View.VISIBLE);
                tulbar.setVisibility(View.GONE);
                t_search.requestFocus();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setVisibility(View.GONE);
                tulbar.setVisibility(View.VISIBLE);
            }
        });


        // All three callbacks are empty, so typed text does not change the list.
        t_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The download runs in AsyncTask's usual order. onPreExecute shows a progress dialog on the UI
     * thread, doInBackground streams the file and publishes percentages, onProgressUpdate moves
     * the bar, and onPostExecute reports the result string and reloads the catalogue on success.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        private boolean isDownloaded;
        /**
         * fileName and folder are fields rather than locals so the catch block in doInBackground
         * can delete the partially written file.
         */
        private String fileName ;
        private String folder ;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(JcPlayer.this);
            progressDialog.setMessage("Downloading - "+title);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be dismissed by the user, so it stays until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // strings[0] is the stream URL that downloadSong passed to execute.
                URL url = new URL(strings[0]);
                // This connection is used only to read the content length. The bytes themselves
                // come from url.openStream below, which opens a second request.
                URLConnection connection = url.openConnection();
                connection.connect();
                // The length in bytes is the denominator of the progress percentage computed in
                // the loop.
                int lenghtOfFile = connection.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);
                // The name is the last path segment and the extension is whatever follows its last
                // dot. For example, ".../items/x/a1.mp3" gives "a1.mp3" and "mp3", and
                // ".../Video%5B1%5D.mp3" also gives "mp3". The file is then renamed to the song
                // title plus that extension.
                fileName = strings[0].substring(strings[0].lastIndexOf('/') + 1, strings[0].length());
                String extension = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
                fileName = title+"."+extension;
                // getJcAudios checks this same folder, looking for title plus ".mp3". Only
                // downloads saved with the mp3 extension are picked up as local copies.
                folder = Environment.getExternalStorageDirectory() + File.separator + "Soyluna/";
                File directory = new File(folder);
                // mkdirs also creates any missing parent directories.
                if (!directory.exists()){
                    directory.mkdirs();
                }
                output = new FileOutputStream(folder+ fileName);
                // The loop copies in 1 KB chunks taken from the 8 KB buffered stream.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 is computed without int overflow for large
                    // files. For example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50,
                    // published as the string "50".
                    publishProgress(("" + (int) ((total * 100) / lenghtOfFile)));
                    Log.d(TAG, "Progress: " + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                // The stream is flushed and closed before the success string is returned, so the
                // file is complete by the time onPostExecute rebuilds the list from disk.
                output.flush();
                output.close();
                input.close();
                return "Download Success";
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()), e);
                // A partial copy is deleted, or getJcAudios would list it as the whole song.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                // The file is deleted only if the output stream was opened. A failure before that
                // point, such as a bad URL, has written nothing from this run.
                if (output != null) new File(folder + fileName).delete();
            }
            // Every failure, whatever its cause, returns this same message to onPostExecute.
            return "Check Internet Connection";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // This runs on the UI thread and turns the published percentage string back into the
            // bar's 0 to 100 value.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
            // Success is recognised by exact match with the string returned by doInBackground.
            // Only then is the catalogue rebuilt, so the downloaded song now plays from its file
            // path.
            if (s.equals("Download Success") ){
                getJcAudios();
                // getJcAudios has already built a new adapter and notified it, so this call
                // notifies that new adapter a second time.
                audioAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is asked for its notification here and in onPause. Since onPause precedes
        // onStop, moving to the background calls createNotification twice.
        player.createNotification();
    }

    /**
     * Each call builds a new adapter over the player's playlist and a new layout manager. Because
     * getJcAudios calls this on every reload, earlier adapter instances are replaced rather than
     * updated.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(this, player.getMyPlaylist());

        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click plays the player's own playlist entry at the clicked position. This
                // matches the list the adapter was built from.
                player.playAudio(player.getMyPlaylist().get(position));
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                Toast.makeText(JcPlayer.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();
                // Deletion removes the song only from the player's playlist. jcAudios keeps it
                // until the next getJcAudios call.
                removeItem(position);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off so that the frequent progress rebinds from
        // updateProgress redraw in place instead of cross-fading. removeItem turns them on only
        // around a removal.
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        player.createNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, including configuration changes, so playback and the ad tick
        // end with the activity.
        player.kill();
        service.shutdownNow();
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // The path reported by the player is shown to the user, which covers both stream URLs and
        // local file paths.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompletedAudio() {

    }

    @Override
    public void onPaused(@NonNull JcStatus jcStatus) {
    }

    @Override
    public void onContinueAudio(@NonNull JcStatus jcStatus) {
    }

    @Override
    public void onPlaying(@NonNull JcStatus jcStatus) {
    }

    @Override
    public void onTimeChanged(@NonNull JcStatus jcStatus) {
        // Position ticks from the player are the only events forwarded to the list. The other
        // player callbacks here do nothing.
        updateProgress(jcStatus);
    }

    @Override
    public void onStopped(@NonNull JcStatus jcStatus) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onJcpError(@NonNull Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onPreparedAudio(@NonNull JcStatus jcStatus) {

    }

    /**
     * The played fraction is computed from remaining time over duration. For example, a duration
     * of 200000 and a position of 50000 give (200000 - 50000) / 200000 = 0.75, so 1 - 0.75 = 0.25
     * goes to the adapter. The float cast on the difference keeps the division from truncating to
     * an integer.
     */
    private void updateProgress(final JcStatus jcStatus) {
        Log.d(TAG, "Song duration = " + jcStatus.getDuration() + "\n" +
                " song position = " + jcStatus.getCurrentPosition());

        // The adapter update is posted to the UI thread because it touches RecyclerView state,
        // whatever thread delivered the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float progress = (float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) / jcStatus.getDuration();
                audioAdapter.updateProgress(jcStatus.getJcAudio(), 1 - progress);
            }
        });
    }



    /**
     * The song is removed from the player's playlist, the same list the adapter was built on,
     * before notifyItemRemoved. This way the adapter's item count already matches when
     * RecyclerView animates the removal. Change animations are enabled only for this removal and
     * then disabled again for progress updates.
     */
    private void removeItem(int position) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        player.removeAudio(player.getMyPlaylist().get(position));
        audioAdapter.notifyItemRemoved(position);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * AudioAdapter calls this with a list position. The URL and title are copied into fields
     * before the task starts, because DownloadFile reads title from the outer activity rather than
     * from its arguments.
     */
    @Override
    public void downloadSong(int position) {

        url = jcAudios.get(position).getPath();
        title = jcAudios.get(position).getTitle();
        new DownloadFile().execute(url);

    }



    /**
     * The full catalogue is rebuilt from scratch on each call. Local copies are swapped in, the
     * player's playlist is reinitialised and a new adapter is attached, so this is both the
     * initial load and the refresh after a download.
     */
    protected void getJcAudios() {

        if (jcAudios.size() != 0) {
            jcAudios.clear();
        }
        // A new list object replaces the field, so anything that kept a reference to the previous
        // list still sees that old, now cleared, list.
        jcAudios = new ArrayList<JcAudio>();
        // Each entry pairs a display title with a stream URL. The order of these calls fixes the
        // positions used by downloadSong and by the adapter.
        jcAudios.add(JcAudio.createFromURL("Bad Guy - Billie Eilish)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a1.mp3"));
        jcAudios.add(JcAudio.createFromURL("Señorita - Shawn Mendes & Camila Cabello)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a2.mp3"));
        jcAudios.add(JcAudio.createFromURL("Piece Of Your Heart - Meduza Feat. Goodboys)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a3.mp3"));
        jcAudios.add(JcAudio.createFromURL("Someone You Loved - Lewis Capaldi)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a4.mp3"));
        jcAudios.add(JcAudio.createFromURL("I Don't Care - Ed Sheeran & Justin Bieber)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a5.mp3"));
        jcAudios.add(JcAudio.createFromURL("Old Town Road (Remix) - Lil Nas X Feat. Billy Ray Cyrus)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a6.mp3"));
        jcAudios.add(JcAudio.createFromURL("Calma (Remix) - Pedro Capó & Farruko)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a7.mp3"));
        jcAudios.add(JcAudio.createFromURL("Old Town Road - Lil Nas X)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a8.mp3"));
        jcAudios.add(JcAudio.createFromURL("Con Calma - Daddy Yankee Feat. Snow)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a9.mp3"));
        jcAudios.add(JcAudio.createFromURL("Loco Contigo - DJ Snake & J. Balvin Feat. Tyga)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a10.mp3"));
        jcAudios.add(JcAudio.createFromURL("Cross Me - Ed Sheeran Feat. Chance The Rapper & PnB Rock)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a11.mp3"));
        jcAudios.add(JcAudio.createFromURL("Truth Hurts - Lizzo)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a12.mp3"));
        jcAudios.add(JcAudio.createFromURL("Never Really Over - Katy Perry)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a13.mp3"));
        jcAudios.add(JcAudio.createFromURL("Money In The Grave - Drake Feat. Rick Ross)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a14.mp3"));
        jcAudios.add(JcAudio.createFromURL("The Git Up - Blanco Brown)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a15.mp3"));
        jcAudios.add(JcAudio.createFromURL("Beautiful People - Ed Sheeran Feat. Khalid)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a16.mp3"));
        jcAudios.add(JcAudio.createFromURL("Don't Call Me Up - Mabel)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a17.mp3"));
        jcAudios.add(JcAudio.createFromURL("No Guidance - Chris Brown Feat. Drake)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a18.mp3"));
        jcAudios.add(JcAudio.createFromURL("Sucker - Jonas Brothers)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a19.mp3"));
        jcAudios.add(JcAudio.createFromURL("You Say - Lauren Daigle)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a20.mp3"));
        jcAudios.add(JcAudio.createFromURL("Dancin (Krono Remix) - Aaron Smith Feat. Luvli)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a21.mp3"));
        jcAudios.add(JcAudio.createFromURL("Let Me Down Slowly - Alec Benjamin)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a22.mp3"));
        jcAudios.add(JcAudio.createFromURL("All Day And Night (Jax Jones & Martin Solveig Present Europa))", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a23.mp3"));
        jcAudios.add(JcAudio.createFromURL("Just Us - DJ Khaled Feat. SZA)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a24.mp3"));
        jcAudios.add(JcAudio.createFromURL("Nightmare - Halsey)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a25.mp3"));
        jcAudios.add(JcAudio.createFromURL("Cold Little Heart - Michael Kiwanuka)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a26.mp3"));
        jcAudios.add(JcAudio.createFromURL("Talk - Khalid & Disclosure)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a27.mp3"));
        jcAudios.add(JcAudio.createFromURL("SOS - Avicii Feat. Aloe Blacc)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a28.mp3"));
        jcAudios.add(JcAudio.createFromURL("The London - Young Thug Feat. J. Cole & Travis Scott)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a29.mp3"));
        jcAudios.add(JcAudio.createFromURL("Dancing With A Stranger - Sam Smith & Normani)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a30.mp3"));
        jcAudios.add(JcAudio.createFromURL("Summer Days - Martin Garrix Feat. Macklemore & Patrick Stump)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a31.mp3"));
        jcAudios.add(JcAudio.createFromURL("Easier - 5 Seconds Of Summer)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a32.mp3"));
        jcAudios.add(JcAudio.createFromURL("If I Can't Have You - Shawn Mendes)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a33.mp3"));
        jcAudios.add(JcAudio.createFromURL("Giant - Calvin Harris & Rag'n'Bone Man)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a34.mp3"));
        jcAudios.add(JcAudio.createFromURL("Baila Conmigo - Dayvi & Victor Cárdenas Feat. Kelly Ruiz)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a35.mp3"));
        jcAudios.add(JcAudio.createFromURL("So Am I - Ava Max)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a36.mp3"));
        jcAudios.add(JcAudio.createFromURL("Lalala - Y2K & Bbno$)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a37.mp3"));
        jcAudios.add(JcAudio.createFromURL("You Need To Calm Down - Taylor Swift)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a38.mp3"));
        jcAudios.add(JcAudio.createFromURL("Otro Trago - Sech Feat. Darell)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a39.mp3"));
        jcAudios.add(JcAudio.createFromURL("Cradles - Sub Urban)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a40.mp3"));
        jcAudios.add(JcAudio.createFromURL("Goodbyes - Post Malone Feat. Young Thug)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a41.mp3"));
        jcAudios.add(JcAudio.createFromURL("Look Back At It - A Boogie Wit Da Hoodie)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a42.mp3"));
        jcAudios.add(JcAudio.createFromURL("Sweet But Psycho - Ava Max)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a43.mp3"));
        jcAudios.add(JcAudio.createFromURL("Heaven - Avicii)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a44.mp3"));
        jcAudios.add(JcAudio.createFromURL("3 Nights - Dominic Fike)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a45.mp3"));
        jcAudios.add(JcAudio.createFromURL("Лали(Lali) - JONY)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a46.mp3"));
        jcAudios.add(JcAudio.createFromURL("Ritual - Tiësto, Jonas Blue & Rita Ora)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a47.mp3"));
        jcAudios.add(JcAudio.createFromURL("Go Loko - YG Feat. Tyga & Jon Z)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a48.mp3"));
        jcAudios.add(JcAudio.createFromURL("Suge - DaBaby)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a49.mp3"));
        jcAudios.add(JcAudio.createFromURL("Hola Señorita - Maître Gims & Maluma)", "https://ia601406.us.archive.org/30/items/ts-2019_201907/a50.mp3"));
        jcAudios.add(JcAudio.createFromURL("Zemër - Soolking & Dhurata Dora)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a51.mp3"));
        jcAudios.add(JcAudio.createFromURL("Without Me - Halsey)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a52.mp3"));
        jcAudios.add(JcAudio.createFromURL("Shallow - Lady Gaga & Bradley Cooper)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a53.mp3"));
        jcAudios.add(JcAudio.createFromURL("In My Mind - Dynoro & Gigi D’Agostino)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a54.mp3"));
        jcAudios.add(JcAudio.createFromURL("Sunflower (Spider-Man: Into The Spider-Verse) - Post Malone & Swae Lee)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a55.mp3"));
        jcAudios.add(JcAudio.createFromURL("Bad Liar - Imagine Dragons)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a56.mp3"));
        jcAudios.add(JcAudio.createFromURL("Mother's Daughter - Miley Cyrus)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a57.mp3"));
        jcAudios.add(JcAudio.createFromURL("7 Rings - Ariana Grande)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a58.mp3"));
        jcAudios.add(JcAudio.createFromURL("On My Way - Alan Walker, Sabrina Carpenter & Farruko)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a59.mp3"));
        jcAudios.add(JcAudio.createFromURL("Wow. - Post Malone)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a60.mp3"));
        jcAudios.add(JcAudio.createFromURL("(I Just) Died In Your Arms - Cutting Crew)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a61.mp3"));
        jcAudios.add(JcAudio.createFromURL("ME! - Taylor Swift Feat. Brendon Urie)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a62.mp3"));
        jcAudios.add(JcAudio.createFromURL("Rescue Me - OneRepublic)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a63.mp3"));
        jcAudios.add(JcAudio.createFromURL("Con Altura - ROSALÍA & J Balvin Feat. El Guincho)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a64.mp3"));
        jcAudios.add(JcAudio.createFromURL("Soldi - Mahmood)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a65.mp3"));
        jcAudios.add(JcAudio.createFromURL("I Lost You - Havana Feat. Yaar)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a66.mp3"));
        jcAudios.add(JcAudio.createFromURL("Always Remember Us This Way - Lady Gaga)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a67.mp3"));
        jcAudios.add(JcAudio.createFromURL("High Hopes - Panic! At The Disco)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a68.mp3"));
        jcAudios.add(JcAudio.createFromURL("Callaita - Bad Bunny & Tainy)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a69.mp3"));
        jcAudios.add(JcAudio.createFromURL("Сомбреро - Gidayyat & Hovannii)", "https://ia601406.us.archive.org/16/items/ts-2_20190710/a70.mp3"));
        jcAudios.add(JcAudio.createFromURL("Higher Love - Kygo & Whitney Houston)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a71.mp3"));
        jcAudios.add(JcAudio.createFromURL("You Don't Mess Around With Jim - Jim Croce)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a72.mp3"));
        jcAudios.add(JcAudio.createFromURL("Con Calma (Remix) - Daddy Yankee & Katy Perry Feat. Snow)", "https://ia601503.us.archive.org/10/items/Niswah-dy12456664w53/Con%20Calma%20-%20Daddy%20Yankee%20%26%20Snow%20%28Lyrics%29%20%F0%9F%8E%B5.mp3"));
        jcAudios.add(JcAudio.createFromURL("Nothing Breaks Like A Heart - Mark Ronson Feat. Miley Cyrus)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a74.mp3"));
        jcAudios.add(JcAudio.createFromURL("Boasty - Wiley & Stefflon Don & Sean Paul Feat. Idris Elba)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a75.mp3"));
        jcAudios.add(JcAudio.createFromURL("Here With Me - Marshmello Feat. CHVRCHES)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a76.mp3"));
        jcAudios.add(JcAudio.createFromURL("Stay (Don't Go Away) - David Guetta Feat. RAYE)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a77.mp3"));
        jcAudios.add(JcAudio.createFromURL("Walk Me Home - P!nk)", "https://ia601401.us.archive.org/6/items/niswah-pk/Pink%20-%20Walk%20Me%20Home%20%5B%20Lyrics%20%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Sayonara Детка - Элджей Feat. Era Istrefi)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a79.mp3"));
        jcAudios.add(JcAudio.createFromURL("Call You Mine - The Chainsmokers & Bebe Rexha)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a80.mp3"));
        jcAudios.add(JcAudio.createFromURL("Do It - Ilkay Sencan)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a81.mp3"));
        jcAudios.add(JcAudio.createFromURL("Heroes - Peter Gabriel)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a82.mp3"));
        jcAudios.add(JcAudio.createFromURL("Be Alright - Dean Lewis)", "https://ia601504.us.archive.org/14/items/niswah-DL/Dean%20Lewis%20-%20Be%20Alright%20%28Lyrics%29.mp3"));
        jcAudios.add(JcAudio.createFromURL("Una Altra Manera De Viure-Estrella Damm 2019 - Joan Dausà Feat. Maria Rodés & Santi Balmes)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a84.mp3"));
        jcAudios.add(JcAudio.createFromURL("Pop Out - Polo G Feat. Lil Tjay)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a85.mp3"));
        jcAudios.add(JcAudio.createFromURL("Vacation - The Go-Go's)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a86.mp3"));
        jcAudios.add(JcAudio.createFromURL("Narcotic - Younotus, Janieck & Senex)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a87.mp3"));
        jcAudios.add(JcAudio.createFromURL("Pure Water - Mustard & Migos)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a88.mp3"));
        jcAudios.add(JcAudio.createFromURL("Juice - Lizzo)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a89.mp3"));
        jcAudios.add(JcAudio.createFromURL("You Little Beauty - FISHER)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a90.mp3"));
        jcAudios.add(JcAudio.createFromURL("Mad Love - Mabel)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a91.mp3"));
        jcAudios.add(JcAudio.createFromURL("MEGATRON - Nicki Minaj)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a92.mp3"));
        jcAudios.add(JcAudio.createFromURL("Perfect - Ed Sheeran)", "https://ia601408.us.archive.org/29/items/new-ES1/Perfect.mp3"));
        jcAudios.add(JcAudio.createFromURL("Rock It - Ofenbach)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a94.mp3"));
        jcAudios.add(JcAudio.createFromURL("Trampoline - SHAED)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a95.mp3"));
        jcAudios.add(JcAudio.createFromURL("Hey Look Ma, I Made It - Panic! At The Disco)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a96.mp3"));
        jcAudios.add(JcAudio.createFromURL("La Vie - DJ Ross)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a97.mp3"));
        jcAudios.add(JcAudio.createFromURL("Don't Give Up On Me (From Five Feet Apart - Andy Grammer)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a98.mp3"));
        jcAudios.add(JcAudio.createFromURL("Losing It - FISHER)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a99.mp3"));
        jcAudios.add(JcAudio.createFromURL("Drogba (Joanna) - Afro B)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a100.mp3"));
        jcAudios.add(JcAudio.createFromURL("Wish You Well - Sigala & Becky Hill)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a101.mp3"));
        jcAudios.add(JcAudio.createFromURL("Qué Pretendes - J Balvin & Bad Bunny)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a102.mp3"));
        jcAudios.add(JcAudio.createFromURL("All This Love - Robin Schulz Feat. Harlœ)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a103.mp3"));
        jcAudios.add(JcAudio.createFromURL("Wicked Game - Grace Carter)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a104.mp3"));
        jcAudios.add(JcAudio.createFromURL("Believer - Imagine Dragons)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a105.mp3"));
        jcAudios.add(JcAudio.createFromURL("It's You - Ali Gatie)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a106.mp3"));
        jcAudios.add(JcAudio.createFromURL("Later Bitches - The Prince Karma)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a107.mp3"));
        jcAudios.add(JcAudio.createFromURL("Королева Танцпола - Джаро & Ханза)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a108.mp3"));
        jcAudios.add(JcAudio.createFromURL("I Learnt Some Jazz Today - Tessellated)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a109.mp3"));
        jcAudios.add(JcAudio.createFromURL("Girls Like You - Maroon 5)", "https://ia601409.us.archive.org/7/items/broysuuk-M5/Girls%20Like%20You%20%28remix%29%20%28feat.%20Cardi%20B%29.mp3"));
        jcAudios.add(JcAudio.createFromURL("Dove E Quando - Benji & Fede)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a111.mp3"));
        jcAudios.add(JcAudio.createFromURL("Rodeo - Lil Nas X & Cardi B)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a112.mp3"));
        jcAudios.add(JcAudio.createFromURL("Happier - Marshmello & Bastille)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a113.mp3"));
        jcAudios.add(JcAudio.createFromURL("Doin' Time - Lana Del Rey)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a114.mp3"));
        jcAudios.add(JcAudio.createFromURL("Birds - Imagine Dragons)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a115.mp3"));
        jcAudios.add(JcAudio.createFromURL("Never Surrender - Corey Hart)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a116.mp3"));
        jcAudios.add(JcAudio.createFromURL("Contra La Pared - Sean Paul & J Balvin)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a117.mp3"));
        jcAudios.add(JcAudio.createFromURL("Dance On The Table - CLiQ, Caitlyn Scarlett & Kida Kudz Feat. Double S)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a118.mp3"));
        jcAudios.add(JcAudio.createFromURL("Panini - Lil Nas X)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a119.mp3"));
        jcAudios.add(JcAudio.createFromURL("In The End - Tommee Profitt Feat. Fleurie & Jung Youth)", "https://ia601500.us.archive.org/26/items/ts-3_20190726/a120.mp3"));
        jcAudios.add(JcAudio.createFromURL("Te Robaré - Nicky Jam & Ozuna)", "https://ia601507.us.archive.org/34/items/newts-video20/Video.mp3"));
        jcAudios.add(JcAudio.createFromURL("Boy With Luv - BTS Feat. Halsey)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B1%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("My Type - Saweetie)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B2%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Act Up - City Girls)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B3%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Life - Zivert)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B4%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Find U Again - Mark Ronson Feat. Camila Cabello)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B5%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Body - Loud Luxury Feat. Brando)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B6%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("11 Pm - Maluma)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B7%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Toast - Koffee)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B8%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Wake Up - Travis Scott)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B9%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Kari's Song (Long Way Home) - HappyBirthdayCalvin Feat. Tati)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B10%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("You Stay - DJ Khaled Feat. Jeremih & Meek Mill, J Balvin, Lil Baby)", "https://ia801501.us.archive.org/16/items/bross-DJK1/You%20Stay.mp3"));
        jcAudios.add(JcAudio.createFromURL("Obsessed - Dynoro & Ina Wroldsen)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B11%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Детство - Rauf & Faik)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B12%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Дикий Яд - MriD)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B13%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Say My Name - David Guetta & Bebe Rexha & J Balvin)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B14%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Один - VERBEE)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B15%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("La La Land - Bryce Vine Feat. YG)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B16%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Material Girl - Madonna)", "https://ia601507.us.archive.org/34/items/newts-video20/Video%5B17%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Power Over Me - Dermot Kennedy)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B18%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Fading - Alle Farben & ILIRA)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B19%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Can't Fight This Feeling - REO Speedwagon)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B20%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Hate Me - Ellie Goulding & Juice WRLD)", "https://ia601403.us.archive.org/10/items/nepura2-EL/Hate%20Me.mp3"));
        jcAudios.add(JcAudio.createFromURL("Speechless - Robin Schulz Feat. Erika Sirola)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B21%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Runaway - Sebastián Yatra & Daddy Yankee & Natti Natasha feat. Jonas Brothers)", "https://ia601506.us.archive.org/21/items/new-DY-7/Runaway.mp3"));
        jcAudios.add(JcAudio.createFromURL("Nevermind - Dennis Lloyd)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B22%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Jambo - Takagi & Ketra & Omi & Giusy Ferreri)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B23%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Promises - Calvin Harris & Sam Smith)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B24%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("All Around The World (La La La) - R3HAB & A Touch Of Class)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B25%5D.mp3"));
        jcAudios.add(JcAudio.createFromURL("Una Volta Ancora - Fred De Palma Feat. Ana Mena)", "https://ia801507.us.archive.org/34/items/newts-video20/Video%5B26%5D.mp3"));


        // Use the downloaded copy instead of the stream when it exists
        for (int i = 0; i < jcAudios.size(); i++) {
            // The expected path is the external storage root, then the download folder, then the
            // title followed by ".mp3". For example, a title T maps to <storage>/Soyluna/T.mp3,
            // the name DownloadFile writes for an mp3 URL.
            String path = Environment.getExternalStorageDirectory() + File.separator + "Soyluna/"+jcAudios.get(i).getTitle()+".mp3";
            File file = new File(path);
            if (file.exists()){
                // The local entry replaces the stream entry at the same index, so positions and
                // titles stay aligned with the adapter.
                jcAudios.set(i, JcAudio.createFromFilePath(jcAudios.get(i).getTitle(),path));
            }
        }

        // The playlist must be set before adapterSetup, because the adapter is constructed from
        // player.getMyPlaylist().
        player.initPlaylist(jcAudios, this);
        adapterSetup();
        audioAdapter.notifyDataSetChanged();
    }




    @Override
    public void onBackPressed() {
        // If an interstitial is loaded, the back press shows it and the activity stays. Otherwise
        // the default back behaviour runs. The null check covers any call that arrives before
        // prepareAd has run.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each call creates a fresh InterstitialAd with the unit id from resources and starts loading
     * it. It replaces whatever instance the field held before, whether or not that one had loaded
     * or been shown.
     */
    public void prepareAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intertialAds));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
