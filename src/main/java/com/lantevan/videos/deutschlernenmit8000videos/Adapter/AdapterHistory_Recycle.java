/*
 * Shows the watch history as a RecyclerView of Videodetail rows, each with the video ID, title,
 * duration and a thumbnail fetched from YouTube by that same video ID. onCreateViewHolder inflates
 * item_video and stores the parent's Context in the context field, which the popup, dialogs,
 * BHistory and QText calls all use. onBindViewHolder fills the row and wires its listeners:
 * tapping the thumbnail or title starts PlaySingle with the video. The menu button opens a popup
 * that can remove one history entry or clear all of them, each after a confirmation, and can also
 * report the video, share the app or play it.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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

public class AdapterHistory_Recycle extends RecyclerView.Adapter<AdapterHistory_Recycle.MyViewHolder> {
    /**
     * Null until onCreateViewHolder runs for the first row.
     */
    Context context;
    /**
     * Kept by reference, so removals and clear below change the caller's list too.
     */
    private List<Videodetail> dataSet;

    /**
     * Starts PlaySingle with the Videodetail under the extra key "obj"; putting it as an extra
     * requires Videodetail to be Serializable or Parcelable.
     */
    public final void goToPlaySingle(View view, Videodetail obj) {
        Intent i = new Intent(view.getContext(), PlaySingle.class);
        i.putExtra("obj", obj);
        view.getContext().startActivity(i);
    }

    /**
     * Holds the same five views as the other adapters' holders, since all of them inflate
     * item_video.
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
     * The list is stored as given; a null list makes getItemCount throw.
     */
    public AdapterHistory_Recycle(List<Videodetail> data) {
        this.dataSet = data;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Refreshed with the current holder's views on each bind; the listeners use the holder's views
     * directly.
     */
    TextView keyView, nameView, durationView;
    SmartImageView thumbnail;
    ImageView menuButton;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        // Every statement of the bind is inside this try, so one bad item stops the rest of that
        // row's setup without crashing the list.
        try {
            keyView = holder.keyView;
            nameView = holder.nameView;
            durationView = holder.durationView;
            thumbnail = holder.thumbnail;
            menuButton = holder.menuButton;

            final Videodetail item = dataSet.get(listPosition);

            // toString is called on each getter result, so a null video ID, name or duration
            // throws here and goes to the catch.
            keyView.setText(item.getVideoID().toString());
            nameView.setText(item.getVideosName().toString());
            durationView.setText(item.getVideoDuration().toString());
            // The video ID doubles as the thumbnail key, giving YouTube's medium-quality still for
            // that video.
            thumbnail.setImageUrl("https://i.ytimg.com/vi/" + item.getVideoID().toString() + "/mqdefault.jpg");

            holder.menuButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(final View viewClickMenu) {
                            // Opens the popup only for clicks on the menu button view.
                            if (viewClickMenu.getId() == R.id.imgMenu) {
                                PopupMenu popupMenu;
                                popupMenu = new PopupMenu(context, viewClickMenu);
                                popupMenu.getMenuInflater().inflate(R.menu.menu_in_list_video_adapterhistory_recycle, popupMenu.getMenu());
                                popupMenu.show();
                                popupMenu.setOnMenuItemClickListener(
                                        new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick (MenuItem item_popup){
                                                AlertDialog.Builder alert_change;
                                                switch (item_popup.getItemId()) {
                                                    // Removing one entry needs confirmation; no or
                                                    // dismissing leaves history and list unchanged.
                                                    case R.id.remove:
                                                        alert_change = new AlertDialog.Builder(context);
                                                        alert_change.setTitle(viewClickMenu.getResources().getString(R.string.AlertDialog_title));
                                                        alert_change.setMessage(viewClickMenu.getResources().getString(R.string.AlertDialog_message));
                                                        alert_change.setPositiveButton(viewClickMenu.getResources().getString(R.string.AlertDialog_yes), new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(final DialogInterface dialog, int which) {
                                                                        BHistory blls = new BHistory(context);
                                                                        // The stored history entry is deleted before the
                                                                        // item leaves the in-memory list, so both stay in
                                                                        // step.
                                                                        blls.delete(item);
                                                                        dataSet.remove(item);
                                                                        // The row is animated out, then rows from the
                                                                        // removed position onward are rebound. Example:
                                                                        // removing position 0 of 3 leaves 2 rows, and rows 0
                                                                        // and 1 are bound again with their new positions.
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
                                                    // Clear wipes every history entry through BHistory
                                                    // and empties the shown list after the same
                                                    // confirmation.
                                                    case R.id.clear:
                                                        alert_change = new AlertDialog.Builder(context);
                                                        alert_change.setTitle(viewClickMenu.getResources().getString(R.string.AlertDialog_title));
                                                        alert_change.setMessage(viewClickMenu.getResources().getString(R.string.AlertDialog_message));
                                                        alert_change.setPositiveButton(viewClickMenu.getResources().getString(R.string.AlertDialog_yes), new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(final DialogInterface dialog, int which) {
                                                                        BHistory blls = new BHistory(context);
                                                                        blls.Clear();
                                                                        dataSet.clear();
                                                                        // With the list emptied, the whole adapter is
                                                                        // redrawn instead of notifying single positions.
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
                                                    // Sends a log line carrying the video ID through
                                                    // QText built with the context; the thanks toast is
                                                    // shown right after, without waiting on the send.
                                                    case R.id.report:
                                                        new QText(context).sendLog("error = "+item.getVideoID());
                                                        Toast.makeText(context, "Thanks for Report!!! Please back to List videos", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    // Sharing the app through QText does not use the
                                                    // current row's video.
                                                    case R.id.share:
                                                        new QText().shareforFriend(viewClickMenu.getContext());
                                                        break;
                                                    // Any other menu entry plays the video, the same as
                                                    // tapping its thumbnail or title.
                                                    default:
                                                        goToPlaySingle(viewClickMenu, item);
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

                            // Thumbnail and title both start PlaySingle; they are rebound each
                            // time so a recycled row plays its current video.
                            holder.thumbnail.setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            goToPlaySingle(v, item);
                                        }
                                    }
                            );

                            holder.nameView.setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View v) {
                                            goToPlaySingle(v, item);
                                        }
                                    }
                            );
                        } catch(Exception ex){
                            // Every exception is logged under the "Err" tag with the same fixed
                            // text, so the log does not show which step failed.
                            Log.e("Err", "dataset = null");
                        }
                    }

                    @Override
                    public MyViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
                        // Each row creation sets context from the parent; it is the context the
                        // dialogs, toasts and BHistory use.
                        context = parent.getContext();
                        View itemView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_video, parent, false);

                        return new MyViewHolder(itemView);
                    }
                }
