/*
 * Binds each song of a list shared with the caller to a row showing a title and a progress bar.
 * Row clicks and delete clicks go to the listener given to setOnItemClickListener, which must be
 * set before any row is clicked. Download clicks go to the context passed at construction, which
 * must implement AdapterCallback. updateProgress records which song plays and how far, then asks
 * RecyclerView to rebind only the affected rows. onBindViewHolder then draws or hides each bar
 * from that recorded state.
 */
package com.mitedex.musictopoffline.mp3player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.mitedex.musictopoffline.R;

import java.util.List;

/**
 * Song list of the player screen, one row a song of the player's own playlist. The row of the
 * song that plays shows how far it has played.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    /**
     * The list is held by reference, so the caller's later changes show here once the caller
     * notifies the adapter.
     */
    private final List<JcAudio> jcAudioList;
    private final AdapterCallback adapterCallback;
    private OnItemClickListener onItemClickListener;

    /**
     * This is compared by identity in onBindViewHolder. It stays null until updateProgress first
     * runs, so no row shows a bar before then.
     */
    private JcAudio playingAudio;
    /**
     * This is a fraction from 0 to 1. For example, 0.25 on a bar with a max of 100 shows as 25.
     */
    private float playingProgress;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    public interface AdapterCallback {
        void downloadSong(int position);
    }

    /**
     * The context is the screen that creates the adapter, and it takes the download clicks.
     */
    public AudioAdapter(Context context, List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
        // The cast throws ClassCastException here if the context lacks AdapterCallback, instead of
        // at the first download click.
        this.adapterCallback = (AdapterCallback) context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        JcAudio jcAudio = jcAudioList.get(position);
        holder.title.setText(jcAudio.getTitle());
        // This is identity, not equality: a new JcAudio with the same path, put in place of the
        // old one, no longer matches.
        if (jcAudio == playingAudio) {
            holder.progressBar.setVisibility(View.VISIBLE);
            // This scales the fraction to the bar's range and truncates the remainder. For
            // example, 0.25 × 100 gives 25, and 0.259 × 100 gives 25 too.
            holder.progressBar.setProgress((int) (playingProgress * holder.progressBar.getMax()));
        } else {
            // A recycled holder may have shown the bar for another song, so the bar is hidden
            // explicitly.
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    /**
     * Shows the fraction played, 0 to 1, in the row of that song and refreshes that row alone, and
     * the row of the song that played before it when that was another one.
     */
    public void updateProgress(JcAudio jcAudio, float progress) {
        // This is read before playingAudio changes. indexOf(null) gives -1 on the first call, and
        // -1 also results if the old song has since left the list.
        int oldPosition = jcAudioList.indexOf(playingAudio);
        playingAudio = jcAudio;
        playingProgress = progress;
        int position = jcAudioList.indexOf(jcAudio);
        // The old row is skipped when it is the same song, so a tick for the playing song
        // refreshes a single row.
        if (oldPosition != -1 && oldPosition != position) {
            notifyItemChanged(oldPosition);
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ProgressBar progressBar;

        AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            progressBar = itemView.findViewById(R.id.song_progress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is -1 (NO_POSITION) while a layout is pending after a change,
                    // and it is passed to the listener unchecked.
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onSongItemDeleteClicked(getAdapterPosition());
                }
            });
            itemView.findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterCallback.downloadSong(getAdapterPosition());
                }
            });
        }
    }
}
