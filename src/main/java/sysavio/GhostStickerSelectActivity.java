/*
 * Builds a three-column grid of six ghost pictures in code, without a layout file; tapping a
 * picture returns its drawable id with RESULT_OK and closes. Leaving by back sets no result, so
 * the caller gets RESULT_CANCELED.
 */
package sysavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.velraria.kiddingapp3.R;

// the ghost picker: a tapped ghost goes back as "extra_sticker_id"
public class GhostStickerSelectActivity extends Activity {

    static final int[] GHOSTS = {R.drawable.ghost_part_01, R.drawable.ghost_part_02, R.drawable.ghost_part_03,
            R.drawable.ghost_part_04, R.drawable.ghost_part_05, R.drawable.ghost_part_06};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        // Each cell is a square one third of the screen width, so on a 1080-pixel-wide screen
        // cells are 360 by 360 and the six pictures fill two rows.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (final int ghost : GHOSTS) {
            ImageView picture = new ImageView(this);
            picture.setImageResource(ghost);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK, new Intent().putExtra("extra_sticker_id", ghost));
                    finish();
                }
            });
            grid.addView(picture, size, size);
        }
        setContentView(grid);
    }
}
