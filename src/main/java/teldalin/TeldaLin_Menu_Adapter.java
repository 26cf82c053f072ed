/*
 * Supplies list rows for a menu of audio items, each row showing a name, a description, an icon
 * and a horizontal progress bar built from two weighted views. One of two color schemes is picked
 * at random when the adapter is built and kept for its lifetime, and row colors alternate by
 * position parity. Playback progress arrives through updateProgress, which maps the audio to its
 * index in the audio list, keeps only that index in a sparse map and asks the list to redraw.
 * getView then reads the stored fraction for each row, defaulting to zero.
 */
package teldalin;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.JcAudio;
import com.example.jean.jcplayer.JcPlayerView;
import com.velraria.kiddingapp3.GlobalUtil;
import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.Random;

public class TeldaLin_Menu_Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Menu_Items> mMenuList;
    private Random oRandom;
    /**
     * Holds 1 or 2, fixed at construction, and selects the color scheme in getView.
     */
    private byte rand;

    private JcPlayerView jcplayerView;
    /**
     * Used here only to turn a JcAudio into a row index through indexOf, so its order must match
     * mMenuList for progress to land on the right row.
     */
    ArrayList<JcAudio> jcAudioList;
    /**
     * Holds the holder of whichever row getView handled last, which is what getViewHolder returns;
     * it changes on every getView call.
     */
    private ViewHolder viewHolder;
    /**
     * Maps row position to a progress fraction; positions absent from the map are drawn as 0.
     */
    private SparseArray<Float> progressMap = new SparseArray<Float>();

    public TeldaLin_Menu_Adapter(Context mContext, ArrayList<Menu_Items> pMenuList, ArrayList<JcAudio> pJcAudioList, JcPlayerView pJcPlayerView) {
        super();
        oRandom = new Random();
        this.mContext = mContext;
        this.mMenuList = pMenuList;
        mInflater = LayoutInflater.from(mContext);
        jcplayerView = pJcPlayerView;
        jcAudioList = pJcAudioList;

        // nextInt(2) yields 0 or 1, so rand ends up as 1 or 2.
        rand = (byte) (oRandom.nextInt(2) + 1);
    }

    @Override
    public int getCount() {
        return mMenuList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated and its children are looked up once, then cached in the tag;
        // recycled views reuse that holder so findViewById is not repeated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.audio_item, null);

            viewHolder.name = (TextView) convertView.findViewById(R.id.teldalin_title);
            viewHolder.description = (TextView) convertView.findViewById(R.id.teldalin_description);
            viewHolder.mIconImage = (ImageView) convertView.findViewById(R.id.teldalin_icon);
            viewHolder.viewProgress = convertView.findViewById(R.id.song_progress_view);
            viewHolder.viewAntiProgress = convertView.findViewById(R.id.song_anti_progress_view);

            viewHolder.mIteamBackground = (RelativeLayout) convertView.findViewById(R.id.teldalin_item_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Scheme 1 gives even rows a dark grey (17,17,17) background and odd rows black; scheme 2
        // reverses that, and each scheme has its own pair of title colors.
        if (rand == 1) {
            if (position % 2 == 0) {
                viewHolder.name.setTextColor(Color.rgb(102, 255, 255));
                viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(17, 17, 17));
            } else {
                viewHolder.name.setTextColor(Color.rgb(204, 255, 204));
                viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(000, 000, 000));
            }
        } else {
            if (position % 2 == 0) {
                viewHolder.name.setTextColor(Color.rgb(255, 255, 153));
                viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(000, 000, 000));
            } else {
                viewHolder.name.setTextColor(Color.rgb(255, 204, 153));
                viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(17, 17, 17));
            }
        }

        viewHolder.name.setText(mMenuList.get(position).getName());
        viewHolder.description.setText(mMenuList.get(position).getDescription());
        viewHolder.mIconImage.setImageResource(mMenuList.get(position).getIcon_image());

        // Every recycled row is reset here; a position with no entry gets 0f, which clears a bar
        // left over from the row's previous position.
        applyProgressPercentage(viewHolder, progressMap.get(position, 0f));

        return convertView;
    }

    public void updateProgress(final JcAudio jcAudio, final float progress) {

        // If the audio is not in the list, indexOf returns -1 and the progress is stored under key
        // -1, which no row position reads.
        int index = jcAudioList.indexOf(jcAudio);

        GlobalUtil.Log("Progress = " + progress);
        progressMap.put(index, progress);
        // Entries for other positions are removed so only the audio just reported shows a bar;
        // with keys 2 and 5 and index 5, key 2 is deleted.
        if (progressMap.size() > 1) {
            for (int i = 0; i < progressMap.size(); i++) {
                if (progressMap.keyAt(i) != index) {
                    GlobalUtil.Log("KeyAt(" + i + ") = " + progressMap.keyAt(i));
                    progressMap.delete(progressMap.keyAt(i));

                }
            }
        }
        // Redraws the visible rows so getView applies the new fraction.
        this.notifyDataSetChanged();
    }

    /**
     * The value is used as layout weight: the filled view gets percentage and the remainder view
     * gets 1 - percentage, so 0.25 splits the row width 1:3. The casts require both views to sit
     * in a LinearLayout.
     */
    private void applyProgressPercentage(ViewHolder holder, float percentage) {
        GlobalUtil.Log("applyProgressPercentage() with percentage = " + percentage);

        LinearLayout.LayoutParams paramsLeft = (LinearLayout.LayoutParams) holder.viewProgress.getLayoutParams();
        LinearLayout.LayoutParams paramsRight = (LinearLayout.LayoutParams) holder.viewAntiProgress.getLayoutParams();

        paramsLeft.weight = percentage;
        holder.viewProgress.setLayoutParams(paramsLeft);

        paramsRight.weight = 1 - percentage;
        holder.viewAntiProgress.setLayoutParams(paramsRight);
    }

    class ViewHolder {
        TextView description;
        TextView name;
        ImageView mIconImage;
        RelativeLayout mIteamBackground;
        private View viewProgress;
        private View viewAntiProgress;
    }

}
