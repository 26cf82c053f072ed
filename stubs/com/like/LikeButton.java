// Stand-in for jd-alexander's LikeButton (not served): a heart that a tap toggles, telling the listener
// liked or unLiked; setLiked only shows the state.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(this);
    }

    public void setLiked(Boolean status) {
        liked = status;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        onLikeListener = likeListener;
    }

    @Override
    public void onClick(View view) {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }
}
