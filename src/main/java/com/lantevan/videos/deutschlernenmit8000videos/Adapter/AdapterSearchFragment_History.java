/*
 * Shows the user's watch history as a list of video rows, each with ID, name, duration and a
 * thumbnail loaded from an image URL built from the video ID. Tapping the thumbnail or the name
 * opens PlaySingle with that video, while the row's overflow icon opens a popup menu to share,
 * report, remove one entry or clear the whole history. Remove and clear ask for confirmation
 * first, then update the stored history through BHistory and the in-memory list, in that order,
 * before notifying the RecyclerView. The context field is taken from the parent in
 * onCreateViewHolder, so binding and all menu actions depend on a holder having been created
 * first.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.loopj.android.image.SmartImageView;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.PlaySingle;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.List;

public class AdapterSearchFragment_History extends RecyclerView.Adapter<AdapterSearchFragment_History.MyViewHolder> {

    /**
     * Held by reference, so a remove or clear here also changes the list the caller passed in.
     */
    private List<Videodetail> dataSet;
    /**
     * Set from the parent view in onCreateViewHolder and null until then; popups, dialogs, toasts
     * and BHistory all use it.
     */
    Context context;

    /**
     * Reassigned on each bind to the views of the holder being bound, so they only ever point at
     * the most recently bound row.
     */
    TextView idText, nameText, durationText;
    SmartImageView thumbnail;
    ImageView menuImage;

    /**
     * Caches the row's child views once per inflated item_video layout, so binding does not repeat
     * findViewById.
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

    public AdapterSearchFragment_History(List<Videodetail> data) {
        this.dataSet = data;

    }

    /**
     * Inflates item_video without attaching it, since the RecyclerView attaches it, and records
     * the parent's context for later use.
     */
    @Override
    public AdapterSearchFragment_History.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new AdapterSearchFragment_History.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count reads the list directly, so it already reflects a remove or clear by the
        // time the notify calls run.
        return dataSet.size();
    }

    /**
     * Opens PlaySingle from the tapped view's context, with the video in the "obj" extra; the
     * thumbnail, the name and any unmatched menu item all use it.
     */
    public final void goToPlaySingle(View view, Videodetail video) {
        Intent intent1 = new Intent(view.getContext(), PlaySingle.class);
        intent1.putExtra("obj", video);
        view.getContext().startActivity(intent1);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        idText = holder.keyText;
        nameText = holder.nameText;
        durationText = holder.durationText;
        thumbnail = holder.thumbnail;
        menuImage = holder.menuImage;

        // The listeners below capture position and videodetail, and these stay fixed until the row
        // is bound again.
        final Videodetail videodetail = dataSet.get(position);

        idText.setText(videodetail.getVideoID().toString());
        nameText.setText(videodetail.getVideosName().toString());
        durationText.setText(videodetail.getVideoDuration().toString());
        // SmartImageView fetches the thumbnail from an address built around the video ID.
        thumbnail.setImageUrl("https://i.ytimg.com/vi/" + videodetail.getVideoID().toString() + "/mqdefault.jpg");

        holder.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Only menuImage carries this listener, so the imgMenu case is the one that runs;
                // the popup's click listener is set after show(), which works because clicks can
                // only arrive later.
                switch (v.getId()) {
                    case R.id.imgMenu:
                        PopupMenu popup = new PopupMenu(context, v);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.menu_in_list_video_adapterhistory_recycle, popup.getMenu());
                        popup.show();

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                AlertDialog.Builder alertDialog;
                                // Returning true marks the click as handled; share and report act
                                // at once, while remove and clear act only after the dialog's Yes.
                                switch (item.getItemId()) {

                                    case R.id.share:
                                        new QText().shareforFriend(v.getContext());
                                        return true;


                                    case R.id.remove:
                                        alertDialog = new AlertDialog.Builder(context);

                                        alertDialog.setTitle(v.getResources().getString(R.string.AlertDialog_title));
                                        alertDialog.setMessage(v.getResources().getString(R.string.AlertDialog_message));

                                        alertDialog.setPositiveButton(v.getResources().getString(R.string.AlertDialog_yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                BHistory bl = new BHistory(context);
                                                // The stored history entry is deleted before the
                                                // in-memory list, so both agree when the row
                                                // disappears.
                                                bl.delete(videodetail);
                                                // remove(Object) drops the first element equal to
                                                // videodetail, which is not necessarily the one at
                                                // position.
                                                dataSet.remove(videodetail);
                                                notifyItemRemoved(position);
                                                // The range change rebinds the rows after the
                                                // removed one so their captured positions are
                                                // refreshed: removing index 2 of 5 leaves 4 rows,
                                                // and rows from index 2 onward are bound again.
                                                notifyItemRangeChanged(position, dataSet.size());
                                                Toast.makeText(context, v.getResources().getString(R.string.AlertDialog_message_removed), Toast.LENGTH_SHORT).show();;
                                                dialog.dismiss();

                                            }
                                        });
                                        alertDialog.setNegativeButton(v.getResources().getString(R.string.AlertDialog_no), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // No only closes the dialog and leaves the history
                                                // and the list untouched.
                                                dialog.dismiss();
                                            }
                                        });

                                        alertDialog.create().show();

                                        return true;

                                    case R.id.clear:
                                        alertDialog = new AlertDialog.Builder(context);

                                        alertDialog.setTitle(v.getResources().getString(R.string.AlertDialog_title));
                                        alertDialog.setMessage(v.getResources().getString(R.string.AlertDialog_message));

                                        alertDialog.setPositiveButton(v.getResources().getString(R.string.AlertDialog_yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {


                                                BHistory bl = new BHistory(context);
                                                // Clear() empties the stored history first, and the
                                                // list is then cleared to match.
                                                bl.Clear();
                                                dataSet.clear();
                                                // every item is gone, so refresh the whole list
                                                notifyDataSetChanged();
                                                Toast.makeText(context, v.getResources().getString(R.string.AlertDialog_message_removed_all), Toast.LENGTH_SHORT).show();
                                                dialog.dismiss();

                                            }
                                        });
                                        alertDialog.setNegativeButton(v.getResources().getString(R.string.AlertDialog_no), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                        alertDialog.create().show();


                                        return true;

                                    case R.id.report:
                                        // report receives the whole video object, not just its ID.
                                        new QText().report(context, videodetail);
                                        return true;

                                }
                                // Reached only for menu ids not matched above, which then open the
                                // video.
                                goToPlaySingle(v, videodetail);

                                return true;
                            }
                        });
                        break;


                }

            }

        });

        // Thumbnail and name taps both open the video, the same as the fallback menu path.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                goToPlaySingle(v, videodetail);
            }
        });

        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                goToPlaySingle(v, videodetail);
            }
        });
    }

}
