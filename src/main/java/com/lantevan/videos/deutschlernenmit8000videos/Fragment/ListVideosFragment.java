/*
 * Fragment that shows the video lists of one category, first from local storage and then from the
 * server. setCategory must be called before the view is created, because initVariablen and every
 * log call read category.getId(). fetchData fills AdapterListDetail_Recycle from BListDetail and
 * then calls loadData. loadData fetches the category's lists asynchronously through
 * ServiceListdetail and, on a non-empty reply, pushes them into the adapter and writes them back
 * through BListDetail. A swipe refresh repeats only the network step.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Fragment;

import android.content.Context;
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
import android.widget.Toast;

import com.lantevan.videos.deutschlernenmit8000videos.Adapter.AdapterListDetail_Recycle;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BListDetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Category;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ServiceListdetail;
import com.lantevan.videos.deutschlernenmit8000videos.R;
import com.lantevan.videos.deutschlernenmit8000videos.service.QText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    View rootView;
    Category category;
    Context context;
    private ServiceListdetail mService;
    /**
     * Static, so every instance of this fragment shares whichever RecyclerView initVariablen
     * assigned last.
     */
    private static RecyclerView recyclerView;
    private AdapterListDetail_Recycle adapter;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Local data is shown at once. When BListDetail returns null, an empty list is shown with a
     * waiting message, and the server reply from loadData fills it later. Any exception thrown
     * here, including one raised while loadData sets up its request, ends in the error_install
     * toast.
     */
    public void fetchData(){
        try{
            BListDetail mBLL = new BListDetail(getContext());
            List<Listdetail> list = mBLL.getByCategoryID(category.getId());
            if (list == null) {
                Toast.makeText(context, "Videos are being loaded. Please wait....", Toast.LENGTH_SHORT).show();
                list=new ArrayList<Listdetail>(0);
            }
            adapter = new AdapterListDetail_Recycle(getContext(),list);
            recyclerView.setAdapter(adapter);
            loadData();
            new QText(getContext()).sendLog("ac=Tabs&cat="+category.getId()+"&tab=1&func=fetchData");
        }catch (Exception e) {
            Toast.makeText(context, getString(R.string.error_install), Toast.LENGTH_SHORT).show();
        }
    }

    public void initVariablen(){
        context = getContext();
        recyclerView = (RecyclerView)rootView.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        new QText(getContext()).sendLog("ac=Tabs&cat="+category.getId()+"&tab=1");
    }

    /**
     * This is the network half of the load: the category id names the cached JSON file to fetch.
     * Retrofit on Android runs these callbacks on the main thread, which is where the adapter gets
     * updated.
     */
    public void loadData(){
        mService = ApiUtils.getListdetailByCategory(context);
        Call call = mService.getListdetailByCategory(category.getId());
        call.enqueue(new Callback<List<Listdetail>>() {
            @Override
            public void onResponse(Call<List<Listdetail>> call, Response<List<Listdetail>> response) {
                List<Listdetail> mRESTDatas = response.body();
                // A null body, as with HTTP error replies, or an empty list leaves the local data
                // on screen and the store unchanged. Only a non-empty list replaces both.
                if(mRESTDatas!=null && mRESTDatas.size()>0){
                    adapter.updateNew(mRESTDatas);
                    BListDetail mBLL = new BListDetail(context);
                    mBLL.UpdateAllByCategoryId(mRESTDatas);
                    new QText(getContext()).sendLog("ac=Tabs&cat="+category.getId()+"&tab=1&func=loadData");
                }
            }
            @Override
            public void onFailure(Call<List<Listdetail>> call, Throwable t) {
                // Transport failures are only logged, with the exception message appended as mes,
                // and the screen keeps the local data.
                new QText(getContext()).sendLog("ac=Tabs&cat="+category.getId()+"&tab=1&func=failLoadData&mes="+t.getMessage());
            }
        });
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
        // The spinner is switched on and off at once, and "Done" is shown before loadData even
        // starts. The request is asynchronous, so new data arrives later through its callback.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
        loadData();
        new QText(getContext()).sendLog("ac=Tabs&cat="+category.getId()+"&tab=1&func=onRefresh");
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
