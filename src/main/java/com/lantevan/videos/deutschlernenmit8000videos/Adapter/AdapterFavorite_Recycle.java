/*
 * Shows the saved favorite playlists (Listdetail rows) in a RecyclerView. Each row shows the list
 * ID, name, video count and a thumbnail built from the row's image key on YouTube's image host.
 * onCreateViewHolder inflates the shared item_video layout and stores the parent's Context in the
 * context field, which every later popup, dialog, toast and BFavorite call uses, so rows must be
 * created before any of those run. onBindViewHolder fills a row and wires its listeners: thumbnail
 * and name open ListVideo, and the menu button opens a popup whose confirmed actions delete one
 * favorite or all of them from both BFavorite and the in-memory list.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BFavorite;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.favorite;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.ListVideo;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.List;

public class AdapterFavorite_Recycle extends RecyclerView.Adapter<AdapterFavorite_Recycle.MyViewHolder> {
    /**
     * Held by reference as passed to the constructor, so the remove and clear calls below also
     * change the caller's list.
     */
    private List<Listdetail> dataSet;
    /**
     * Assigned in onCreateViewHolder and stays null until the first row is created; the popup,
     * dialogs, BFavorite and the error toast all read it.
     */
    Context context;

    /**
     * Passing the Listdetail as an extra requires it to be Serializable or Parcelable. It uses the
     * clicked view's context, not the context field.
     */
    public final void goToListVideo(View view, Listdetail obj) {
        Intent i = new Intent(view.getContext(), ListVideo.class);
        i.putExtra("obj", obj);
        i.putExtra("variable", "2");
        view.getContext().startActivity(i);
    }

    /**
     * Looks up the five views of item_video once per inflated row, so binding a recycled row
     * reuses them without repeated findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView keyView, nameView, durationView;
        SmartImageView thumbnail;
        ImageView menuButton;

        public MyViewHolder(View view) {
            super(view);
            keyView = (TextView) view.findViewById(R.id.txtKey);
            nameView = (TextView) view.findViewById(R.id.txtNameVideo);
            durationView = (TextView) view.findViewById(R.id.txtTimeVideo);
            thumbnail = (SmartImageView) view.findViewById(R.id.imageView);
            menuButton = (ImageView) view.findViewById(R.id.imgMenu);
        }
    }

    /**
     * A null list here makes getItemCount throw, because nothing replaces dataSet later.
     */
    public AdapterFavorite_Recycle(List<Listdetail> data) {
        this.dataSet = data;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Overwritten on every bind with the views of the holder being bound, so they only reflect the
     * most recent call.
     */
    TextView keyView, nameView, durationView;
    SmartImageView thumbnail;
    ImageView menuButton;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        // Any exception while binding, such as a getter returning an unexpected null, is caught
        // and turned into a toast, leaving that row partly filled.
        try {
            keyView = holder.keyView;
            nameView = holder.nameView;
            durationView = holder.durationView;
            thumbnail = holder.thumbnail;
            menuButton = holder.menuButton;

            // Final so the anonymous listeners can capture it; each listener acts on the item
            // bound at this moment, not on whatever the row shows later.
            final Listdetail item = dataSet.get(listPosition);

            keyView.setText(item.getListID());
            nameView.setText(item.getListName());
            // A count of 12 is shown as "12 Videos".
            durationView.setText(item.getCountVideos() + " " + "Videos");
            // The image key is used as a YouTube video ID to fetch its medium-quality still.
            thumbnail.setImageUrl("https://i.ytimg.com/vi/" + item.getImageKey() + "/mqdefault.jpg");

            holder.menuButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(final View viewClickMenu) {
                            // Opens the popup only when the click came from the menu button view.
                            if (viewClickMenu.getId() == R.id.imgMenu) {
                                final PopupMenu popupMenu;
                                popupMenu = new PopupMenu(context, viewClickMenu);
                                popupMenu.getMenuInflater().inflate(R.menu.menu_in_list_video_adapterfavorite_recycle, popupMenu.getMenu());
                                popupMenu.show();
                                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item_popup) {
                                        AlertDialog.Builder alert_change;
                                        switch (item_popup.getItemId()) {
                                            // Removing one favorite asks for confirmation;
                                            // choosing no or dismissing the dialog changes
                                            // nothing.
                                            case R.id.favorite:

                                                alert_change = new AlertDialog.Builder(context);
                                                alert_change.setTitle(viewClickMenu.getResources().getString(R.string.AlertDialog_title));
                                                alert_change.setMessage(viewClickMenu.getResources().getString(R.string.AlertDialog_message));
                                                alert_change.setPositiveButton(viewClickMenu.getResources().getString(R.string.AlertDialog_yes), new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(final DialogInterface dialog, int which) {
                                                                BFavorite favBLL = new BFavorite(context);
                                                                // Built with 0 and the list's id as a string, the
                                                                // same arguments AdapterListDetail_Recycle passes
                                                                // when it adds a favorite.
                                                                favorite fav = new favorite(0, item.getId() + "");

                                                                // The stored favorite is deleted first, then the row
                                                                // leaves the list, then RecyclerView is told.
                                                                favBLL.delete(fav);
                                                                dataSet.remove(item);
                                                                // notifyItemRemoved animates the row out and
                                                                // notifyItemRangeChanged rebinds the rows from that
                                                                // position on. Example: removing position 2 of 5
                                                                // leaves 4 rows, and rows from position 2 onward are
                                                                // bound again with their new positions.
                                                                notifyItemRemoved(listPosition);
                                                                notifyItemRangeChanged(listPosition, dataSet.size());

                                                                Toast.makeText(context, viewClickMenu.getResources().getString(R.string.AlertDialog_message_removed), Toast.LENGTH_SHORT).show();
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                );
                                                alert_change.setNegativeButton(viewClickMenu.getResources().getString(R.string.AlertDialog_no),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                );
                                                alert_change.create().show();
                                                break;
                                            // Clearing asks for the same confirmation, then
                                            // empties every favorite in BFavorite and the whole
                                            // shown list.
                                            case R.id.clear:
                                                alert_change = new AlertDialog.Builder(context);
                                                alert_change.setTitle(viewClickMenu.getResources().getString(R.string.AlertDialog_title));
                                                alert_change.setMessage(viewClickMenu.getResources().getString(R.string.AlertDialog_message));
                                                alert_change.setPositiveButton(viewClickMenu.getResources().getString(R.string.AlertDialog_yes), new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(final DialogInterface dialog, int which) {
                                                                BFavorite favBLL = new BFavorite(context);
                                                                favBLL.clear();
                                                                dataSet.clear();
                                                                // After clear() no single position applies, so the
                                                                // whole adapter is redrawn.
                                                                notifyDataSetChanged();
                                                                Toast.makeText(context, viewClickMenu.getResources().getString(R.string.AlertDialog_message_removed_all), Toast.LENGTH_SHORT).show();
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                );
                                                alert_change.setNegativeButton(viewClickMenu.getResources().getString(R.string.AlertDialog_no),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                );
                                                alert_change.create().show();
                                                break;
                                            // Sharing goes through QText and does not use the
                                            // row's item.
                                            case R.id.share:
                                                new QText().shareforFriend(viewClickMenu.getContext());
                                                break;
                                            // Any other menu entry opens the list, just like
                                            // tapping the thumbnail or name.
                                            default:
                                                goToListVideo(viewClickMenu, item);
                                                break;
                                        }
                                        // Every menu click is reported as handled.
                                        return true;
                                    }
                                });
                            }
                        }
                    }
            );
            // Both listeners are set again on every bind, so a recycled holder opens the item it
            // currently shows.
            holder.thumbnail.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            goToListVideo(v, item);
                        }
                    }
            );

            holder.nameView.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            goToListVideo(v, item);
                        }
                    }
            );
        } catch (Exception ex) {
            // This toast uses the context field, which onCreateViewHolder has set by the time any
            // row is bound.
            Toast.makeText(context, "Error, Please restart app", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row creation overwrites context with the parent's context, the one all listeners
        // and dialogs use.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);

        return new MyViewHolder(itemView);
    }
}
