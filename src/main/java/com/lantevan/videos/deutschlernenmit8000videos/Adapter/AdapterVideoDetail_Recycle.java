/*
 * Lists a set of videos with ID, name, duration and a thumbnail, and marks entries already in the
 * watch history. Tapping the thumbnail or the name, or any popup item other than share and report,
 * goes through play. play may first show a full-screen interstitial ad and opens PlaySingle only
 * once the ad closes or fails to load. PlaySingle receives both the chosen video and the whole
 * list. The context field is filled in onCreateViewHolder and is read by binding, paid() and
 * play(), so all three rely on a holder having been created first.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.image.SmartImageView;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.store;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.PlaySingle;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

public class AdapterVideoDetail_Recycle extends RecyclerView.Adapter<AdapterVideoDetail_Recycle.MyViewHolder> {

    /**
     * Replaced as a whole by updateNew(List), and passed on by startActivity as an ArrayList
     * extra.
     */
    private List<Videodetail> dataSet;
    Context context;

    /**
     * Holds the child views of one item_video row so they are looked up once per inflation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView keyText, nameText, durationText;
        SmartImageView thumbnail;
        ImageView menuImage;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.keyText = (TextView) itemView.findViewById(R.id.txtKey);
            this.nameText = (TextView) itemView.findViewById(R.id.txtNameVideo);
            this.durationText = (TextView) itemView.findViewById(R.id.txtTimeVideo);
            this.thumbnail = (SmartImageView) itemView.findViewById(R.id.imageView);
            this.menuImage = (ImageView) itemView.findViewById(R.id.imgMenu);
        }
    }

    public AdapterVideoDetail_Recycle(Context context, List<Videodetail> data) {
        this.dataSet = data;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up store items 2 and 4 through BStore and returns true if either one's paid string
     * contains "true".
     */
    public boolean paid() {

        BStore bStore = new BStore(context);
        store s1 = bStore.getByid(2);
        store s2 = bStore.getByid(4);

        return s1.getPaid().contains("true") || s2.getPaid().contains("true");
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        final Videodetail video = dataSet.get(i);
        holder.keyText.setText(video.getVideoID().toString());
        // Name color and duration text are reset before the history check because holders are
        // recycled; otherwise a row reused from a watched video would keep the watched color and
        // suffix.
        holder.nameText.setTextColor(context.getResources().getColor(R.color.progressbar_reaady2));
        holder.nameText.setText(video.getVideosName());

        holder.durationText.setText(video.getVideoDuration().toString());

        holder.thumbnail.setImageUrl("https://i.ytimg.com/vi/" + video.getVideoID().toString() + "/mqdefault.jpg");

        // mark videos that are already in the watch history
        if (new BHistory(context).getByIdVideoDetail(video.getId()) != null) {
            // A non-null history lookup by the video's own id, not its video ID string, marks the
            // row: the name switches color and the duration gains a " | Watched" suffix.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.progressbar_click));
            holder.durationText.setText(video.getVideoDuration().toString() + " | Watched");
        }

        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Only menuImage has this listener, so the imgMenu case always applies.
                switch (view.getId()) {
                    case R.id.imgMenu:
                        PopupMenu popup = new PopupMenu(context, view);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.menu_in_list_video_adaptervideodetail_recycle, popup.getMenu());
                        popup.show();
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.share:

                                        new QText().shareforFriend(view.getContext());


                                        break;
                                    case R.id.report:

                                        // Report sends "videoIDError=" followed by the video ID
                                        // through QText.sendError, then thanks the user by video
                                        // name.
                                        new QText().sendError(view.getContext(), "videoIDError=" + video.getVideoID());
                                        Toast.makeText(context, "Thank for report : \'" + video.getVideosName() + "\'", Toast.LENGTH_SHORT).show();
                                        break;
                                    // Any other menu item plays the video, going through the ad
                                    // flow in play.
                                    default:
                                        play(view, video);
                                        break;
                                }
                                // Every menu click counts as handled.
                                return true;
                            }
                        });
                        break;
                }
            }
        });
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                play(v, video);
            }
        });

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                play(v, video);
            }
        });
    }

    /**
     * Ads are shown only when the load_ads string resource equals "true"; otherwise the video
     * opens at once.
     */
    public final void play(final View view, final Videodetail video) {
        try {
            if (context.getResources().getString(R.string.load_ads).equals("true")) {
                final InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context.getString(R.string.interstitialAd_full_screen));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                // The video opens from onAdFailedToLoad or onAdClosed, so with ads enabled nothing
                // opens until the ad either fails or is dismissed.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows the ad as soon as it finishes loading.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        startActivity(view, video);
                    }

                    @Override
                    public void onAdClosed() {
                        startActivity(view, video);
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });
            } else {
                // no ads configured: open the video right away
                startActivity(view, video);
            }
        }catch (Exception ex){}

    }

    /**
     * The cast requires dataSet to be an ArrayList at runtime; any other List type would throw
     * ClassCastException here.
     */
    public void startActivity(final View view, final Videodetail video) {
        Intent intent = new Intent(view.getContext(), PlaySingle.class);
        intent.putExtra("obj", video);

        // pass all data
        intent.putExtra("dataSet", (ArrayList) dataSet);
        view.getContext().startActivity(intent);
    }

    /**
     * For callers that changed the current list in place; it only redraws every row.
     */
    public void updateNew() {
        this.notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference and redraws all rows, so later changes to the old list no
     * longer show.
     */
    public void updateNew(List<Videodetail> newData) {
        this.dataSet = newData;
        this.notifyDataSetChanged();
    }

}
