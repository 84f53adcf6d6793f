/*
 * ArrayAdapter for prayer times: each list_pray_time_item row shows prayerNames.get(position) and
 * prayerTimes.get(position) in a semibold face, plus a volume icon taken from Icons. getCount is
 * prayerTimes.size() because that list goes to the superclass, so prayerNames must have at least
 * as many entries.
 */
package Custom;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.muslim_ramadan.R;

import java.util.ArrayList;

public class Custom_List_Pray_Time extends ArrayAdapter<String> {
    		private final Activity context;
	    	ArrayList<String> prayerTimes ;
	    	ArrayList<String> prayerNames ;
	    	TypedArray Icons;
	
	    	public Custom_List_Pray_Time(Activity context,ArrayList<String> prayerTimes, ArrayList<String> prayerNames,TypedArray Icons) {
    		// prayerTimes, not prayerNames, is the backing list; for example, five times and four
    		// names fails with IndexOutOfBoundsException on the fifth row.
    		super(context, R.layout.drawer_list_item, prayerTimes);
    		this.context = context;
	    		this.prayerNames = prayerNames;
	    		this.prayerTimes = prayerTimes;
	    		this.Icons=Icons;
	  	}
	
	   	@Override
	    	public View getView(final int position, View view, ViewGroup parent) {
	    		LayoutInflater inflater = context.getLayoutInflater();
	    		final View rowView = inflater.inflate(R.layout.list_pray_time_item, null, true);
	    		final TextView Pray_Name = (TextView) rowView.findViewById(R.id.pray_name);
	    		final TextView  Pray_Time = (TextView)rowView.findViewById(R.id.pray_time);
	    		final ImageView volume=(ImageView) rowView.findViewById(R.id.volume_icon);
	    		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
	
	    		// Name and time share an index, so both lists must be in the same order.
	    		Pray_Name.setText(prayerNames .get (position));
	    		Pray_Time.setText(prayerTimes .get (position));
	    		Pray_Name.setTypeface(open_bold);
	    		Pray_Time.setTypeface(open_bold);
	    		// Always index 0, so every row gets the same icon; -1 is returned if that entry is
	    		// not a resource.
	    		volume.setBackgroundResource(Icons.getResourceId(0, -1));
	    		return rowView;
	
	}
}
