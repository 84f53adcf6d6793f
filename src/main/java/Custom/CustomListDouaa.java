/*
 * ArrayAdapter that fills each douaa_list_item row with Titles[position] in a semibold face and an
 * icon from the Icons array. The row count equals Titles.length.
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

public class CustomListDouaa extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] Titles;
	/**
	 * Only index 0 is read, so any entries past the first do not affect the rows.
	 */
	TypedArray Icons;
	public CustomListDouaa(Activity context,String[] Titles, TypedArray Icons) {
		super(context, R.layout.douaa_list_item, Titles);
		this.context = context;
		this.Titles = Titles;
		this.Icons=Icons;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		final View rowView = inflater.inflate(R.layout.douaa_list_item, null, true);
		final TextView libelle = (TextView) rowView.findViewById(R.id.douaa_itemName);
		ImageView imageView=(ImageView)rowView.findViewById(R.id.douaa_icon);
		Typeface open_bold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");


		libelle.setText(Titles[position]);
		libelle.setTypeface(open_bold);
		// Uses index 0, not position, so every row shows the same background image; -1 is the
		// fallback when that entry is not a resource.
		imageView.setBackgroundResource(Icons.getResourceId(0, -1));
		return rowView;

	}
}
