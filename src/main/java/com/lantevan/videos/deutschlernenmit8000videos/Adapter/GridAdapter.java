/*
 * Backs a home grid of categories: each cell shows a remote image named after the category
 * together with the category's name, and a tap is routed by the cell's position. Cell 0 opens the
 * watched list only if the history holds at least one entry, and cell 1 opens today's videos. Cell
 * 31 shows the app version in a toast, and every other cell opens ListVideoWithTabs for its
 * category. ListVideo is told which list to show through a "variable" extra of "0" or "1".
 */
package com.lantevan.videos.deutschlernenmit8000videos.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;
import com.nex3z.notificationbadge.NotificationBadge;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;
import com.lantevan.videos.deutschlernenmit8000videos.ListVideo;
import com.lantevan.videos.deutschlernenmit8000videos.ListVideoWithTabs;
import com.lantevan.videos.deutschlernenmit8000videos.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private NotificationBadge mBadge;
    private String[] letters;
    private int[] icons;
    private LayoutInflater inflater;
    /**
     * Read by position in getCount, getView and MoveListVideo, and replaced by updateNew.
     */
    List<Category> categories;

    /**
     * Set to the category of whichever cell getView drew last.
     */
    Category selectedCategory;

    private String[] NotificationBadgeText;

    public GridAdapter(Context context, List<Category> categories, String[] badgeTexts) {
        this.context = context;
        this.categories = categories;
        this.NotificationBadgeText = badgeTexts;
    }

    /**
     * Opens the tabbed video list with the category passed in the "category" extra.
     */
    public void MoveIntent(Category sel) {
        Intent intent = new Intent(context, ListVideoWithTabs.class);
        intent.putExtra("category", sel);
        context.startActivity(intent);
    }

    public void MoveListVideo(int index) {
        MoveIntent(categories.get(index));
    }

    public void MoveTodayVideos() {
        Intent intent = new Intent(context, ListVideo.class);
        intent.putExtra("variable", "1");
        context.startActivity(intent);
    }

    /**
     * Fetches up to 10 history entries only to test for emptiness; an empty result or any
     * exception from the lookup shows the same "no watched videos" toast instead of opening the
     * list.
     */
    public void MoveWatchedVideos() {
        try {
            BHistory bl = new BHistory(context);
            if (bl.getAllLimit(10).size() != 0) {
                Intent intent = new Intent(context, ListVideo.class);
                intent.putExtra("variable", "0");
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "You don't have watched Videos right now", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "You don't have watched Videos right now", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return letters[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates item_gridview only when no recycled view is offered; a reused view keeps its
        // old contents, so every field below is set again on each call.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_gridview, null);
        }
        SmartImageView img_item = (SmartImageView) view.findViewById(R.id.icons);
        final NotificationBadge mBadge = (NotificationBadge) view.findViewById(R.id.badge);
        TextView textView = (TextView) view.findViewById(R.id.txtName);
        // The badge is emptied on every draw so a recycled cell never keeps an old badge text.
        mBadge.setText("");
        // The image URL is the category's image name plus ".png" under a fixed remote folder.
        img_item.setImageUrl("https://raw.githubusercontent.com/example-user/images/master/" + categories.get(position).getImage() + ".png");

        Log.d("ContentValues", " getView: "  + categories.get(position).getImage() + ".png");

        selectedCategory = categories.get(position);

        textView.setText(categories.get(position).getCategoryName());


        img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routing uses the cell position, not the category, so the special cells depend on
                // list order: whatever category sits at index 1 opens today's videos.
                switch (position) {
                    case 0:
                        MoveWatchedVideos();
                        break;
                    case 1:
                        MoveTodayVideos();
                        break;
                    case 31:
                        try {
                            // Reads this app's own package info for versionName and versionCode; a
                            // NameNotFoundException shows the error_install string instead.
                            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            String versionName = info.versionName;
                            int code = info.versionCode;
                            Toast.makeText(context, "Version name:" + versionName + "\n Version Code: " + code + "\n\n Thanks for using!!", Toast.LENGTH_SHORT).show();
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(context, context.getString(R.string.error_install), Toast.LENGTH_SHORT).show();
                        }

                        break;
                    default:
                        MoveListVideo(position);
                        break;
                }
            }
        });

        return view;
    }


    /**
     * Replaces the category list and redraws the grid.
     */
    public void updateNew(List<Category> data) {
        this.categories = data;
        notifyDataSetChanged();
    }


}
