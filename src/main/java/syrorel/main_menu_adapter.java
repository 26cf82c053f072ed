/*
 * Binds a list of Menu_Items to rows inflated from magicmenu_items, using a view holder stored in
 * each row's tag so that recycled rows skip the id lookups. Rows alternate between two text and
 * background colours, and the palette is chosen at random once per adapter. The item's position
 * doubles as its id.
 */
package syrorel;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraria.kiddingapp3.Menu_Items;
import com.velraria.kiddingapp3.R;

import java.util.ArrayList;
import java.util.Random;

public class main_menu_adapter extends BaseAdapter {

	private ArrayList<Menu_Items> mMenuList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds the holder of the row bound most recently, so getViewHolder returns whichever row
     * getView handled last.
     */
    private ViewHolder viewHolder; 
    
    /**
     * Either 1 or 2, fixed at construction, so every row of one adapter uses the same palette
     * while a new adapter may use the other.
     */
    private byte rand;
    private Random oRandom = new Random();
    
    public main_menu_adapter(Context context , ArrayList<Menu_Items> menuItems ) {
    	mContext = context;
    	mMenuList = menuItems;
        mInflater = LayoutInflater.from(context);

        //제일 처음 호출되는 부분으로써 오직 한번만 호출이 되어집니다.
    	rand = (byte)(oRandom.nextInt(2)+1);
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
		// The row position serves as the id, so ids are stable only while the list is not
		// reordered.
		return position;
	}
    class ViewHolder {
        TextView name;
        TextView description;
        RelativeLayout mIteamBackground;
        ImageView mIconImage;
        ImageView mBackImage;
    }
    public ViewHolder getViewHolder()
    {
    	return viewHolder;
    }    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
        // A recycled row already carries its holder in its tag; only new rows are inflated and
        // looked up.
        if (convertView == null) {
        	viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.magicmenu_items, parent,false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.machinemenu_name);
            viewHolder.description = (TextView) convertView.findViewById(R.id.machinemenu_description);
            viewHolder.mIconImage = (ImageView)convertView.findViewById(R.id.machinemenu_icon);
            viewHolder.mBackImage = (ImageView)convertView.findViewById(R.id.machinemenu_background);
            viewHolder.mIteamBackground = (RelativeLayout)convertView.findViewById(R.id.machinemenu_item_layout);  
            convertView.setTag(viewHolder);
                  
        } else {

        	viewHolder = (ViewHolder) convertView.getTag();
	         
        }
        // alternate row colours, palette picked once per adapter
        if(rand==1) {
            if (position%2 == 0) {
            	viewHolder.name.setTextColor(Color.rgb(102,255,255) 	);
            	viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(17,17,17));
            }
            else {
            	viewHolder.name.setTextColor(Color.rgb(204,255,204) 	);
            	viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(000, 000, 000));
                
            }
        } else {
            if (position%2 == 0) {
            	viewHolder.name.setTextColor(Color.rgb(255,255,153) 	);
            	viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(000, 000, 000));
            }
            else {
            	viewHolder.name.setTextColor(Color.rgb(255,204,153) 	);
            	viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(17,17,17));
                
            }
        }
       // All four fields are reset on every call, since a recycled row still shows the previous
       // item's content.
       viewHolder.name.setText(mMenuList.get(position).getName()); 
       viewHolder.description.setText(mMenuList.get(position).getDescription());
       viewHolder.mIconImage.setImageResource(mMenuList.get(position).getIcon_image());
       viewHolder.mBackImage.setImageResource(mMenuList.get(position).getBack_image());
 
        return convertView;		
	}
    	
}
