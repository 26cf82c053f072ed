/*
 * Binds a list of MainMenu_Items into RecyclerView cards that show a name, a scrolling
 * description, an icon and a like count, coloured by position. The first tap on an item's like
 * text raises its local count and sends an atomic +1 to a field named by the item's id in the
 * Firestore document kiddingapp_community/menu_likes. A tap on a card compares the clicked view's
 * tag with each item's id and starts the activity class of any match. The click flag lives on the
 * model item, not the view holder, so it survives view recycling.
 */
package com.velraria.kiddingapp3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class first_main_menu_adapter extends RecyclerView.Adapter<first_main_menu_adapter.Viewholder> {

    private Context context;
    private ArrayList<MainMenu_Items> menuArrayList;
    private FirebaseFirestore db;

    public first_main_menu_adapter(Context context, ArrayList<MainMenu_Items> menuArrayList) {
        this.context = context;
        this.menuArrayList = menuArrayList;
        // One Firestore instance is fetched when the adapter is built and reused by every like
        // click.
        this.db = FirebaseFirestore.getInstance();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mainmenu_items, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int i) {
        MainMenu_Items model = menuArrayList.get(i);

        viewholder.menuText.setText(model.getName());
        viewholder.menuDescText.setText(model.getDesc());
        // A marquee only scrolls while its TextView is selected, so selecting the view here starts
        // the scroll.
        viewholder.menuDescText.setSelected(true); //set marquee
        viewholder.menuBackground.setTag(model.getId());

        viewholder.menuImage.setImageResource(model.getIcon_image());
        // Position 0 gets cyan text on black. Other even positions, such as 2 and 4, get pale
        // yellow on black. Odd positions, such as 1 and 3, get orange on near-black rgb(17,17,17).
        // Every branch sets both colours, so a recycled holder never keeps a colour from its
        // earlier position.
        if(i == 0){
            viewholder.menuText.setTextColor(Color.rgb(0, 255, 255));
            viewholder.menuBackground.setCardBackgroundColor(Color.BLACK);
        }
        else if(i%2 == 0){
            viewholder.menuText.setTextColor(Color.rgb(255, 255, 153));
            viewholder.menuBackground.setCardBackgroundColor(Color.BLACK);
        }
        else {
            viewholder.menuText.setTextColor(Color.rgb(255, 204, 153));
            viewholder.menuBackground.setCardBackgroundColor(Color.rgb(17, 17, 17));
        }

        viewholder.menuRatingText.setText(model.getLikes() + " ♥");
        // A count of zero shows a bare heart instead of "0 ♥". Only the non-zero branch forces the
        // view to VISIBLE.
        if(model.getLikes() == 0) {
            viewholder.menuRatingText.setText("♥");
        }
        else{
            viewholder.menuRatingText.setVisibility(View.VISIBLE);
        }

        viewholder.menuRatingText.setOnClickListener(view -> {
            // The flag is kept only in this in-memory model, so it blocks a repeat like only while
            // these item objects exist.
            if(model.isClickedFavorited()) {
                Toast.makeText(context, "이미 좋아해 주셨어요. 감사드려요 :)", Toast.LENGTH_SHORT).show();
            }

            else {
                Map<String, Object> map = new HashMap<>();
                // The local count goes up before the server write, so the text and toast show the
                // new number at once, for example 4 becomes 5.
                model.setLikes(model.getLikes()+1);
                GlobalUtil.Log("model id : " + model.getId());

                // FieldValue.increment is applied on the server, so likes sent at the same moment
                // from several devices all add up. The write result is not checked, so the local
                // count stays raised even if the update fails.
                map.put(model.getId(), FieldValue.increment(1));
                db.collection("kiddingapp_community").document("menu_likes").update(map);

                viewholder.menuRatingText.setText(model.getLikes() + " ♥");
                model.setClickedFavorited(true);
                Toast.makeText(context, "좋아해 주셔서 감사합니다! 지금까지 "
                        + model.getLikes()
                        + "명이 좋아해 주셨습니다!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The list is shared by reference with the caller, so changes to it show only after a notify
     * call.
     */
    @Override
    public int getItemCount() {
        return menuArrayList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        private ImageView menuImage;
        private TextView menuText, menuDescText, menuRatingText;
        private CardView menuBackground;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            menuImage = itemView.findViewById(R.id.menuImage);
            menuText = itemView.findViewById(R.id.menuText);
            menuDescText = itemView.findViewById(R.id.menuDescText);
            menuRatingText = itemView.findViewById(R.id.menuRating);
            menuBackground = itemView.findViewById(R.id.menuBackground);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every item is scanned. If several items share the clicked id, each one
                    // starts its activity, and if none match, the tap does nothing. An item with a
                    // null id throws here.
                    for(MainMenu_Items item: menuArrayList) {
                        if (item.getId().equals(view.getTag())) {
                            context.startActivity(new Intent(context, item.getmClass()));
                        }
                    }
                }
            });
        }
    }
}
