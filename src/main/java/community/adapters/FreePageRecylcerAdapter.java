/*
 * Binds article items for a paged board list into cards, filling each writer's name and picture
 * from their Firestore user document and article images from Firebase Storage, and keeps like
 * state in sync with Firestore. The hosting fragment builds the adapter, calls setUpRecyclerView
 * so that scrolling near the end fires the load-more listener, and appends results through add;
 * progress items get their own bare holder. The loading flag is shared by the scroll listener and
 * setLoaded, so each load must end with setLoaded before another can start. Report and block
 * actions are handed to Util with this adapter passed in, and ignoreArticle and ignoreUser ask the
 * fragment to reload its items.
 */
package community.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.velraria.kiddingapp3.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

import community.activities.ContentViewActivity;
import community.common.Constants;
import community.common.GlideApp;
import community.common.OnLoadMoreListener;
import community.common.Util;
import community.fragments.FreePageFragment;
import community.models.ArticleItem;
import community.models.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreePageRecylcerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Activity mActivity;
    List<ArticleItem> items;
    int item_layout;
    /**
     * Collection whose article documents the like handlers update; its ID is also stored in the
     * user's like record.
     */
    CollectionReference currentCollection;
    FirebaseFirestore db;
    private RecyclerView mRecyclerView;
    private FreePageFragment mFragment;

    /**
     * Written by the scroll listener on every scroll event and only read there.
     */
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private List<UnifiedNativeAd> adViews;

    /**
     * Sent to ContentViewActivity as "db_collection"; stays empty until setDocumentString is
     * called.
     */
    private String FIRESTORE_DOUCMENT_NAME = "";
    /**
     * Counts items that add has turned into ads; only removeAllItems resets it.
     */
    private int totalAdCount =0;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Number of positions before the end at which the next page is requested.
     */
    private int visibleThreshold = 5;

    /**
     * Keeps the passed list itself as the backing store, along with the fragment used for reloads
     * and menus and the RecyclerView that setUpRecyclerView wires up later.
     */
    public  FreePageRecylcerAdapter(FreePageFragment fragment, Activity activity, List<ArticleItem> items, int item_layout, CollectionReference currentCollection, FirebaseFirestore db, RecyclerView recyclerView){
        this.loading = false;
        this.mActivity = activity;
        this.items = items;
        this.item_layout = item_layout;
        this.currentCollection = currentCollection;
        this.db = db;
        this.mRecyclerView = recyclerView;
        this.mFragment = fragment;
    }

    public void setUpRecyclerView(){
        // Only a LinearLayoutManager can report the last visible position here, so with any other
        // layout manager no load-more listener is added.
        if(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager){
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);


                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the last visible position is within visibleThreshold of the end:
                    // with 20 items and position 15 visible, 20 <= 15 + 5 holds. Setting loading
                    // afterward blocks further triggers until setLoaded clears it, even when no
                    // listener is set.
                    if(!loading && totalItemCount <= (lastVisibleItem+visibleThreshold)){
                        if(onLoadMoreListener!=null){
                            onLoadMoreListener.onLoadMore();
                        }
                        loading= true;
                    }

                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the item's position (see getItemViewType), so the item at that index decides
        // whether a bare progress bar or an inflated article card is built.
        if (items.get(viewType).getContentType() == Constants.CONTENT_TYPE_PROGRESS) {
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            // The id lets ProgressViewHolder find the bar, because findViewById on a view matches
            // the view itself.
            progressBar.setId(R.id.progress_view);
            return new ProgressViewHolder(progressBar);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_article_item_free_page, parent, false);

        return new CommonViewHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ArticleItem item = items.get(position);
        // Any holder that is not a card, or whose item is a progress item, falls to the else
        // branch, which treats it as a ProgressViewHolder.
        if(holder instanceof CommonViewHolder && items.get(position).getContentType() != Constants.CONTENT_TYPE_PROGRESS){
            final CommonViewHolder contentHolder = (CommonViewHolder) holder;

            Util.log(item.toString());
            contentHolder.dateText.setText(Util.getPrettyTime(item.getTimestamp()));
            contentHolder.comment.setText(item.getComment());
            contentHolder.replyNumText.setText(String.valueOf(item.getReply_counts()));
            contentHolder.seeNumText.setText(String.valueOf(item.getSee()));
            contentHolder.likeNumText.setText(String.valueOf(item.getLike()));

            // The writer's user document is fetched on every bind; the writer name, profile menu,
            // report button and picture are filled in only when it completes.
            db.collection("kiddingapp_community").document("users").collection("users").document(item.getUserUid())
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                            // A failed fetch yields null, which takes the normal-user branch
                            // below.
                            User user = task.isSuccessful() ? task.getResult().toObject(User.class) : null;

                            // Managers (isManager == 1) get a fixed highlighted label and no uid
                            // hash; click listeners are cleared because a reused holder may still
                            // carry a normal user's menu listeners.
                            if(user != null && user.getIsManager() == 1){
                                //manager
                                Util.log("Manager!!!! " + user.getUserNick());
                                contentHolder.writerNameText.setText("   관 리 자   ");
                                contentHolder.writerNameText.setTextColor(Color.rgb(255, 204, 0));
                                contentHolder.writerNameText.setBackgroundColor(Color.BLACK);
                                contentHolder.writerNameHash.setText("");
                                contentHolder.profileImage.setOnClickListener(null);
                                contentHolder.writerNameText.setOnClickListener(null);
                            } else {
                                //normal user
                                final OnMenuItemClickListener menuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {

                                    @Override
                                    public void onItemClick(int position, PowerMenuItem menuItem) {
                                        // Menu position 0 reports the user; any other position
                                        // blocks them.
                                        if (position == 0) { //사용자 신고
                                            Util.clickReportUserButton(FreePageRecylcerAdapter.this, mActivity, item, contentHolder.reportArticle, currentCollection, db, position);
                                        } else { // 차단
                                            Util.clickBlockButton(FreePageRecylcerAdapter.this, mActivity, item, db);
                                        }
                                    }
                                };

                                contentHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Util.getUserProfileClickMenu(mFragment.getContext(), menuItemClickListener).showAsDropDown(contentHolder.profileImage);

                                    }
                                });
                                contentHolder.writerNameText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Util.getUserProfileClickMenu(mFragment.getContext(), menuItemClickListener).showAsDropDown(contentHolder.writerNameText);

                                    }
                                });

                                contentHolder.writerNameText.setText(item.getUserNick());
                                contentHolder.writerNameText.setBackgroundColor(Color.TRANSPARENT);
                                contentHolder.writerNameText.setTextColor(Color.rgb(171, 218, 60));

                                // Shows the first seven characters of the uid after a dot; a uid
                                // shorter than seven characters makes substring throw.
                                contentHolder.writerNameHash.setText("· " + item.getUserUid().substring(0, 7));

                                // The report button is hidden on the signed-in user's own
                                // articles.
                                if(Constants.userUid.equals(item.getUserUid())){
                                    contentHolder.reportArticle.setVisibility(View.INVISIBLE);
                                }
                                else {
                                    contentHolder.reportArticle.setText("게시물 신고");
                                    contentHolder.reportArticle.setVisibility(View.VISIBLE);
                                }

                            }


                            // imageModified == 1 means userImage is a Storage path; otherwise the
                            // value goes to Glide as is. Any exception here, including one from a
                            // null user after a failed fetch, is caught and only logged, leaving
                            // the picture unchanged.
                            try {
                                if(user.getImageModified() == 1){
                                    FirebaseStorage profileStorage = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com");
                                    StorageReference profileImageRef = profileStorage.getReference(user.getUserImage());
                                    if(profileImageRef != null){
                                        GlideApp.with(mActivity).load(profileImageRef)
                                                .apply(RequestOptions.circleCropTransform())
                                                .into(contentHolder.profileImage);
                                    } else{
                                        GlideApp.with(mActivity).load(R.drawable.ic_launcher)
                                                .apply(RequestOptions.circleCropTransform())
                                                .into(contentHolder.profileImage);
                                    }
                                } else {
                                    GlideApp.with(mActivity).load(user.getUserImage())
                                            .apply(RequestOptions.circleCropTransform())
                                            .into(contentHolder.profileImage);
                                }
                            } catch ( Exception e){
                                Util.log("Failed to get Profile images....");
                            }

                        }
                    });

            // Only the first image becomes the thumbnail. Without images the view is hidden and
            // reset to a placeholder so a reused holder does not keep an earlier article's
            // picture.
            if(item.getImages() != null && item.getImages().size() > 0){
                contentHolder.uploadedImage.setVisibility(View.VISIBLE);
                FirebaseStorage storage = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com");
                StorageReference pathReference = storage.getReference(item.getImages().get(0));
                GlideApp.with(mActivity.getApplicationContext())
                        .load(pathReference)
                        .apply(RequestOptions.centerCropTransform())
                        .into(contentHolder.uploadedImage);
            } else {
                contentHolder.uploadedImage.setVisibility(View.INVISIBLE);
                contentHolder.uploadedImage.setImageResource(R.drawable.empty_button);
            }


            contentHolder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The opened screen gets the item, the position it was bound at and the name
                    // set through setDocumentString; its result comes back to the activity under
                    // READ_REQUEST_ACTIVITY.
                    Intent intent = new Intent(mActivity, ContentViewActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("position", position);
                    intent.putExtra("db_collection", FIRESTORE_DOUCMENT_NAME);
                    mActivity.startActivityForResult(intent, Constants.READ_REQUEST_ACTIVITY);

                }
            });

            // Reset first because the holder may be reused, then marked liked if the signed-in uid
            // appears anywhere in likeUsers.
            contentHolder.likeButton.setLiked(false);
            for(int i = 0; i < item.getLikeUsers().size(); i++){
                if(item.getLikeUsers().get(i).equals(Constants.userUid)){
                    contentHolder.likeButton.setLiked(true);
                }
            }

            contentHolder.reportArticle.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Util.clickReportArticleButton(FreePageRecylcerAdapter.this, mActivity, item, contentHolder.reportArticle, currentCollection, db, position);
                }
            });

            // Each change updates the local item and its counter, then writes the new count and
            // the whole likeUsers list to the article document. A per-user record under likes,
            // keyed by the article ID, is written on like and deleted on unlike.
            contentHolder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // Signed-out users only get a toast; the item and Firestore are left
                    // unchanged.
                    if (Util.isUserSignedIn() == false) {
                        Util.showNeedtoLoginToast(mActivity);
                    } else {
                        item.setLike(item.getLike() + 1);
                        contentHolder.likeNumText.setText(String.valueOf(item.getLike()));

                        item.getLikeUsers().add(Constants.userUid);

                        Map<String, Object> data = new HashMap<>();
                        data.put("like", item.getLike());
                        data.put("likeUsers", item.getLikeUsers());

                        currentCollection.document(item.getID()).update(data);

                        Map<String, Object> likeData = new HashMap<>();
                        // Stores the collection ID next to the article ID that names the record,
                        // so both are known from the user's side.
                        likeData.put("collectionName", currentCollection.getId());
                        db.collection("kiddingapp_community").document("users").collection("users").document(Constants.userUid)
                                .collection("likes").document(item.getID()).set(likeData);
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    if(Util.isUserSignedIn() == false){
                        Util.showNeedtoLoginToast(mActivity);
                    } else{
                        item.setLike(item.getLike() - 1);
                        contentHolder.likeNumText.setText(String.valueOf(item.getLike()));
                        // Walks backward so removing an entry does not shift entries still to be
                        // checked; every occurrence of the uid is removed.
                        for(int i = item.getLikeUsers().size() - 1; i >= 0; i--){
                            if(item.getLikeUsers().get(i).equals(Constants.userUid)){
                                item.getLikeUsers().remove(i);
                            }
                        }
                        Map<String, Object> data = new HashMap<>();
                        data.put("like", item.getLike());
                        data.put("likeUsers", item.getLikeUsers());

                        currentCollection.document(item.getID()).update(data);
                        db.collection("kiddingapp_community").document("users").collection("users").document(Constants.userUid)
                                .collection("likes").document(item.getID()).delete();
                    }
                }
            });

        } else {
            ((ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        }


    }

    /**
     * Must be called before a card is clicked for ContentViewActivity to receive a non-empty
     * collection name.
     */
    public void setDocumentString(String str){
        FIRESTORE_DOUCMENT_NAME = str;
    }

    /**
     * Returns the same list the adapter renders, so changes made through it show only after a
     * notify call.
     */
    public List<ArticleItem> getItem(){
        return items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends and redraws the whole list. When the list already holds a nonzero multiple of four
     * items, the incoming item itself is retyped as an ad with a random number from 0 to 999
     * rather than an extra item being inserted: adding to lists of 4 and 8 items turns indices 4
     * and 8 into ads.
     */
    public void add(ArticleItem item){
        if(items.size() != 0 && items.size()%4 == 0){
            // every fourth slot becomes a native ad
            item.setContentType(Constants.CONTENT_TYPE_AD);
            item.setNumberForNativead((int)(Math.random()*1000));
            totalAdCount++;

        }
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Holder whose item view is the ProgressBar built in onCreateViewHolder.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_view);
        }
    }

    /**
     * Removes from the backing list without notifying the adapter.
     */
    public void removeItem(int position){
        items.remove(position);
    }

    /**
     * Both ignore actions reload the fragment's items in the same way.
     */
    public void ignoreArticle(){
        mFragment.getItems(true);
    }

    public void ignoreUser(){
        mFragment.getItems(true);
    }


    /**
     * Removes from the front one at a time, then reports the whole range in one notification;
     * unlike removeAllItems, totalAdCount is kept.
     */
    public void clearItems(){
        int size = this.items.size();
        if(size > 0){

            for(int i = 0; i < size; i++){
                this.items.remove(0);
            }
            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Clears the list and the ad count together and redraws everything.
     */
    public void removeAllItems() {
        this.items.clear();
        totalAdCount = 0;
        notifyDataSetChanged();
    }

    public void setAddViews(List<UnifiedNativeAd> adViews){
        this.adViews = adViews;
    }

    public int getTotalAdCount() {
        return totalAdCount;
    }

    /**
     * Must be called once a load-more request finishes, or the scroll listener never fires again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Each position is its own view type, which is how onCreateViewHolder knows which item it
     * builds for; holders are therefore reused only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the card's child views, looked up once per inflated layout.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        TextView comment, dateText, replyNumText, seeNumText, likeNumText, writerNameText, writerNameHash;
        CardView cardview;
        ImageView profileImage, uploadedImage;
        LikeButton likeButton;
        TextView blockUser;
        TextView reportArticle;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            comment = (TextView) itemView.findViewById(R.id.comment);
            dateText = (TextView) itemView.findViewById(R.id.date);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            replyNumText = (TextView) itemView.findViewById(R.id.replyNumText);
            seeNumText = (TextView) itemView.findViewById(R.id.seeNumText);
            likeNumText = (TextView) itemView.findViewById(R.id.likeNumText);
            profileImage = (ImageView) itemView.findViewById(R.id.article_writer_pic);
            writerNameText = (TextView) itemView.findViewById(R.id.wrtier_name);
            writerNameHash = (TextView) itemView.findViewById(R.id.wrtier_name_hash);
            uploadedImage = (ImageView) itemView.findViewById(R.id.article_image_thumbnail);
            likeButton = (LikeButton) itemView.findViewById(R.id.like_button);
            reportArticle = (TextView) itemView.findViewById(R.id.report_article_button);
            // Starts hidden; onBindViewHolder shows it only for other normal users' articles once
            // the writer document has loaded.
            reportArticle.setVisibility(View.INVISIBLE);

        }

    }
}
