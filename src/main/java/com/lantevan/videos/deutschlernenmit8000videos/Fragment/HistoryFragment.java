/*
 * Fragment that shows the videos recorded in stored history entries. onCreateView inflates the
 * shared recycler layout, and initVariablen wires the RecyclerView and swipe-to-refresh. fetchData
 * reads up to 1000 entries from BHistory, resolves each to a Videodetail through BVideoDetail and
 * shows them with AdapterHistory_Recycle. Loading also runs on a swipe refresh and each time the
 * fragment becomes visible. initVariablen must run first, since fetchData uses rootView and
 * recyclerView.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterHistory_Recycle;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BHistory;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BVideoDetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.history;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    View rootView;
    /**
     * Set through setID and used only in the log strings and by getID.
     */
    String categoryId;
    BHistory historyBll;
    private RecyclerView recyclerView;
    List<history>histories;
    ArrayList<Videodetail>videos;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.Adapter adapter;
    /**
     * Builds a fresh list on each call, keeping history order. Loading also prunes the store as a
     * side effect: each entry whose lookup returns null is deleted during the loop. If getAllLimit
     * returns null the adapter is left as it was, and any exception is caught and dropped
     * silently.
     */
    public void fetchData(){
        try {
            historyBll = new BHistory(getContext());
            histories = historyBll.getAllLimit(1000);

            if (histories != null) {
                videos = new ArrayList<>();
                BVideoDetail videoBLL = new BVideoDetail(rootView.getContext());
                Videodetail video = null;
                for (history history : histories) {

                    video = videoBLL.getByid(history.getVideoDetail());
                    if (video != null) {
                        videos.add(video);
                    } else {
                        // the video no longer exists, so its history entry is removed
                        historyBll.delete(history);
                    }

                }
                adapter = new AdapterHistory_Recycle(videos);
                recyclerView.setAdapter(adapter);
            }
        }catch (Exception e){

        }
    }

    public String getID() {
        return this.categoryId;
    }

    public void initVariablen(){
        recyclerView = (RecyclerView)rootView.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        new QText(getContext()).sendLog("ac=Tabs&cat="+categoryId+"&tab=3");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_recycle, container, false);
        initVariablen();
        fetchData();
        return rootView;
    }
    @Override
    public void onRefresh() {
        // fetchData runs synchronously, so the spinner is cleared and "Done" shown once it
        // returns. The log entry tagged tab=3&func=onRefresh marks this refresh.
        swipeRefreshLayout.setRefreshing(true);
        refreshList();
        new QText(getContext()).sendLog("ac=Tabs&cat="+categoryId+"&tab=3&func=onRefresh");
    }
    public void refreshList(){
        fetchData();
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and then attaching forces the view to be recreated and reruns onCreateView, so
        // the history is reloaded and pruned every time the fragment is shown.
        if (isVisibleToUser){
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commit();
        }
    }

    public void setID(String id) {
        this.categoryId = id;
    }
}
