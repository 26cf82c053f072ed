/*
 * Shows a paged, pull-to-refresh list of community articles read from a Firestore subcollection
 * under "kiddingapp_community"/"data", named by the fragment argument, with native ads mixed into
 * the rows. showArticles builds the views and the adapter, getItems fetches the newest page, and
 * the load-more listener fetches later pages after the cursor lastVisible. Both kinds of query
 * feed onReadDBListner. It filters and sorts the documents, drops a trailing progress row and
 * appends the rest through the adapter, which shares the items list. showArticles must run before
 * getItems or any query, because it assigns collection and mAdapter. onActivityResult patches or
 * reloads the list when write or read screens return.
 */
package community.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.rvadapter.AdmobNativeAdAdapter;
import com.velraria.kiddingapp3.R;

import community.adapters.FreePageRecylcerAdapter;
import community.common.ArticleItemComparator;
import community.common.Constants;
import community.common.OnLoadMoreListener;
import community.common.RecycleViewerScrollListener;
import community.common.Util;
import community.common.WrapContentLinearLayoutManager;
import community.models.ArticleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FreePageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Backing list handed to the adapter's constructor and mutated both here and through the
     * adapter; its last element may be a progress placeholder with CONTENT_TYPE_PROGRESS.
     */
    private List<ArticleItem> items;
    private FreePageRecylcerAdapter mAdapter;
    private RecycleViewerScrollListener scrollListener;
    private RecyclerView recyclerView;
    /**
     * Subcollection name read from the "collection_name" argument; it stays empty when the
     * fragment has no arguments.
     */
    private String FIRESTORE_DOUCMENT_NAME = "";
    private FirebaseFirestore db;
    private CollectionReference collection;
    /**
     * Paging cursor: the last raw snapshot of the most recent non-empty page. It is null before
     * the first page arrives and after a reset, and while null, load-more sends no query.
     */
    private DocumentSnapshot lastVisible;
    private Query first;
    /**
     * Set once an empty page arrives while a progress row is last. It stops further load-more
     * requests until getItems(true) clears it.
     */
    private Boolean isFinalItemhasShown = false;
    private TextView warningText;

    public static FreePageFragment newInstance(String documentName) {
        FreePageFragment myFragment = new FreePageFragment();

        Bundle args = new Bundle();
        args.putString("collection_name", documentName);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            FIRESTORE_DOUCMENT_NAME = getArguments().getString("collection_name");
            Util.log("Fragment is created... colection name : " + FIRESTORE_DOUCMENT_NAME);
        }

        // Created before onCreateView so the adapter built in showArticles receives a non-null
        // list.
        items = new ArrayList<>();
    }

    public View showArticles(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.community_fragment_free_page_layout, container, false);
        db = FirebaseFirestore.getInstance();
        // With documentName "free", queries target kiddingapp_community/data/free.
        collection = db.collection("kiddingapp_community").document("data").collection(FIRESTORE_DOUCMENT_NAME);
        recyclerView = view.findViewById(R.id.recyclerview);
        warningText = view.findViewById(R.id.warningText);

        // Turning off change animations makes notifyItemChanged rebind a row in place instead of
        // running a cross-fade change animation.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Tapping the warning reopens the rules dialog; unlike the one in onCreateView, this one
        // cannot be dismissed without agreeing.
        warningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getActivity()).title("장난앱 커뮤니티 이용규칙").content(Constants.AGREEMENT)
                        .cancelable(false)
                        .positiveText("동의합니다.").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Util.setRuleAgreed(getActivity());
                    }
                }).show();
            }
        });

        // mAdapter is assigned inside this call. The RecyclerView is given the ad wrapper, while
        // list updates elsewhere go through mAdapter directly. The wrapper is configured with
        // small ads and an interval of 4.
        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", mAdapter = new FreePageRecylcerAdapter(FreePageFragment.this, getActivity(), items, R.layout.community_fragment_free_page_layout, collection, db, recyclerView),
                "small").adItemIterval(4).build();

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(admobNativeAdAdapter);

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter.setDocumentString(FIRESTORE_DOUCMENT_NAME);
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isFinalItemhasShown == false) {
                    Util.log("Load More!!!!" + lastVisible);
                    // Posted instead of called directly because RecyclerView rejects adapter
                    // notifications made during a scroll callback or layout pass.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyItemInserted(items.size() - 1);
                        }
                    });

                    // Example: after a first page of 10, lastVisible is the 10th document, so this
                    // query returns up to 10 documents older than it.
                    if (lastVisible != null) {
                        first = collection.orderBy("timestamp", Query.Direction.DESCENDING).startAfter(lastVisible).limit(10L);
                        first.get().addOnSuccessListener(onReadDBListner);
                    }
                }
            }
        });

        mAdapter.setUpRecyclerView();

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Posted so the spinner is shown after the layout is attached; the first load always
        // starts from an empty list.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getItems(true);
            }
        });
        return view;
    }

    /**
     * Shared success handler for first-page and next-page queries. Failed queries have no
     * listener, so neither the spinner nor setLoaded is reached then.
     */
    OnSuccessListener onReadDBListner = new OnSuccessListener<QuerySnapshot>() {
        @Override
        public void onSuccess(QuerySnapshot documentSnapshots) {
            List<ArticleItem> temp = new ArrayList<>();
            if (documentSnapshots.size() > 0) {
                Iterator<DocumentSnapshot> iter = documentSnapshots.getDocuments().iterator();
                while (iter.hasNext()) {
                    // Any exception while converting or checking a single document is logged, and
                    // only that document is dropped from the page.
                    try {
                        DocumentSnapshot doc = iter.next();
                        ArticleItem item = doc.toObject(ArticleItem.class);
                        item.setID(doc.getReference().getId());
                        // Posts by users in Constants.blockedUsers and posts the current user has
                        // reported are left out.
                        if (Constants.blockedUsers.contains(item.getUserUid())) {
                            continue;
                        }
                        if (item.getReportedUsers().contains(Constants.userUid)) {
                            continue;
                        }
                        temp.add(item);
                    } catch (Exception e) {
                        Util.log("Exception has occurred when parsing data : " + e.getMessage());
                    }
                }
                Collections.sort(temp, new ArticleItemComparator());

                // A trailing progress item is removed before new items are appended
                if (items.size() != 0 && items.get(items.size() - 1).getContentType() == Constants.CONTENT_TYPE_PROGRESS) {
                    // After the removal, items.size() equals the removed index. Example: progress
                    // at index 10 of 11 items, so the remove leaves size 10 and position 10 is
                    // notified.
                    items.remove(items.size() - 1);
                    mAdapter.notifyItemRemoved(items.size());
                }

                // Stops at the first fetched item whose ID equals the adapter's current last item.
                // Earlier items are already added, and this return skips the lastVisible update
                // and setLoaded.
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i) != null && mAdapter.getItem() != null && mAdapter.getItemCount() > 0 && temp.get(i).getID().equals(mAdapter.getItem().get(mAdapter.getItemCount() - 1).getID())) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    } else {
                        mAdapter.add(temp.get(i));
                    }
                }

                // The cursor comes from the raw result, filtered documents included, so the next
                // page continues after everything fetched.
                if (documentSnapshots.size() > 0) {
                    lastVisible = documentSnapshots.getDocuments().get(documentSnapshots.size() - 1);
                }
            } else {
                // An empty page marks the end of the list only when a progress row was pending.
                if (items.size() != 0 && items.get(items.size() - 1).getContentType() == Constants.CONTENT_TYPE_PROGRESS) {
                    items.remove(items.size() - 1);
                    mAdapter.notifyItemRemoved(items.size());
                    isFinalItemhasShown = true;
                }
            }
            // Both non-returning paths end here, clearing the spinner and calling the adapter's
            // setLoaded.
            mSwipeRefreshLayout.setRefreshing(false);
            mAdapter.setLoaded();
        }
    };

    /**
     * The rules dialog shows on every view creation until Util records agreement, and here it can
     * be cancelled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Util.log("Fragment onCreateView");
        View view = showArticles(inflater, container);

        if (Util.isRuleAgreed(getContext()) == false) {
            new MaterialDialog.Builder(getActivity()).title("장난앱 커뮤니티 이용규칙").content(Constants.AGREEMENT)
                    .positiveText("동의합니다.").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    Util.setRuleAgreed(getActivity());
                }
            }).show();
        }

        return view;
    }

    /**
     * With true, it clears the adapter, cursor and end flag before fetching the newest 10. With
     * false, the newest page is fetched again and goes through the same append path.
     */
    public void getItems(Boolean isClearItems) {
        if (isClearItems) {
            mAdapter.removeAllItems();
            lastVisible = null;
            isFinalItemhasShown = false;
        }

        first = collection.orderBy("timestamp", Query.Direction.DESCENDING).limit(10L);
        first.get().addOnSuccessListener(onReadDBListner);
    }

    /**
     * Update the Native Ads into the list.
     */
    public void setNativeAds(List<UnifiedNativeAd> nativeAds) {
        if (mAdapter != null) {
            mAdapter.setAddViews(nativeAds);
        }
    }

    /**
     * Pull-to-refresh always reloads from the first page.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        getItems(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes from TAB1 to TAB4, inclusive, come from write screens; a reported
        // successful write reloads the whole list.
        if (requestCode >= Constants.WRITE_REQUEST_ACTIVITY_TAB1 && requestCode <= Constants.WRITE_REQUEST_ACTIVITY_TAB4) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getBooleanExtra("isWriteSuccess", false)) {
                    Util.log("Write Success!");
                    getItems(true);
                }
            }
        }

        if (requestCode == Constants.READ_REQUEST_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("isRemoved", false)) {
                // -1 means no position was returned. A position at or beyond the adapter count
                // returns from the whole method, and removal redraws every row.
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    if (position >= mAdapter.getItemCount()) {
                        return;
                    }
                    mAdapter.getItem().remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("isChangeItem", false)) {
                ArticleItem item = (ArticleItem) data.getSerializableExtra("item");
                int position = data.getIntExtra("position", -1);
                if (position != -1 && item != null) {
                    if (position >= mAdapter.getItemCount()) {
                        return;
                    }
                    // The row is replaced only if its ID still matches the returned item, which
                    // guards against the list having shifted since the article was opened. Without
                    // a usable position or item, the list is reloaded.
                    if (mAdapter.getItem().get(position).getID().equals(item.getID())) {
                        mAdapter.getItem().set(position, item);
                        mAdapter.notifyItemChanged(position);
                    }
                } else {
                    getItems(true);
                }
            }
        }

        // A write result can reach both write blocks. With isWriteSuccess and isChangeItem both
        // true, the list reloads first and then the patch is checked against the reloaded rows.
        if (requestCode >= Constants.WRITE_REQUEST_ACTIVITY_TAB1 && requestCode <= Constants.WRITE_REQUEST_ACTIVITY_TAB4) {
            if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("isChangeItem", false)) {
                int position = data.getIntExtra("position", -1);
                ArticleItem item = (ArticleItem) data.getSerializableExtra("item");
                if (position != -1 && item != null) {
                    if (position >= mAdapter.getItemCount()) {
                        return;
                    }
                    if (mAdapter.getItem().get(position).getID().equals(item.getID())) {
                        mAdapter.getItem().set(position, item);
                        mAdapter.notifyItemChanged(position);
                    }
                } else {
                    getItems(true);
                }
            }
        }
    }
}
