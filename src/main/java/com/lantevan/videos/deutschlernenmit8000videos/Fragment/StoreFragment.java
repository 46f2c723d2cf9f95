/*
 * Shows the store table's rows in a vertical RecyclerView and reloads them when the user pulls to
 * refresh. onCreateView inflates the layout, wires the list and refresh widget in initVariablen,
 * then fills the list through fetchData. onRefresh reruns the same load. The list and its adapter
 * are held in static fields, so every instance of this fragment shares them.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterStore_Recycle;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.store;
import com.lantevan.videos.deutschlernenmit8000videos.R;

import java.util.List;

public class StoreFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    private static RecyclerView recyclerView;
    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    View rootView;
    BStore storeManager;
    List<store> stores;
    public void fetchData(){
        storeManager = new BStore(getContext());
        // Reads every store row sorted by ascending id. A null result skips the adapter step and
        // leaves whatever the list already shows.
        stores = storeManager.getAll(" ORDER BY id ASC");
        if(stores!=null){
            // Each load builds a new adapter rather than updating the old one.
            adapter=new AdapterStore_Recycle(stores);
            recyclerView.setAdapter(adapter);
        }

    }
    public void initVariablen(){
        // This must run before fetchData, which uses the recyclerView found here.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);



    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_recycle,container,false);
        initVariablen();
        fetchData();

        return rootView;
    }

    @Override
    public void onRefresh() {
        // refreshList loads the data on this thread, so the spinner is switched off as soon as the
        // reload returns.
        swipeRefreshLayout.setRefreshing(true);
        refreshList();
    }

    public    void refreshList(){
        fetchData();
        swipeRefreshLayout.setRefreshing(false);
    }


}
