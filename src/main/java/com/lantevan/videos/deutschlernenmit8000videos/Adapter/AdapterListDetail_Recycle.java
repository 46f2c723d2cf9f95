/*
 * Shows all playlists (Listdetail rows) in a RecyclerView and lets the user favorite them or
 * refresh their videos from the server. Rows are filled as in the favorites adapter and open
 * ListVideo on a tap of the thumbnail or name. The menu button checks BFavorite to pick a menu and
 * toggles the list's favorite state. Its update entry calls loadData, which queues a Retrofit
 * request for the list's videos and stores a non-empty reply through BVideoDetail. The context
 * field is set in onCreateViewHolder and is needed by both the menu and loadData, and updateNew
 * swaps in a new list and redraws every row.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Adapter;

import android.content.Context;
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
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BFavorite;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.favorite;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.ListVideo;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterListDetail_Recycle extends RecyclerView.Adapter<AdapterListDetail_Recycle.MyViewHolder> {
    /**
     * Assigned only in onCreateViewHolder and null before the first row is created; loadData and
     * every menu action read it.
     */
    Context context;
    private List<Listdetail> dataSet;

    /**
     * Sends the Listdetail as "obj" and "2" as "variable"; the Listdetail must be Serializable or
     * Parcelable to go into the intent.
     */
    public final void goToListVideo(View view, Listdetail obj) {
        Intent i = new Intent(view.getContext(), ListVideo.class);
        i.putExtra("obj", obj);
        i.putExtra("variable", "2");
        view.getContext().startActivity(i);
    }

    /**
     * Returns at once because enqueue runs the request in the background; Retrofit delivers the
     * answer to one of the two callbacks below.
     */
    public void loadData(final Listdetail obj) {
        ApiUtils.getVideodetailByListDetail(context).getByListDetail(obj.getListID()).enqueue(new Callback<List<Videodetail>>() {
            public void onResponse(Call<List<Videodetail>> call, Response<List<Videodetail>> response) {
                List<Videodetail> list_data = response.body();
                // A null or empty body stores nothing and shows no toast, but the success log
                // lines below are still written.
                if (list_data != null && list_data.size() > 0) {
                    // Hands the whole fetched list to BVideoDetail in one call, then shows the
                    // done toast.
                    new BVideoDetail(context).UpdateAllByGetFromList(list_data);
                    Toast.makeText(context, context.getResources().getString(R.string.toast_done), Toast.LENGTH_SHORT).show();
                }
                Log.d("loadData()", "ListVideo-> loadData()-> onResponse() success");
                // Reports the ListID to QText after each response, whatever the body held.
                new QText(context).sendLog("ac=A3&variable=listDetail&func=loadData&ListID="+obj.getListID());
            }

            // Network or parsing failures only log; no toast is shown, so the wait toast is the
            // last message the user sees.
            public void onFailure(Call<List<Videodetail>> call, Throwable t) {
                Log.d("loadData() ", "Error loading posts: " + t.getMessage());
                new QText(context).sendLog("ac=A3&variable=listDetail&func=loadData&mes="+t.getMessage()+"&ListID="+obj.getListID());
            }
        });
    }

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
     * Stores the given list by reference; the Context argument is not kept, and context comes from
     * onCreateViewHolder.
     */
    public AdapterListDetail_Recycle(Context c, List<Listdetail> data) {
        this.dataSet = data;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Replaces the list reference rather than copying items, then redraws all rows, since
     * positions may all differ.
     */
    public void updateNew(List<Listdetail> data_new) {
        this.dataSet = data_new;
        notifyDataSetChanged();
    }

    TextView keyView, nameView, durationView;
    SmartImageView thumbnail;
    ImageView menuButton;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        keyView = holder.keyView;
        nameView = holder.nameView;
        durationView = holder.durationView;
        thumbnail= holder.thumbnail;
        menuButton= holder.menuButton;

        final Listdetail item=dataSet.get(listPosition);

        keyView.setText(item.getListID());
        nameView.setText(item.getListName());
        // A count of 40 is shown as "40 Videos".
        durationView.setText(item.getCountVideos()+" "+"Videos");
        thumbnail.setImageUrl("https://i.ytimg.com/vi/" + item.getImageKey() + "/mqdefault.jpg");

        holder.menuButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(final View viewClickMenu) {
                        if(viewClickMenu.getId() == R.id.imgMenu) {
                            final PopupMenu popupMenu;
                            popupMenu = new PopupMenu(context, viewClickMenu);
                            // Reads the favorite state when the menu opens, once per click, to
                            // choose which menu to inflate.
                            BFavorite favBLL = new BFavorite(context);
                            // lists that are already favorites get the menu variant for removing them
                            if (favBLL.getByListDetail(item.getId()+"") == null) {
                                popupMenu.getMenuInflater().inflate(R.menu.menu_in_list_video_adapterlistdetail_recycle, popupMenu.getMenu());
                            } else {
                                popupMenu.getMenuInflater().inflate(R.menu.menu_in_list_video_adapterlistdetail_recycle_unfavorited, popupMenu.getMenu());
                            }
                            popupMenu.show();
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item_popup) {
                                    switch (item_popup.getItemId()) {
                                        case R.id.favorite:
                                            String mes = "";
                                            // The state is read again at click time, so the action
                                            // follows what is stored now. Example: if
                                            // getByListDetail returns null, the list is added and
                                            // the toast shows the added text followed by the name
                                            // in single quotes; otherwise it is deleted.
                                            BFavorite favBLL = new BFavorite(context);
                                            if (favBLL.getByListDetail(item.getId() + "") == null) {
                                                // Built with 0 and the list's id as a string, the
                                                // same arguments AdapterFavorite_Recycle passes when
                                                // it deletes a favorite.
                                                favorite fav = new favorite(0, item.getId() + "");
                                                favBLL.add(fav);
                                                mes = viewClickMenu.getResources().getString(R.string.toast_favorite_added) + "'" + item.getListName() + "'";
                                            } else {
                                                favorite fav = new favorite(0, item.getId() + "");
                                                favBLL.delete(fav);
                                                mes = viewClickMenu.getResources().getString(R.string.toast_favorite_removed) + "'" + item.getListName() + "'";
                                            }
                                            Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
                                            break;
                                        case R.id.update:
                                            // loadData only queues the request; its answer shows
                                            // the done toast once the videos are stored.
                                            Toast.makeText(context, viewClickMenu.getResources().getString(R.string.toast_wait), Toast.LENGTH_SHORT).show();
                                            loadData(item);
                                            break;
                                        case R.id.share:
                                            // Sharing the app does not depend on the row's item.
                                            new QText().shareforFriend(viewClickMenu.getContext());
                                            break;
                                        default:
                                            // Any other entry opens the list, as a tap on the
                                            // thumbnail or name does.
                                            goToListVideo(viewClickMenu, item);
                                            break;
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                }
        );

        // Reassigned on every bind so a recycled row opens the list it currently shows.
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
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row creation refreshes context from the parent, which is the context loadData,
        // BFavorite and the popups use.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video, parent, false);

        return new MyViewHolder(itemView);
    }
}
