/*
 * Binds a list of ArticleItem objects to cards built from a layout id chosen by the caller. Each
 * bind fills the text fields, loads a circular profile picture and the first attached image
 * through Glide, and marks the like button when the current uid appears in the item's likeUsers. A
 * card tap raises the view count locally and in Firestore, then opens ContentViewActivity for a
 * result. Like and unlike change the item in memory and write both the article document and the
 * user's own likes record. The list is shared with the caller, so add and removeAllItems leave the
 * caller to notify the adapter.
 */
package community.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.velraria.kiddingapp3.R;
import com.like.LikeButton;
import com.like.OnLikeListener;

import community.activities.ContentViewActivity;
import community.common.Constants;
import community.common.GlideApp;
import community.common.Util;
import community.models.ArticleItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  SearchPageRecylcerAdapter extends RecyclerView.Adapter<SearchPageRecylcerAdapter.ViewHolder> {

    /**
     * Kept by reference. Changes the caller makes to its list appear here, and getItem hands back
     * this same list.
     */
    List<ArticleItem> items;
    Activity mActivity;

    /**
     * Layout resource inflated for every row. It must contain every id that ViewHolder looks up.
     */
    int item_layout;
    FirebaseFirestore db;

    private String FIRESTORE_DOUCMENT_NAME = "";

    public SearchPageRecylcerAdapter(Activity activity, List<ArticleItem> items, int item_layout, FirebaseFirestore db) {
        this.mActivity = activity;
        this.items = items;
        this.item_layout = item_layout;
        this.db = db;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout params of the root resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(item_layout, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Captured as final so the listeners below act on this row's item and send this position
        // as an extra.
        final ArticleItem item = items.get(position);

        holder.dateText.setText(Util.getPrettyTime(item.getTimestamp()));
        holder.comment.setText(item.getComment());
        holder.replyNumText.setText(String.valueOf(item.getReply_counts()));
        holder.seeNumText.setText(String.valueOf(item.getSee()));
        holder.likeNumText.setText(String.valueOf(item.getLike()));
        holder.writerNameText.setText(item.getUserNick());

        //SET PROFILE IMAGE
        if (item.getUserProfile() == null) {
            // A null profile URL falls back to the launcher icon. Because a load is always
            // started, a recycled holder never keeps the previous writer's picture.
            GlideApp
                    .with(mActivity)
                    .load(R.drawable.ic_launcher)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImage);
        } else {
            GlideApp.with(mActivity) // 현재 액티비티를 포함하는 Context(현재는 액티비티가 Context의 역할을 하고 잇음)
                    .load(item.getUserProfile())
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.profileImage);
        }


        //SET WRITING IMAGE
        List<String> imageUrlList = item.getImages();
        // Only the first entry is shown as a thumbnail. It is treated as a path inside the storage
        // bucket.
        if (imageUrlList != null && item.getImages().size() > 0) {
            holder.uploadedImage.setVisibility(View.VISIBLE);
            // Reference to an image file in Cloud Storage

            FirebaseStorage mStorage = FirebaseStorage.getInstance("gs://YOUR_FIREBASE_BUCKET");
            StorageReference mStorageRef = mStorage.getReference(item.getImages().get(0));

            // Uses the application context, so this load is not tied to the activity's lifecycle,
            // unlike the profile load above.
            GlideApp
                    .with(mActivity.getApplicationContext())
                    .load(mStorageRef)
                    .apply(RequestOptions.centerCropTransform())
                    .into(holder.uploadedImage);
        } else {
            // INVISIBLE keeps the row's space. The placeholder resource replaces any thumbnail
            // left over from an earlier bind of this holder.
            holder.uploadedImage.setVisibility(View.INVISIBLE);
            holder.uploadedImage.setImageResource(R.drawable.empty_button);
        }




        //SET CARD VIEW AND HAND OVER DATA
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ContentViewActivity.class);

                // The count is raised before the intent extras are added, so ContentViewActivity
                // receives the new value. For example, see 7 becomes 8 on screen and in the "see"
                // field.
                item.setSee(item.getSee() + 1);
                notifyDataSetChanged();

                //SEE UPDATE
                Map<String, Object> seenArticles = new HashMap<>();
                seenArticles.put("see", item.getSee());
                // The path is main collection, then the "data" document, then the article's board
                // collection, then its id. Only "see" is updated, and the result is not awaited.
                db.collection(Constants.COLLECNTION_NAME_MAIN).document(Constants.COLLECNTION_NAME_SUB)
                        .collection(item.getSetCollectionName()).document(item.getID()).update(seenArticles);


                // Passing the item as an extra requires ArticleItem to be Serializable or
                // Parcelable. The activity gets a copy, not this object.
                intent.putExtra("item", item);
                intent.putExtra("position", position);
                intent.putExtra("db_collection", item.getSetCollectionName());

                // The READ_REQUEST_ACTIVITY code lets the host's onActivityResult tell this result
                // apart. The position extra identifies which row to refresh.
                mActivity.startActivityForResult(intent, Constants.READ_REQUEST_ACTIVITY);

            }
        });


        //SHOW LIKE STATUS
        holder.likeButton.setLiked(false);
        // Linear scan of likeUsers for the signed-in uid. An empty list leaves the button unliked.
        for (int i = 0; i < item.getLikeUsers().size(); i++) {
            if (item.getLikeUsers().get(i).equals(Constants.userUid)) {
                holder.likeButton.setLiked(true);
            }
        }

        holder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // When signed out, only a toast is shown. The count, the list and Firestore stay
                // unchanged.
                if (!Util.isUserSignedIn()) {
                    Util.showNeedtoLoginToast(mActivity);
                } else {

                    // Updates the item and the visible text at once without rebinding. For
                    // example, like 3 becomes 4 and the uid is appended to likeUsers.
                    item.setLike(item.getLike() + 1);
                    holder.likeNumText.setText(String.valueOf(item.getLike()));
                    item.getLikeUsers().add(Constants.userUid);

                    // Writes the whole local likeUsers list and count. This replaces whatever
                    // those two fields held in the document.
                    Map<String, Object> map = new HashMap<>();
                    map.put("like", item.getLike());
                    map.put("likeUsers", item.getLikeUsers());
                    db
                            .collection(Constants.COLLECNTION_NAME_MAIN)
                            .document(Constants.COLLECNTION_NAME_SUB)
                            .collection(item.getSetCollectionName())
                            .document(item.getID())
                            .update(map);

                    //SAVE TO FS THAT USER LIKES
                    Map<String, Object> likeData = new HashMap<>();
                    // Stores a per-user record at users/users/<uid>/likes/<articleId>. The
                    // collection name is kept so the article can be located again; set overwrites
                    // any earlier record.
                    likeData.put("collectionName", item.getSetCollectionName());
                    db.collection(Constants.COLLECNTION_NAME_MAIN)
                            .document(Constants.COLLECNTION_NAME_USERS)
                            .collection(Constants.COLLECNTION_NAME_USERS)
                            .document(Constants.userUid)
                            .collection(Constants.COLLECTION_NAME_LIKES)
                            .document(item.getID())
                            .set(likeData);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (!Util.isUserSignedIn()) {
                    Util.showNeedtoLoginToast(mActivity);
                } else {


                    // Mirrors liked: 4 becomes 3 and the uid entry is dropped from likeUsers.
                    item.setLike(item.getLike() - 1);
                    holder.likeNumText.setText(String.valueOf(item.getLike()));

                    for (int i = 0; i < item.getLikeUsers().size(); i++) {
                        if (item.getLikeUsers().get(i).equals(Constants.userUid)) {
                            item.getLikeUsers().remove(i);
                        }
                    }

                    // Same write as in liked, so the stored count and list match the local item.
                    Map<String, Object> map = new HashMap<>();
                    map.put("like", item.getLike());
                    map.put("likeUsers", item.getLikeUsers());
                    db
                            .collection(Constants.COLLECNTION_NAME_MAIN)
                            .document(Constants.COLLECNTION_NAME_SUB)
                            .collection(item.getSetCollectionName())
                            .document(item.getID())
                            .update(map);


                    //REMOVE FROM FS THAT USER LIKES
                    db.collection(Constants.COLLECNTION_NAME_MAIN)
                            .document(Constants.COLLECNTION_NAME_USERS)
                            .collection(Constants.COLLECNTION_NAME_USERS)
                            .document(Constants.userUid)
                            .collection(Constants.COLLECTION_NAME_LIKES)
                            .document(item.getID())
                            .delete();
                }
            }
        });
    }

    public void setDocumentString(String f) {
        this.FIRESTORE_DOUCMENT_NAME = f;
    }


    /**
     * Returns the backing list itself, not a copy.
     */
    public List<ArticleItem> getItem() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // The row count comes directly from the shared list's size.
        return this.items.size();
    }

    /**
     * Looks up the child views once per inflated row, so binding does no further findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView comment;
        TextView dateText;
        CardView cardview;
        TextView replyNumText;
        TextView seeNumText;
        TextView likeNumText;

        LikeButton likeButton;


        ImageView profileImage;
        TextView writerNameText;
        ImageView uploadedImage;

        public ViewHolder(View itemView) {
            super(itemView);
            comment = (TextView) itemView.findViewById(R.id.comment);
            dateText = (TextView) itemView.findViewById(R.id.date);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            replyNumText = (TextView) itemView.findViewById(R.id.replyNumText);

            seeNumText = (TextView) itemView.findViewById(R.id.seeNumText);
            likeNumText = (TextView) itemView.findViewById(R.id.likeNumText);

            profileImage = (ImageView) itemView.findViewById(R.id.article_writer_pic);
            writerNameText = (TextView) itemView.findViewById(R.id.wrtier_name);
            uploadedImage = (ImageView) itemView.findViewById(R.id.article_image_thumbnail);
            likeButton = (LikeButton) itemView.findViewById(R.id.like_button);

        }
    }

    /**
     * Appends without notifying. The caller must call a notify method before the new row appears.
     */
    public void add(ArticleItem msg) {
        items.add(msg);
    }


    /**
     * Removes from the front size times, then sends one range notification. For example, 3 items
     * mean remove(0) three times, then notifyItemRangeRemoved(0, 3); an empty list sends no
     * notification.
     */
    public void clearItems() {
        int size = this.items.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                this.items.remove(0);
            }

            this.notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Empties the list without notifying, unlike clearItems.
     */
    public void removeAllItems() {
        this.items.clear();
    }
}
