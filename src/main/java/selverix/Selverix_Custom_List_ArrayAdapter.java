/*
 * Renders saved entries as rows, each with its text, its locally stored image and select and
 * remove buttons that report back to the parent list dialog. A row whose local image file cannot
 * be decoded is deleted from the database and from the list while it is being drawn. Removing the
 * last entry through its button makes the parent show an empty notice and close.
 */
package selverix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

public class Selverix_Custom_List_ArrayAdapter extends ArrayAdapter<Selverix_Custom_Item> {

    private Context mContext;
    private Selverix_Custom_List_Dialog mParentDialog;
    private LayoutInflater mInflater;

    /**
     * These overrides only delegate to ArrayAdapter.
     */
    @Override
    public void add(Selverix_Custom_Item object) {
        super.add(object);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Selverix_Custom_Item getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public Selverix_Custom_List_ArrayAdapter(Selverix_Custom_List_Dialog dialog, Context context, ArrayList<Selverix_Custom_Item> objects) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, objects);
        this.mContext = context;
        this.mParentDialog = dialog;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row view is reused, so every field and listener below must be set on each
        // bind.
        View view = convertView;
        if (view == null) {
            view = mInflater.inflate(R.layout.selverix_custom_list_item, null);
        }

        final Selverix_Custom_Item mData = getItem(position);

        if(mData != null){

            TextView textView = (TextView) view.findViewById(R.id.selverix_custom_list_item_text);
            ImageView imageView = (ImageView) view.findViewById(R.id.selverix_custom_list_item_image);
            Button removeButton = (Button) view.findViewById(R.id.selverix_custom_list_item_remove);
            Button selectButton = (Button) view.findViewById(R.id.selverix_custom_list_item_select);

            textView.setText(mData.getText());

            // decodeFile returns null when the file is missing or is not a decodable image, and
            // that result is the trigger for the cleanup branch.
            Bitmap mBitmap = BitmapFactory.decodeFile(mData.getImgInternalPath());
            if(mBitmap != null){
                imageView.setImageBitmap(mBitmap);
            }else{

                //not found delete from database
                Selverix_DB _DBHelper = new Selverix_DB(mContext);
                _DBHelper.open();
                _DBHelper.deleteSelveRix(mData.get_uid());
                _DBHelper.close();

                // The item is removed and the adapter notified during getView, so the list redraws
                // without the entry. The row view built here is still returned for this pass.
                remove(getItem(position));
                notifyDataSetChanged();
                Toast.makeText(mContext, "데이터 문제로 불러올 수 없습니다.",Toast.LENGTH_SHORT).show();
            }

            // The listener captures the item and position of this bind. It deletes the row by its
            // database id, then removes the entry at that position from the adapter.
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Selverix_DB _DBHelper = new Selverix_DB(mContext);
                    _DBHelper.open();
                    _DBHelper.deleteSelveRix(mData.get_uid());
                    _DBHelper.close();

                    remove(getItem(position));
                    notifyDataSetChanged();
                    Toast.makeText(mContext,"삭제 되었습니다.",Toast.LENGTH_SHORT).show();

                    // Once the last entry is removed, the parent shows its empty toast and
                    // dismisses.
                    if(getCount() == 0){
                        mParentDialog.setItemEmpty();
                    }
                }
            });

            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The parent stores the item and closes, and its caller reads the choice from
                    // GetItemSelection.
                    mParentDialog.setItemSelection(mData);

                }
            });

        }

        return view;
    }
}
