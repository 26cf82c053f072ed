/*
 * A dialog that lists saved entries through Selverix_Custom_List_ArrayAdapter. It closes when a
 * row is selected or the list becomes empty. After dismissal the caller reads GetItemSelection,
 * which stays null unless a row's select button was pressed.
 */
package selverix;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.velraria.kiddingapp3.R;

import java.util.ArrayList;

public class Selverix_Custom_List_Dialog extends Dialog{

    private ArrayList<Selverix_Custom_Item> mList;
    private Context mContext;
    private Selverix_Custom_List_ArrayAdapter mArrayAdapter;
    private ListView mListView;
    private Selverix_Custom_Item mSelectedItem = null;

    /**
     * The list is handed to the adapter as its backing store, so removals made by the adapter also
     * shrink the caller's list.
     */
    public Selverix_Custom_List_Dialog(Context context, ArrayList<Selverix_Custom_Item> mList){
        super(context);
        this.mContext = context;
        this.mList = mList;

        for(int i = 0; i<mList.size();i++){
            Log.i("SELVERIX","item " + mList.get(i).get_uid() + " text : " + mList.get(i).getText()  + " textlast : " + mList.get(i).getTextLast()+" url " + mList.get(i).getImgURL() + " path : "+mList.get(i).getImgInternalPath() );
        }

        setContentView(R.layout.selverix_custom_list_dialog);
        // A dark grey background with alpha 210 out of 255, about 82% opaque, so what lies behind
        // shows through slightly.
        ColorDrawable dialogColor = new ColorDrawable(Color.parseColor("#333333"));
        dialogColor.setAlpha(210);
        getWindow().setBackgroundDrawable(dialogColor);

        setTitle("내가 만든 낚시 목록 리스트");

        mListView = (ListView) findViewById(R.id.selverix_custom_list_listview);
        mArrayAdapter = new Selverix_Custom_List_ArrayAdapter(this,mContext,mList);
        mListView.setAdapter(mArrayAdapter);
    }

    /**
     * Called by the adapter's select button: it records the item and closes at once.
     */
    public void setItemSelection(Selverix_Custom_Item item){
        mSelectedItem = item;
        dismiss();
    }

    public Selverix_Custom_Item GetItemSelection(){
        return mSelectedItem;
    }

    /**
     * Called by the adapter when its last entry is removed.
     */
    public void setItemEmpty(){
        Toast.makeText(mContext,"낚시 목록이 비었습니다!",Toast.LENGTH_SHORT).show();
        dismiss();
    }

}
