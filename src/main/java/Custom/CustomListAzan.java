/*
 * ArrayAdapter that shows one entry of Titles per row in the azan_list_item layout, set in the
 * OpenSans semibold typeface loaded from assets.
 */
package Custom;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendetia.muslim_ramadan.R;

public class CustomListAzan extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Titles;

	public CustomListAzan(Activity context, String[] Titles) {
		// The array given to the superclass sets getCount, so rows run from 0 to Titles.length - 1
		// and the index in getView stays in range.
		super(context, R.layout.azan_list_item, Titles);
		this.context = context;
		this.Titles = Titles;

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.azan_list_item, null, true);
		TextView libelle = (TextView) rowView.findViewById(R.id.azan_itemName);
		// Loaded anew on each getView call.
		Typeface open_bold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
		libelle.setText(Titles[position]);
		libelle.setTypeface(open_bold);
		return rowView;

	}
}
