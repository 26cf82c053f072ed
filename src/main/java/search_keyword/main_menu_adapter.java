/*
 * Turns a list of Menu_Items into rows of the magicmenu_items layout, each with a name,
 * description, icon and background image. The constructor picks one of two color themes at random.
 * getView then alternates text and background colors between even and odd rows within that theme.
 * Rows are recycled through a ViewHolder kept in each view's tag, and the holder bound last is
 * kept in a field that getViewHolder returns.
 */
package search_keyword;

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

public class main_menu_adapter extends BaseAdapter    {

    private Context mContext;
    private Random oRandom = new Random();
    private ArrayList<Menu_Items> mMenuList;
    private LayoutInflater mInflater;
    /**
     * Theme selector, either 1 or 2. It is set once per adapter, so every row in the list shares
     * the same theme.
     */
    private byte rand;
 
    public main_menu_adapter(Context c, ArrayList<Menu_Items> menuList)   {
        mContext = c;
        mMenuList = menuList;
        mInflater = LayoutInflater.from(mContext);
        // PICK ONE OF TWO COLOR THEMES
        rand = (byte) (oRandom.nextInt(2) + 1);
    }
 
    public int getCount() {
        return mMenuList.size();
    }
 
    public Object getItem(int position) {
        return mMenuList.get(position);
    }
 
    public long getItemId(int position) {
        // The position is used as the ID, so an ID follows the slot, not the item, if the list
        // changes.
        return position;
    }
    
    /**
     * Returns the holder of whichever row getView bound most recently, or null before the first
     * getView call.
     */
    public ViewHolder getViewHolder()   {
    	return viewHolder;
    }

    // CACHE VIEW HOLDERS
    private ViewHolder viewHolder;
    class ViewHolder    {
    	TextView name;
    	TextView description;
    	ImageView mIconImage;
    	ImageView mBackImage;
    	RelativeLayout mIteamBackground;
    }

    public View getView(int position, View convertView, ViewGroup parent)   {

        // 메모리에 있으면 바로 쓰고 없으면 생성한다.
        if (convertView == null)    {
            // A holder is built only when the list supplies no view to reuse. Its four child
            // lookups happen once, and the tag carries the holder to later calls.
            viewHolder = new ViewHolder();
            // 이 부분에서 아답터가 바인드되는 각각의 아이템의 뷰가 결정된다.
            convertView = mInflater.inflate(R.layout.magicmenu_items, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.machinemenu_name);
            viewHolder.description = (TextView) convertView.findViewById(R.id.machinemenu_description);
            viewHolder.mIconImage = (ImageView) convertView.findViewById(R.id.machinemenu_icon);
            viewHolder.mBackImage = (ImageView) convertView.findViewById(R.id.machinemenu_background);
            viewHolder.mIteamBackground = (RelativeLayout) 
            		convertView.findViewById(R.id.machinemenu_item_layout);
            
            convertView.setTag(viewHolder);
        }
        else    {
            // 기존 만들어진 View 재사용하기
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        

        // Colors are set on every call because a recycled view still carries the previous row's
        // colors. In theme 1, even rows are cyan on near-black (17,17,17) and odd rows light green
        // on black. Theme 2 gives pale yellow on black and light orange on near-black.
        if (rand == 1)  {
        	// 확률 50%
        	if ( position % 2 == 0)	{         	
        		viewHolder.name.setTextColor(Color.rgb(102/*R*/, 255/*G*/, 255/*B*/));
	            viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(17/*R*/, 17/*G*/, 17/*B*/));
        	}
        	else	{
	            viewHolder.name.setTextColor(Color.rgb(204/*R*/, 255/*G*/, 204/*B*/));
	            viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(0/*R*/, 0/*G*/, 0/*B*/));
        	}
        }
        else    {        	
        	// 확률 50%
        	if ( position % 2 == 0)	{         	
        		viewHolder.name.setTextColor(Color.rgb(255/*R*/, 255/*G*/, 153/*B*/));
	            viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(0/*R*/, 0/*G*/, 0/*B*/));
        	}
        	else	{
	            viewHolder.name.setTextColor(Color.rgb(255/*R*/, 204/*G*/, 153/*B*/));
	            viewHolder.mIteamBackground.setBackgroundColor(Color.rgb(17/*R*/, 17/*G*/, 17/*B*/));
        	}
        }

 
        // The item is looked up by position each time, and getCount keeps position inside the
        // list's range.
        viewHolder.name.setText(mMenuList.get(position).getName());
        viewHolder.description.setText(mMenuList.get(position).getDescription());
        viewHolder.mIconImage.setImageResource(mMenuList.get(position).getIcon_image());
        viewHolder.mBackImage.setImageResource(mMenuList.get(position).getBack_image());

        return convertView;
    }
}
