/*
 * Fragment that shows the video lists stored as favourites. onCreateView inflates the shared
 * recycler layout, and initVariablen wires the RecyclerView and swipe-to-refresh. fetchData then
 * reads favourites from BFavorite, resolves each to a Listdetail through BListDetail and hands
 * them to AdapterFavorite_Recycle. The same load runs on a swipe refresh and, through
 * setUserVisibleHint, each time the fragment becomes visible. initVariablen must run before
 * fetchData, which needs rootView and recyclerView.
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

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterFavorite_Recycle;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BFavorite;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BListDetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.favorite;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    View rootView;
    /**
     * Set through setID and used only in the log strings and by getID.
     */
    String categoryId;
    BFavorite favoriteBll;
    private RecyclerView recyclerView;
    List<favorite>favorites;
    ArrayList<Listdetail>listDetails;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.Adapter adapter;
    /**
     * Reads at most 1000 favourites and looks up each one's list detail in favourite order; a
     * lookup that returns null is still added to the list. A new adapter replaces the old one on
     * each call. If getAllLimit returns null, or any exception is thrown and dropped, the
     * RecyclerView keeps what it showed before.
     */
    public void fetchData(){
        try {
            favoriteBll = new BFavorite(getContext());
            favorites = favoriteBll.getAllLimit(1000);
            if (favorites != null) {
                listDetails = new ArrayList<>();
                BListDetail listDetailBll = new BListDetail(rootView.getContext());
                Listdetail LD=null;

                for (favorite F : favorites) {
                    LD = listDetailBll.getByid(F.getListDetail());
                    listDetails.add(LD);
                }
                adapter = new AdapterFavorite_Recycle(listDetails);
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
        new QText(getContext()).sendLog("ac=Tabs&cat="+categoryId+"&tab=2");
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
        // refreshList runs fetchData synchronously on this thread, so the spinner is cleared and
        // "Done" shown as soon as the load returns. The log entry tagged func=onRefresh is sent
        // after that.
        swipeRefreshLayout.setRefreshing(true);
        refreshList();
        new QText(getContext()).sendLog("ac=Tabs&cat="+categoryId+"&tab=2&func=onRefresh");
    }
    public void refreshList(){
        fetchData();
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "Done", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching makes the framework rebuild the view, which reruns
        // onCreateView and so reloads the favourites each time the fragment is shown.
        if (isVisibleToUser){
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this).attach(this).commit();
        }
    }

    public void setID(String id) {
        this.categoryId = id;
    }
}
